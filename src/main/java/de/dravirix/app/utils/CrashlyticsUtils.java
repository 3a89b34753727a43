/*
 * Wraps Firebase Crashlytics behind a consent flag. The Crashlytics handle, the shared instance
 * and isTracking are all static, so getInstance, the constructor and enableTracking act on one
 * state for the whole process. Logging, exception reporting and setString are dropped while
 * isTracking is false; logWithoutConsent, setUserIdentifier, setCustomerKey and clearLog ignore
 * the flag.
 */
package de.dravirix.app.utils;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsUtils {

    private static final String TAG = CrashlyticsUtils.class.getSimpleName();
    private static FirebaseCrashlytics crashlytics = null;
    private static CrashlyticsUtils crashlyticsUtils = null;
    /**
     * Shared by every instance; enableTracking and each constructor call overwrite it.
     */
    private static boolean isTracking = false;

    /**
     * Reads consent from preferences, or assumes it when context is null, then turns Crashlytics
     * collection on regardless, since gating happens per call. Exceptions are only logged, which
     * can leave crashlytics null.
     */
    public CrashlyticsUtils(Context context) {
        try {
            if (context != null) {
                isTracking = isTrackingEnabled(context);
            }else{
                isTracking = true;
            }
            try {
                FirebaseCrashlytics _crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics = _crashlytics;
                if(_crashlytics!=null) {
                    _crashlytics.setCrashlyticsCollectionEnabled(true);
                }
            } catch (Exception e) {
                android.util.Log.e(TAG, "Init FirebaseCrashlytics", e);
            }
        } catch (Exception ex) {
            android.util.Log.e(TAG, "init Fabric ", ex);
        }
    }

    /**
     * Builds the instance only when Log.isRunningOnAndroid() is true and one of the statics is
     * unset. Otherwise, or after an exception, it returns the earlier instance or null, so callers
     * must null-check.
     */
    public static CrashlyticsUtils getInstance(Context context) {
        try {
            if(Log.isRunningOnAndroid() && (crashlytics == null || crashlyticsUtils == null)) {
                crashlytics = FirebaseCrashlytics.getInstance();
                crashlyticsUtils = new CrashlyticsUtils(context);
                // Tags every later report with an AppApi custom key.
                crashlytics.setCustomKey("AppApi", "71");
            }
        } catch (Exception ex) {
            Log.e(TAG, "init crashlyticsUtils ", ex);
        }
        return crashlyticsUtils;
    }

    public void logException(Throwable ex) {
        if(!isTracking) {
            return;
        }
        if (crashlytics != null) {
            crashlytics.recordException(ex);
        }
    }

    public void log(String msg) {
        if(!isTracking) {
            return;
        }
        if (crashlytics != null) {
            crashlytics.log(msg);
        }
    }

    public void clearLog() {
        if (crashlytics != null) {
            crashlytics.deleteUnsentReports();
        }
    }

    public void logWithoutConsent(String msg) {
        if (crashlytics != null) {
            crashlytics.log(msg);
        }
    }

    public void setString(String key, String value) {
        if(!isTracking) {
            return;
        }
        if (crashlytics != null) {
            crashlytics.setCustomKey(key, value);
        }
    }

    public void setUserIdentifier(String identifier) {
        if (crashlytics != null) {
            crashlytics.setUserId(identifier);
        }
    }

    public void setCustomerKey(String key, String value) {
        if (crashlytics != null) {
            crashlytics.setCustomKey(key, value);
        }
    }

    /**
     * Changes the flag for the whole process without writing it to the preferences read at
     * construction.
     */
    public void enableTracking(boolean enable) {
        isTracking = enable ;
    }

    private boolean isTrackingEnabled(Context context) {
        if (context != null) {
            // Mode 0 is MODE_PRIVATE; a missing PREFS_TRACKING_ENABLED entry counts as consent.
            return context.getSharedPreferences("TRACKING_PREFS", 0).getBoolean("PREFS_TRACKING_ENABLED", true);
        } else {
            return false;
        }
    }
}
