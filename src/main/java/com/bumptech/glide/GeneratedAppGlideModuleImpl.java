/*
 * Glide finds this class by reflection on first use and routes its setup through it to the app's
 * own module, which the constructor builds once. Glide calls applyOptions while building its
 * instance and registerComponents once that instance exists. The request manager factory supplied
 * here is what makes every manager a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import de.dravirix.app.OkHttpLibraryGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Found by Glide through reflection; hands Glide's setup to the app's module. Glide's annotation
 * processor generates this class; it is written out here in that form.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final OkHttpLibraryGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new OkHttpLibraryGlideModule();
        // The isLoggable check keeps the discovery message out of the log unless debug logging is
        // on for the "Glide" tag.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: de.dravirix.app.OkHttpLibraryGlideModule");
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no library module is excluded.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
