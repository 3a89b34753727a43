/*
 * Tracks activity lifecycle for the rest of the program. Once registered with the Application, it
 * forwards create, resume, pause and destroy callbacks to LifeCycleService. It also counts starts
 * and stops to tell whether any activity is visible, and posts a LifeCycleEvent on RxBus whenever
 * that visible state flips. Alongside this it holds flags that outside callers set and read:
 * whether the application has started, whether a pass ticket may still be shown, and whether a CRM
 * overlay check is due. setApplicationStart recomputes the overlay flag from the last shown time,
 * and the query methods delegate to LifeCycleService.
 */
package de.dravirix.app.bus;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.services.LifeCycleService;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LifeCycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * One hour in milliseconds (60 * 60 * 1000 = 3,600,000); handleCRMonStart compares the time
     * elapsed since lastShownCRMInMillis against it.
     */
    private static final int CRM_MAX_LIMIT = 60 * 60 * 1000;
    /**
     * Built with new by getInstanceAndRegister, so it is a separate object from any instance that
     * Dagger builds.
     */
    private static LifeCycleHandler instance;
    private static final String TAG = LifeCycleHandler.class.getSimpleName();
    private static final boolean LOG_LIFECYCLE = false;

    @Inject
    RxBus bus;
    @Inject
    DeviceInfo deviceInfo;
    @Inject
    LifeCycleService lifeCycleService;

    private int resumed;
    private int paused;
    /**
     * Each onActivityStarted and onActivityStopped call adds one here; checkAndSetRunning compares
     * the two counts.
     */
    private int started;
    private int stopped;
    private boolean applicationIsRunning = false;
    private boolean passTicketReady = false;
    private boolean shouldCheckOverlay = true;
    /**
     * Null until setLastShownCRMInMillis is called; a null value makes handleCRMonStart ask for an
     * overlay check.
     */
    private Long lastShownCRMInMillis;
    private boolean crmHasBeenChecked = false;

    @Inject
    public LifeCycleHandler() {
        // Injection runs inside the constructor so that instances made with new, as in
        // getInstanceAndRegister, get their dependencies; the Dagger factory then assigns the same
        // fields again.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Only the first call creates the instance, clears the service's stack and registers the
     * callbacks; later calls return that instance and ignore the argument, so a null application
     * on the first call leaves the handler unregistered.
     */
    public static LifeCycleHandler getInstanceAndRegister(Application application) {
        if (instance == null) {
            instance = new LifeCycleHandler();
            instance.clearLiveCycleStack();
            if (application != null) {
                application.registerActivityLifecycleCallbacks(instance);
            } else {
                Log.e(TAG, "Application is null. Can't register LifeCycleHandler");
            }
        }
        return instance;
    }

    @Override
    public void onActivityCreated(final Activity activity, Bundle bundle) {
        // Reset runs before isPhone is read, on every activity creation.
        deviceInfo.reset();

        if(deviceInfo.isPhone()){
            // Phones are locked to portrait; if setRequestedOrientation throws, the failure is
            // logged and lifeCycleService.create still runs.
            try{
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }catch(Exception e){
                Log.w(TAG, "setOrientation Portrait", e);
            }
        }

        lifeCycleService.create(activity);
    }


    @Override
    public void onActivityDestroyed(final Activity activity) {
        // destroyed is called before remove for the same activity.
        lifeCycleService.destroyed(activity);
        lifeCycleService.remove(activity);

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Adjust session calls mirror resume and pause for every activity.
        Adjust.onResume();
        resumed++;
        checkAndSetRunning(activity.getLocalClassName());
        lifeCycleService.resume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Adjust.onPause();

        paused++;
        checkAndSetRunning(activity.getLocalClassName());
        lifeCycleService.pause(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        checkAndSetRunning(activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        checkAndSetRunning(activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stopped++;
        checkAndSetRunning(activity.getLocalClassName());
    }

    public String getInfo(){
        return lifeCycleService.getInfo();
    }

    public boolean isBasketOnTop() {
        return lifeCycleService.isBasketOnTop();
    }

    public boolean isStartActivityPaused() {
        return lifeCycleService.isStartActivityPaused();
    }

    public boolean isForeground(){
        return lifeCycleService.isForeground();
    }

    public boolean hasHomeAppActivity()
    {
        return lifeCycleService.hasHomeAppActivity();
    }

    public String getTopActivity() {
        return lifeCycleService.getTopActivity();
    }

    public void clearLiveCycleStack() {
        lifeCycleService.clearLifeCycleStack();
    }

    private void checkAndSetRunning(String activityName) {
        // Visible while more starts than stops have been counted. Example: A starts (1>0, true,
        // event posted), B starts (2>0, no change), A stops (2>1, no change), B stops (2>2 is
        // false, event posted). An event is posted only on a flip, and it carries the name of the
        // activity that caused it.
        boolean currentlyRunning = (started > stopped);
        if (currentlyRunning != running) {
            running = currentlyRunning;
            bus.post(new LifeCycleEvent(activityName, running));
        }
    }

    public void setApplicationStart() {
        // Recomputes the overlay flags before marking the application running; passTicketReady
        // becomes true on each start and is cleared by setApplicationStop or setPassTicketIsShown.
        handleCRMonStart();

        // track when application starts (without activities)
        applicationIsRunning = true;
        passTicketReady = true;
    }


    public void setApplicationStop() {
        applicationIsRunning = false;
        passTicketReady = false;
    }

    public void handleCRMonStart(){
        // Every start clears crmHasBeenChecked. Example: a CRM shown 30 minutes ago gives a diff
        // of 1,800,000, which is not over 3,600,000, so no check is due. A diff of exactly one
        // hour is not over the limit either.
        crmHasBeenChecked = false;
        if(lastShownCRMInMillis == null){
            shouldCheckOverlay = true;
        }else{
            long diff = System.currentTimeMillis() - lastShownCRMInMillis;

            if(diff > CRM_MAX_LIMIT){
                shouldCheckOverlay = true;
            }else{
                shouldCheckOverlay = false;
            }
        }
    }

    /**
     * The last visibility reported on the bus; it starts false, so the first count with more
     * starts than stops posts true.
     */
    private boolean running = false;


    public boolean isApplicationIsRunning() {
        return applicationIsRunning;
    }

    public boolean isPassTicketReadyForShown() {
        return passTicketReady;
    }

    public void setPassTicketIsShown(){
        passTicketReady = false;
    }

    public void setLastShownCRMInMillis(Long lastShownCRMInMillis) {
        this.lastShownCRMInMillis = lastShownCRMInMillis;
    }

    public void setShouldCheckOverlay(boolean shouldCheckOverlay) {
        this.shouldCheckOverlay = shouldCheckOverlay;
    }

    public boolean getShouldCheckOverlay(){
        return shouldCheckOverlay;
    }

    public boolean getCrmHasBeenChecked() {
        return crmHasBeenChecked;
    }

    public void setCrmHasBeenChecked(boolean crmHasBeenChecked) {
        this.crmHasBeenChecked = crmHasBeenChecked;
    }
}
