/*
 * Sets up the application process. It runs one-time initialization, reopens StartActivity in a
 * fresh task when a crash flag is stored in preferences, and forwards process start and stop
 * events to a shared LifeCycleHandler. On termination it removes all timers from the injected
 * TimerService.
 */
package de.dravirix.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.bus.LifeCycleHandler;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.services.TimerService;
import de.dravirix.app.utils.ApplicationInitializationHelper;
import de.dravirix.app.utils.Log;

public class DravirixApplication extends MultiDexApplication implements LifecycleEventObserver {
  private static final boolean TRACE_APPSTART = false;

  private LifeCycleHandler lifeCycleHandler;

  private static final String TAG = DravirixApplication.class.getSimpleName();

  @Override
  public void onCreate() {
    super.onCreate();

    // Initialization errors are logged and swallowed, so the crash check and lifecycle
    // registration below still run.
    try {
      ApplicationInitializationHelper.initApplication(this.getApplicationContext());
    } catch (Exception exc) {
      Log.e(TAG, "DravirixApplication", exc);
    }

    // The flag lives in private preferences named after the simple class name.
    final boolean bRestartAfterCrash =
        this.getSharedPreferences(TAG, Context.MODE_PRIVATE).getBoolean("KEY_APP_CRASHED", false);

    Log.i(TAG, "bRestartAfterCrash " + bRestartAfterCrash);

    if (bRestartAfterCrash) {
      Log.i(TAG, "START StartActivity");

      // The flag is cleared before relaunching so the next start does not restart again; apply
      // writes it asynchronously.
      this.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit().putBoolean("KEY_APP_CRASHED", false).apply();

      final Intent restartActivityIntent = new Intent(this, StartActivity.class);
      // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK makes
      // StartActivity the root of a fresh task.
      restartActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

      startActivity(restartActivityIntent);
    }

    // The handler must be assigned before this object is added as an observer, because
    // onStateChanged dereferences it.
    lifeCycleHandler = LifeCycleHandler.getInstanceAndRegister(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  @Override
  public void onTerminate() {
    super.onTerminate();

    // Errors while removing timers are logged rather than propagated out of onTerminate.
    try {
      final TimerService timerService = Injector.INSTANCE.getApplicationComponent().getTimerService();

      if (timerService != null) {
        timerService.removeAllTimer();
      }
    } catch (Exception exc) {
      Log.e(TAG, "Stop timerService", exc);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
  }

  @Override
  public void onTrimMemory(int level) {
    try {
      super.onTrimMemory(level);
    } catch (Exception exc) {
      Log.e(TAG, "onTrimMemory", exc);
    }
  }

  /**
   * ON_START comes when the process gets its first started activity and ON_STOP after its last one
   * stops. All other events are ignored.
   */
  @Override
  public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    if (Lifecycle.Event.ON_START.equals(event)) {
      lifeCycleHandler.setApplicationStart();
    } else if (Lifecycle.Event.ON_STOP.equals(event)) {
      lifeCycleHandler.setApplicationStop();
    }
  }
}
