/*
 * Schedules and handles the basket reminder alarm. startJob rejects reminder times already past,
 * stores the reminder time in a broadcast intent aimed at this receiver and passes it to
 * startAlarm, which sets an exact wake-up alarm at startTimeMS. When the alarm fires, onReceive
 * first cancels any pending alarm. It then returns early for a negative reminder value, a missing
 * lifecycle handler or top activity, or a basket shown in the foreground; otherwise it builds a
 * DravirixNotification. cancelAlarm rebuilds a PendingIntent with the same request code to cancel
 * the alarm.
 */
package de.dravirix.app.services;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dravirix.app.DravirixApplication;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.bus.LifeCycleHandler;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.services.utils.DravirixNotification;
import de.dravirix.app.utils.Log;

import javax.inject.Inject;

public class BasketBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = BasketBroadcastReceiver.class.getSimpleName();
    private static final String NOTIFICATION_ID = "notification_id";
    private static final String CANCEL_NOTIFICATION = "CANCEL_NOTIFICATION";
    /**
     * Passed to the notification builder as its message duration.
     */
    private static final int MESSAGE_LIVE_TIME = 10000;
    /**
     * The same request code is used in startJob and cancelAlarm, so a cancel matches the scheduled
     * alarm.
     */
    private static final int nextNotifId = 30042;

    @Inject
    IntentBuilder intentBuilder;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // The field is injected on each receive, before anything else in this method runs.
        Injector.INSTANCE.getApplicationComponent().inject(this);

        final Long reminderTime = IntentBuilder.getBasketReminderDuration(intent);
        // Cancelling before any check means that even the early returns leave no alarm pending.
        cancelAlarm(context);

        // A negative reminder value ends the broadcast without a notification.
        if (reminderTime < 0) {
            return;
        }

        final DravirixNotification.Builder builder = new DravirixNotification.Builder(context);
        if (context.getApplicationContext() instanceof DravirixApplication) {
            // The notification is built only when the lifecycle handler exists and reports a top
            // activity.
            final LifeCycleHandler lifecycleHandler = LifeCycleHandler.getInstanceAndRegister(null);
            if (lifecycleHandler == null) {
                return;
            }
            if (lifecycleHandler.getTopActivity() == null) {
                return;
            }

            // no reminder while the basket is already visible in the foreground
            if (lifecycleHandler.isBasketOnTop() && lifecycleHandler.isForeground()) {
                return;
            }
            // Builds the notification with the reminder time read from the intent.
            builder.durationMessage(MESSAGE_LIVE_TIME).reminderDuration(reminderTime).build();
        }
        // Removes this extra from the received intent only when no early return was taken.
        intent.removeExtra("basketReminder");
    }

    /**
     * cancel message action by package name and notification id
     *
     * @param context context
     * @param intent  intent
     * @return cancel notification with id
     */
    private boolean cancelMessage(final Context context, final Intent intent) {
        // Acts only for the action built from the package name plus CANCEL_NOTIFICATION. An id of
        // -1 means the extra is absent, and true is returned once a cancel was tried, even if it
        // threw and was only logged.
        if ((context.getPackageName() + "." + CANCEL_NOTIFICATION).equals(intent.getAction())) {
            final int id = intent.getIntExtra(NOTIFICATION_ID, -1);
            if (id != -1) {
                try {
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
                } catch (final Exception e) {
                    Log.d(TAG, "cancel message id " + id);
                }
                return true;
            }
        }
        return false;
    }

    public static AlarmManager startJob(@NonNull final Context context, @NonNull final IntentBuilder intentBuilder, final long startTimeMS, final long reminderTimeMS) {
        // Checks the reminder time against the current time, while the alarm itself is set for
        // startTimeMS; a past reminder gives null and schedules nothing.
        if (reminderTimeMS < System.currentTimeMillis()) {
            return null;
        }
        final Intent intent = new Intent(context, BasketBroadcastReceiver.class);
        IntentBuilder.addBasketReminder(intent, reminderTimeMS);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        final PendingIntent startBasketIntent;
        // Android 12 and later require PendingIntents to state their mutability.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same code,
        // so a new reminder time overwrites the old one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            startBasketIntent = PendingIntent.getBroadcast(context, nextNotifId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            startBasketIntent = PendingIntent.getBroadcast(context, nextNotifId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return startAlarm(context, startTimeMS, startBasketIntent);
    }

    private static AlarmManager startAlarm(@NonNull final Context context, final long startTimeMS, @Nullable final PendingIntent startBasketIntent) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From Android 12 on, the alarm is set only when exact alarms are allowed; otherwise
        // nothing is scheduled, but the manager is still returned.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startTimeMS, startBasketIntent);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startTimeMS, startBasketIntent);
            }
        }
        return alarmManager;
    }

    public static void cancelAlarm(final Context context) {
        try {
            final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Extras are left out because PendingIntent matching ignores them, so this intent
            // still finds the alarm set by startJob.
            final Intent intent = new Intent(context, BasketBroadcastReceiver.class);
            final PendingIntent startBasketIntent;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                startBasketIntent = PendingIntent.getBroadcast(context, nextNotifId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                startBasketIntent = PendingIntent.getBroadcast(context, nextNotifId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // The inner catch logs a failed cancel, and the outer one catches errors while getting
            // the service or building the PendingIntent.
            try {
                alarmManager.cancel(startBasketIntent);
            } catch (final Exception e) {
                Log.e(TAG, "AlarmManager update was not canceled. ", e);
            }
        } catch (final Exception e) {
            Log.e(TAG, "cancel alarm", e);
        }
    }
}
