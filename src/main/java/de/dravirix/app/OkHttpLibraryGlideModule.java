/*
 * Plugs the app's injected OkHttp client into Glide, so image requests go through it. Glide calls
 * registerComponents once while it builds its instance. The client is injected there and then used
 * to replace the default loader that turns a GlideUrl into an InputStream.
 */
package de.dravirix.app;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import de.dravirix.app.dagger.Injector;

import java.io.InputStream;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * The app's Glide module: images are fetched with the app's own OkHttp client, so they share its
 * cookies, cache and interceptors.
 */
@GlideModule
public final class OkHttpLibraryGlideModule extends AppGlideModule {

    @Inject
    OkHttpClient okHttpClient;

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Injection must run before the next line; otherwise okHttpClient is still null when the
        // factory is built.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
