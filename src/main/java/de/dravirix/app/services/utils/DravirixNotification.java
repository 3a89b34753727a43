/*
 * Posts the basket reminder notification and hands out notification ids. Builder gets its
 * localisation and intent helpers from the application component, durationMessage loads the
 * reminder title and text, and build() wires a tap intent, makes sure a channel exists on Android
 * 8 and later, and posts the notification. getNextNotifId supplies one id that serves both as the
 * notification id and as the PendingIntent request code. build() returns that id so a caller can
 * later update or cancel the notification.
 */
package de.dravirix.app.services.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.R;
import de.dravirix.app.activities.NotificationTrampolineActivity;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.services.gcm.PushStartAppService;
import de.dravirix.app.utils.ApplicationInitializationHelper;
import de.dravirix.app.utils.Log;

import java.util.Arrays;
import java.util.Random;

import javax.inject.Inject;

public class DravirixNotification {

    private static String TAG = "DravirixNotification";

    private static final String PREFERENCE_LAST_NOTIF_ID = "PREFERENCE_LAST_NOTIF_ID";
    private static final long[] VIBRATE_PATTERN = new long[]{100, 100};

    /**
     * Reads the last id from default shared preferences, adds one and stores it back, so ids keep
     * rising across app restarts. Example: nothing stored gives 0 + 1 = 1, and a stored 41 gives
     * 42. A stored Integer.MAX_VALUE - 1 would give Integer.MAX_VALUE, which is reset to 0
     * instead, so the next call starts again at 1.
     */
    public static int getNextNotifId(Context context) {

        int notifId;

        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

            int lastNotifId = sharedPreferences.getInt(PREFERENCE_LAST_NOTIF_ID, 0);

            int currentNotifId = lastNotifId + 1;
            if (currentNotifId == Integer.MAX_VALUE)
                currentNotifId = 0;

            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so the next call in this process already sees the new value.
            sharedPreferences.edit().putInt(PREFERENCE_LAST_NOTIF_ID, currentNotifId).apply();

            notifId = currentNotifId;
        } catch (Exception e) {
            // Any preference failure falls back to a random id, which may be negative and is not
            // stored, so the saved counter is left unchanged.
            Log.e(TAG, "create notifaction id", e);
            notifId = new Random().nextInt();
        }


        return notifId;
    }

    /**
     * Returns the channel id from resources after asking PushRegistrationService to create that
     * channel with the vibration pattern. Any exception is logged and swallowed. If only the
     * channel creation step fails, the resolved id is still returned; otherwise the initial value
     * comes back.
     */
    private static String createNotificationChannel(Context context, L10NService l10NService) {
        String channelId = "";
        try {
            // When the application component is not set up yet, the application is initialised
            // from the given context before strings and resources are read.
            if (Injector.INSTANCE.getApplicationComponent() == null) {
                android.util.Log.e(TAG, "No ApplicationComponent init..!");
                if (context != null) ApplicationInitializationHelper.initApplication(context);
                else android.util.Log.e(TAG, "No getApplicationContext");
            }

            String name = l10NService.getString(R.string.ux_basket_channel);
            channelId = context.getResources().getString(R.string.basket_notification_channel_id);

            PushRegistrationService.createNotificationChannel(context, channelId, name, VIBRATE_PATTERN);

        } catch (Exception e) {
            Log.e(TAG, "create notification channel", e);
        }
        return channelId;
    }

    /**
     * Collects the reminder settings and turns them into one posted notification per build() call;
     * duration and reminderDuration start at -1, meaning unset.
     */
    public static class Builder {

        @Inject
        IntentBuilder intentBuilder;
        @Inject
        L10NService l10NService;
        private long duration;

        private String title;
        private String messageLong;
        private Context context;
        private String imageUrl;

        private long reminderDuration = -1;

        /**
         * Injection runs here, so the application component must already exist when a Builder is
         * created; it is read without a null check.
         */
        public Builder(Context context) {
            Injector.INSTANCE.getApplicationComponent().inject(this);
            this.duration = -1;
            this.context = context;
        }

        /**
         * Loads the reminder title and long text through l10NService. Without this call both stay
         * null when build() passes them to the notification.
         */
        public Builder durationMessage(long duration) {
            this.duration = duration;

            title = l10NService.getString(R.string.ux_basket_reminder_title);
            messageLong = l10NService.getString(R.string.ux_basket_reminder_message);

            return this;
        }

        /**
         * Only a value above zero is attached to the tap intent as a basket reminder; zero and the
         * default -1 leave it out.
         */
        public Builder reminderDuration(long reminderDurationMinutes) {
            this.reminderDuration = reminderDurationMinutes;
            return this;
        }

        public int build() {

            Intent startAppIntent;
            // From Android 12 the tap opens an activity; on older versions the tap is routed to a
            // service instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                startAppIntent = new Intent(context, NotificationTrampolineActivity.class);
                startAppIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                startAppIntent = new Intent(context, PushStartAppService.class);
                startAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            if (this.reminderDuration > 0) {
                IntentBuilder.addBasketReminder(startAppIntent, this.reminderDuration);
            }

            int lastNotifId = getNextNotifId(context);


            PendingIntent pendingIntent;

            // The request code is the notification id, so each notification gets its own
            // PendingIntent rather than sharing one with earlier notifications.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Intent openIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

                // When a launcher intent exists, getActivities starts the app's launcher activity
                // with startAppIntent on top of it. The first intent carries
                // FLAG_ACTIVITY_NEW_TASK because it is started outside any activity.
                if (openIntent != null) {

                    openIntent.setPackage(null);
                    openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                    Intent[] intents = new Intent[]{openIntent, startAppIntent};
                    Arrays.asList(openIntent, startAppIntent).toArray();
                    pendingIntent = PendingIntent.getActivities(context, lastNotifId, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(context, lastNotifId, startAppIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
            } else {
                pendingIntent = PendingIntent.getService(context, lastNotifId, startAppIntent, PendingIntent.FLAG_IMMUTABLE);
            }


            NotificationCompat.Builder notificationBuilder;

            // Android 8 and later require a channel id, so the channel helper runs on every build
            // on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = createNotificationChannel(context, l10NService);
                notificationBuilder = new NotificationCompat.Builder(context, channelId);
            } else {
                notificationBuilder = new NotificationCompat.Builder(context);
            }

            notificationBuilder.setSmallIcon(R.drawable.ic_order_notification);

            // Only a positive duration set through durationMessage makes the notification public
            // on the lock screen and adds vibration; the default -1 skips both.
            if (duration > 0) {
                notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                notificationBuilder.setVibrate(VIBRATE_PATTERN);
            }

            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(messageLong));

            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.dravirix_icon));

            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            notificationBuilder.setContentTitle(title).setContentText(messageLong)
                    .setColor(context.getResources().getColor(R.color.foregroundAbyss))
                    .setContentIntent(pendingIntent);

            Notification notification = notificationBuilder.build();
            // Auto-cancel removes the notification once the user taps it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(lastNotifId, notification);

            // The returned id lets callers cancel or replace this notification through
            // NotificationManager.
            return lastNotifId;
        }
    }
}
