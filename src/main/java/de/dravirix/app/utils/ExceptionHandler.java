/*
 * Catches exceptions that no thread handles, records the crash, and then either absorbs the
 * exception or passes it to the previously installed handler. Construction captures the previous
 * default handler and installs this one, and initExceptionHandler keeps a single instance so that
 * happens once. On a crash the services are injected on the spot, a crash flag is written to
 * shared preferences, and extra state goes to the crash log.
 */
package de.dravirix.app.utils;

import android.content.Context;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.RegistryService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TrackingService;

import java.util.Date;

import javax.inject.Inject;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
  // singleton
  private static ExceptionHandler instance;

  private static final String TAG = "ExceptionHandler";


  public static final String KEY_APP_CRASHED = "KEY_APP_CRASHED";

  @Inject
  Context appContext;

  @Inject
  TrackingService trackingService;

  @Inject
  StateService stateService;

  @Inject
  RegistryService registryService;

  @Inject
  ContextService contextService;

  private Thread.UncaughtExceptionHandler defaultHandler = null;

  CrashlyticsUtils crashlyticsUtils = null;

  public ExceptionHandler() {
    // The previous handler must be read before this one is installed; otherwise defaultHandler
    // would point back to this object and every crash would recurse into it.
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  /**
   * Installs this handler as the default uncaught exception handler, once.
   * */
  public static void initExceptionHandler() {
    if (instance == null) {
      instance = new ExceptionHandler();
    }
  }

  @Override
  public void uncaughtException(Thread t, Throwable e) {
    // Fields are injected here at crash time rather than in the constructor, so every @Inject
    // field is unset until the first uncaught exception.
    Injector.INSTANCE.getApplicationComponent().inject(this);
    if (crashlyticsUtils == null) {
      try {
        crashlyticsUtils = CrashlyticsUtils.getInstance(appContext);
      } catch (Exception ce) {
        Log.e(TAG, "init crashlytics", ce);
      }
    }
    trackingService.trackCrash();
    // remember the crash so it can be checked on next start
    appContext.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit()
        .putBoolean(KEY_APP_CRASHED, true).apply();
    // add more information
    try {
      String time = ", No stateService";
      if (stateService != null) {
        long startTime = stateService.getStartTime();
        // Example: a start time of -1 yields ",Start :-1, now :" followed by the current date. Any
        // exception while building this text is caught below, so the default handler still runs.
        time = ",Start :" + (startTime > -1 ?
            new Date(startTime) : "-1") + ", now :" + new Date(System.currentTimeMillis());
      }
      if (crashlyticsUtils != null) {
        crashlyticsUtils.log(
            "AppCrash : macro state :" + (registryService == null ? "registryService null"
                : registryService.getMacroReloadState()) + ", "
                + contextService.getStatus() + time + ", exception :" + e.getMessage());
      }
    } catch (Exception ce) {
      android.util.Log.e(TAG, "add crashlytics info ", ce);
    }
    // check if the crash should be absorbed instead of passed on
    if (shouldAbsorb(e)) {
      if (crashlyticsUtils != null) {
        crashlyticsUtils.log("Ignore CannotDeliverBroadcastException");
        crashlyticsUtils.logException(e);
      }
      // Returning here skips the previous handler, so an absorbed exception is never passed on to
      // it.
      return;
    }

    // call original handler
    if (defaultHandler != null) {
      try {
        defaultHandler.uncaughtException(t, e);
      } catch (Exception ce) {
        android.util.Log.e(TAG, "defaultHandler " + e, ce);
      }
    }
  }

  public static boolean shouldAbsorb(Throwable e) {
    // Matches on the simple class name containing the text, so an exception class in any package
    // whose simple name includes it is absorbed.
    return e.getClass().getSimpleName().contains("CannotDeliverBroadcastException");
  }
}
