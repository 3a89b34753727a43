/*
 * Invisible activity opened from notifications that routes the tap and then finishes itself. For
 * push intents it either brings a paused StartActivity to the front with the push extras or hands
 * those extras to PushStartAppService. For basket reminders it either resumes StartActivity with
 * the basket to open or opens BasketWebViewActivity over a backgrounded app. LifeCycleHandler
 * reports which activity is paused, on top or in the foreground.
 */
package de.dravirix.app.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.dravirix.app.DravirixApplication;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.bus.LifeCycleHandler;
import de.dravirix.app.services.gcm.PushStartAppService;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.Log;

public class NotificationTrampolineActivity extends AppCompatActivity {
    private static final String TAG = NotificationTrampolineActivity.class.getSimpleName() ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Routing happens only inside the app's own application class; otherwise the activity just
        // finishes.
        if (getApplicationContext() instanceof DravirixApplication) {
            LifeCycleHandler lifeCycleHandler = LifeCycleHandler.getInstanceAndRegister(getApplication());
            if (lifeCycleHandler != null) {
                Intent intent = getIntent();

                Long basketReminderDuration = IntentBuilder.getBasketReminderDuration(intent);

                // Push intents are checked first, so a push with a reminder duration is still
                // handled as a push.
                if (IntentBuilder.isIntentFromPush(intent)) {
                    // A paused StartActivity is reused by reordering it to the front instead of
                    // starting the service.
                    if (lifeCycleHandler.isStartActivityPaused()) {
                        startTheApp("existing StartActivity");
                    }
                    else {
                        try {
                            Intent startAppIntent = new Intent(getApplicationContext(), PushStartAppService.class);
                            startAppIntent.setPackage(getPackageName());
                            IntentBuilder.copyPushIntentExtras(getIntent(), startAppIntent);
                            // If the service cannot be started, startTheApp falls back to opening
                            // StartActivity.
                            getApplicationContext().startService(startAppIntent);
                        }
                        catch (Exception e) {
                            Log.e(TAG, "Can't start push service", e);
                            startTheApp("pushStartAppService fallback");
                        }
                    }
                }
                else if (basketReminderDuration > 0) {
                    // Here a positive reminder duration marks the intent as a basket reminder.
                    if (lifeCycleHandler.isStartActivityPaused()) {
                        Intent startIntent = new Intent(getBaseContext(), StartActivity.class);

                        // Reorders an existing StartActivity to the front rather than creating a
                        // new one, and the extras ask it to open the basket.
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );

                        startIntent.putExtra("ResumeStart", "ResumeStart");
                        IntentBuilder.addOpenBasket(startIntent);
                        IntentBuilder.addBasketReminder(startIntent, basketReminderDuration);
                        startIntent.putExtra("NoSectionContent", "NoSectionContent");
                        startActivity(startIntent);
                    }
                    else {
                        try {
                            // Acts only when the app is in the background; in the foreground
                            // nothing is started.
                            if (lifeCycleHandler != null && !lifeCycleHandler.isForeground() ) {
                                if (lifeCycleHandler.isBasketOnTop()) {
                                    Intent startIntent = new Intent(getBaseContext(), BasketWebViewActivity.class);
                                    // The basket screen is already on top, so it is brought
                                    // forward in a new task.
                                    startIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startIntent.putExtra("NoSectionContent", "NoSectionContent");
                                    startActivity(startIntent);
                                }
                                else {
                                    String top = lifeCycleHandler.getTopActivity();
                                    // When the top activity is unknown or is StartActivity, no
                                    // basket screen is started.
                                    if (top != null && !top.contains("StartActivity"))
                                        try {
                                            Intent startIntent = new Intent(getBaseContext(), BasketWebViewActivity.class);
                                            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startIntent.putExtra("NoSectionContent", "NoSectionContent");
                                            startActivity(startIntent);
                                        }
                                        catch (Exception e) {
                                            Log.e(TAG, " start for " + top, e);
                                        }
                                }
                            }
                        }
                        catch (Exception e) {
                            Log.e(TAG, " start for " ,e);
                            // Any failure on the basket path falls back to opening StartActivity.
                            startTheApp("start for PushStartAppService :" + e.getMessage());
                        }
                    }
                }

            }
        }
        // Runs on every path, so the trampoline never stays on screen.
        finish();
    }

    /**
     * Reorders StartActivity to the front with the push extras copied; on failure it logs and
     * reports logMark, which names the path that asked for the start.
     */
    private void startTheApp(String logMark) {
        try {
            Intent startIntent = new Intent(getBaseContext(), StartActivity.class);
            startIntent.setFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
            startIntent.putExtra("ResumeStart", "ResumeStart");
            IntentBuilder.copyPushIntentExtras(getIntent(), startIntent);
            startActivity(startIntent);
        }
        catch (Exception e) {
            String message =  "Can't start app :"+logMark;
            Log.e(TAG, message , e);
            CrashlyticsUtils crashlyticsUtils = CrashlyticsUtils.getInstance(this);
            if (crashlyticsUtils != null) {
                crashlyticsUtils.log(message);
                crashlyticsUtils.logException(e);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to a live instance is not routed; the activity only finishes.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
