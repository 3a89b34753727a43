/*
 * Performs one-time app startup: crash reporting, the exception handler, the injection component,
 * vector drawable compat, androlog logging on a background thread, and Adjust attribution. It
 * returns early with an error log when the application component already exists or context is
 * null, so a repeated call sets nothing up twice. Classes that inject themselves through Injector
 * need this to have run first.
 */
package de.dravirix.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.app.AppCompatDelegate;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;

public class ApplicationInitializationHelper {

    private static String TAG = ApplicationInitializationHelper.class.getSimpleName();

    public static void initApplication(Context context) {
        if (Injector.INSTANCE.getApplicationComponent()!=null || context == null) {
            Log.e(TAG, "** ApplicationInitialization already done ! **");
            return;
        }
        // May be null, so the Adjust catch below falls back to Log.
        CrashlyticsUtils crashlyticsUtils = CrashlyticsUtils.getInstance(context);
        ExceptionHandler.initExceptionHandler();
        Injector.INSTANCE.initializeApplicationComponent(context);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // initialize Akquinet logging asynchronously in a separate thread

        HandlerThread logThread = new HandlerThread("InitAkquinetLog");
        logThread.start();

        // androlog initialization runs on its own HandlerThread so it does not block the caller;
        // its failures are only logged.
        new Handler(logThread.getLooper()).post(() -> {
            try {
                de.akquinet.android.androlog.Log.init(context);
            } catch (Exception e) {
                Log.e(TAG, "init androlog", e);
            }
        });

        try {
            String adjustToken = context.getResources().getString(R.string.adjust_token);
            // Adjust is configured for the production environment with the token from resources.
            Adjust.onCreate(new AdjustConfig(context, adjustToken, AdjustConfig.ENVIRONMENT_PRODUCTION));
        } catch(final Exception ex) {
            if(crashlyticsUtils != null) {
                crashlyticsUtils.logException(ex);
            } else {
                Log.e(TAG, "ERROR init Adjust ", ex);
            }
        }
    }
}
