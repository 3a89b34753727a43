/*
 * Reads and applies the app's language against the injected Resources. The constructor fills
 * resources and appLocale through the application component before isRTL or setAppLanguage can
 * run.
 */
package de.dravirix.app.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import de.dravirix.app.dagger.Injector;

import java.util.Locale;

import javax.inject.Inject;

public class LanguageUtils {
    private static final String TAG = "LanguageUtils";

    @Inject Resources resources;
    @Inject Locale appLocale;

    public LanguageUtils() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    public boolean isRTL() {
        boolean result = false;
        try {
            Configuration config = resources.getConfiguration();

            // A right-to-left layout direction counts only when the configuration locale has a
            // language; any exception is logged and the answer stays false.
            boolean resourcesNoLanguage = "".equals(config.locale.getLanguage());

            if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL && !resourcesNoLanguage) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            Log.e(TAG, "isRTL", e);
        }
        return result;
    }

    public void setAppLanguage(String logTag) {
        if(appLocale == null) {
            Log.e(logTag, "Can't set app locale");
            return;
        }
        try {
            // A copy of the current configuration gets the app locale and its layout direction,
            // then replaces the resource configuration.
            Configuration config = new Configuration(resources.getConfiguration());
            config.locale = appLocale;
            config.setLayoutDirection(appLocale);
            resources.updateConfiguration(config, null);
            Log.i(logTag, "setAppLanguage " + appLocale);
        } catch (Exception e) {
            Log.e(logTag, "setAppLanguage( " + logTag + "," + resources + ", " + appLocale + " )", e);
        }
    }

}
