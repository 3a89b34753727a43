/*
 * Tap target for push notifications on Android versions before 12: a started, unbound service.
 * onStartCommand runs onHandleIntent on the main thread and then stops itself. onHandleIntent
 * reads the app state from LifeCycleHandler and treats a push open or a basket reminder in one of
 * two ways. If an activity is in the foreground, the data goes out as a broadcast on the app's
 * filter id; otherwise an activity is started.
 */
package de.dravirix.app.services.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.dravirix.app.DravirixApplication;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.activities.BasketWebViewActivity;
import de.dravirix.app.activities.HomeAppFrameActivity;
import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.bus.LifeCycleHandler;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.Log;

import javax.inject.Inject;

public class PushStartAppService extends Service {

    private static final String TAG = PushStartAppService.class.getSimpleName();

    @Inject
    IntentBuilder intentBuilder;

    /**
     * Uses the same two-step injection as the messaging service. If both attempts fail,
     * intentBuilder stays null, and the resulting exceptions in onHandleIntent are caught and
     * logged.
     */
    public PushStartAppService() {
        try {
            Injector.INSTANCE.getApplicationComponent().inject(this);
        } catch (Exception e) {
            Log.e(TAG, "init dagger", e);
            try {
                Injector.INSTANCE.initializeApplicationComponent(getApplicationContext());
                Injector.INSTANCE.getApplicationComponent().inject(this);
            } catch (Exception e2) {
                Log.e(TAG, "init 2 dagger", e);
            }
        }
    }

    
    /**
     * Routes a push open as follows: foreground app gets a broadcast; background app with a home
     * activity gets HomeAppFrameActivity, reusing the existing one via CLEAR_TOP/SINGLE_TOP;
     * anything else starts StartActivity.
     */
    protected void onHandleIntent(Intent intent) {
        try {

            LifeCycleHandler lifeCycleHandler = null;
            String activeActivity = null;
            boolean homeActivityFound = false;

            // App state is read only when the application is DravirixApplication. Otherwise
            // activeActivity stays null, so a push always starts StartActivity.
            if (getApplicationContext() instanceof DravirixApplication) {
                lifeCycleHandler = LifeCycleHandler.getInstanceAndRegister(this.getApplication());
                // A null handler ends handling without any broadcast or activity start.
                if (lifeCycleHandler == null) {
                    Log.d(TAG, "NO APP");
                    return;
                } else if (lifeCycleHandler.isForeground()) {
                    activeActivity = lifeCycleHandler.getTopActivity();
                    homeActivityFound = false;//only valid when not in activeActivity
                } else if (lifeCycleHandler.hasHomeAppActivity()) {
                    homeActivityFound = true;
                }
            }

            Long basketReminderMinutes = IntentBuilder.getBasketReminderDuration(intent);
            boolean isPushOpen = IntentBuilder.isIntentFromPush(intent);
            // A push open takes priority: an intent that carries push data is never handled as a
            // basket reminder.
            if (isPushOpen) {
                String overlayId = intentBuilder.getOverlayId(intent);
                String inAppLink = intentBuilder.getInAppLink(intent);
                String localId = intentBuilder.getLocalPushId(intent);

                if (activeActivity != null) {
                    String filterId = intentBuilder.getBroadCastFilterID(getBaseContext());
                    Intent submitLocalIntent = new Intent(filterId);
                    IntentBuilder.copyPushIntentExtras(intent, submitLocalIntent);
                    sendBroadcast(submitLocalIntent);
                } else {
                    Intent homeFrameActivity;
                    if (homeActivityFound) {
                        homeFrameActivity = new Intent(getBaseContext(), HomeAppFrameActivity.class);
                        homeFrameActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    } else {
                        homeFrameActivity = new Intent(getBaseContext(), StartActivity.class);
                        homeFrameActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    IntentBuilder.copyPushIntentExtras(intent, homeFrameActivity);
                    startActivity(homeFrameActivity);
                }
            } else if (basketReminderMinutes > 0) {

                if (activeActivity != null) {
                    String filterId = intentBuilder.getBroadCastFilterID(getBaseContext());
                    Intent submitLocalIntent = new Intent(filterId);
                    IntentBuilder.addBasketReminder(submitLocalIntent, basketReminderMinutes);
                    IntentBuilder.addOpenBasket(submitLocalIntent);
                    sendBroadcast(submitLocalIntent);

                } else {

                    // A null lifeCycleHandler, which happens when the application is not
                    // DravirixApplication, drops the reminder silently.
                    if (lifeCycleHandler != null && !lifeCycleHandler.isForeground()) {

                        // If the basket is already the top activity, it is brought to the front
                        // and nothing else is started.
                        if (lifeCycleHandler.isBasketOnTop()) {
                            //bring basket to top
                            Intent homeFrameActivity = new Intent(getBaseContext(), BasketWebViewActivity.class);
                            homeFrameActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            homeFrameActivity.putExtra("NoSectionContent", "NoSectionContent");
                            startActivity(homeFrameActivity);
                            return;
                        }

                        String topActiveActivity = lifeCycleHandler.getTopActivity();
                        // The check is a substring match on the top activity's name. When the name
                        // is null or contains "StartActivity", no activity is started and the
                        // reminder is dropped.
                        if (topActiveActivity != null && !topActiveActivity.contains("StartActivity")) {
                            //NO StartActivity show basket in foreground
                            try {
                                Intent homeFrameActivity = new Intent(getBaseContext(), BasketWebViewActivity.class);
                                homeFrameActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                homeFrameActivity.putExtra("NoSectionContent", "NoSectionContent");
                                startActivity(homeFrameActivity);
                            } catch (Exception e) {
                                Log.e(TAG, " start for " + topActiveActivity, e);
                            }
                        }
                    }
                }
            } else {
                Log.d(TAG, "No PushData");
            }


        } catch (Exception e) {
            Log.e(TAG, "onHandleIntent ", e);
        }
    }


    @Override
    public void onCreate() {
        Log.d(TAG, "--> onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "--> onDestroy");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "--> onBind");
        // Binding is not supported; the service is only started.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "--> onStartCommand : intent:" + intent + ", flags:" + flags + ", startId:" + startId);
        // A null intent, as on a system restart, skips handling but still stops the service for
        // this start id.
        if (intent != null) {
            onHandleIntent(intent);
        }
        // The intent is handled above, so the service stops for this start.
        stopSelf(startId);
        return super.onStartCommand(intent, flags, startId);

    }
}
