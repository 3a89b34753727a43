/*
 * Turns each Firebase data message into a system notification whose tap sends the push data back
 * into the app. onCreate injects the three dependencies through the Dagger component and, on
 * Android 8+, registers the default channel. onMessageReceived then reads the title, text and
 * image URLs from the data map, builds the tap target, downloads optional images with
 * getBitmapfromUrl, and posts the notification under an id from getNextNotifId. That id is also
 * the PendingIntent request code, so consecutive notifications do not share a PendingIntent.
 * onNewToken passes a refreshed token to PushRegistrationService.
 */
package de.dravirix.app.services.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.R;
import de.dravirix.app.activities.NotificationTrampolineActivity;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.UserAgentInterceptor;
import de.dravirix.app.services.PushRegistrationService;
import de.dravirix.app.utils.ApplicationInitializationHelper;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

public class DravirixFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = DravirixFirebaseMessagingService.class.getSimpleName();
    /**
     * Stores the last id handed out by getNextNotifId in default shared preferences, so numbering
     * continues across process restarts.
     */
    private static final String PREFERENCE_LAST_NOTIF_ID = "PREFERENCE_LAST_NOTIF_ID";
    /**
     * These are keys of the push data map; a non-empty title replaces collapse_key as the
     * notification title, and a non-empty message_long replaces message as the text.
     */
    private static final String COLLAPSE_KEY = "collapse_key";
    private static final String MESSAGE = "message";
    private static final String MESSAGE_LONG = "message_long";
    private static final String TITLE = "title";
    private static final String IMAGE_URL = "imageURL";
    private static final String BIG_IMAGE_URL = "big_imageURL";

    @Inject
    L10NService l10NService;
    @Inject
    PushRegistrationService pushRegistrationService;
    @Inject
    IntentBuilder intentBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // If the component is not ready, this call throws. The fallback builds the component
            // from the application context and injects once more. A second failure is only logged,
            // which leaves the injected fields null.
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
        // Notification channels exist only from API 26, and the channel must be in place before a
        // builder refers to its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(getApplicationContext());
        }
    }


    /**
     * Create and show a simple notification containing the received GCM message.
     *
     * @param message GCM message received.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();

        // Example: collapse_key "orders" with title "Sale" shows "Sale"; with an empty or missing
        // title it shows "orders".
        String fromCollapseKey = data.get(COLLAPSE_KEY);
        String title = data.get(TITLE);
        if (!StringUtil.isEmpty(title)) {
            //overwrite fromCollapseKey
            fromCollapseKey = title;
        }

        String messageText = data.get(MESSAGE);
        // A missing long text becomes "", so the length check never gets null.
        String messageTextLong = data.get(MESSAGE_LONG) == null ? "" : data.get(MESSAGE_LONG);

        String imageUrl = data.get(IMAGE_URL);
        String bigImageUrl = data.get(BIG_IMAGE_URL);

        Intent delegateIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //Android 12+: the tap opens an activity, older versions go through the service
            delegateIntent = new Intent(getApplicationContext(), NotificationTrampolineActivity.class);
            delegateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            delegateIntent = new Intent(getApplicationContext(), PushStartAppService.class);
            delegateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // The push data and the local id both ride on the delegate intent, so the tap target can
        // tell which push and which notification it came from.
        intentBuilder.copyPushMap2IntentExtras(data, delegateIntent);
        // The id comes from the shared-preference counter and is used three times: as the intent
        // extra, as the PendingIntent request code and as the notification id.
        int localPushId = getNextNotifId(getBaseContext());
        intentBuilder.addLocalPushId(delegateIntent, localPushId);

        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //the launch activity is placed below the delegate activity
            Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
            // Without a launcher activity, only the delegate activity is started. With one,
            // getActivities starts the array in order, so the launcher activity sits below the
            // delegate. The first intent in the array needs FLAG_ACTIVITY_NEW_TASK.
            if (launchIntent != null) {
                launchIntent.setPackage(null);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Intent[] intentArray = new Intent[]{launchIntent, delegateIntent};
                List<Intent> intents = Arrays.asList(launchIntent, delegateIntent);
                intents.toArray();
                // FLAG_UPDATE_CURRENT replaces the extras if a PendingIntent with the same request
                // code still exists; Android 12+ requires an explicit mutability flag such as
                // FLAG_IMMUTABLE.
                pendingIntent = PendingIntent.getActivities(getApplicationContext(), localPushId, intentArray, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), localPushId, delegateIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }
        } else {
            // Before Android 12, the tap starts PushStartAppService, which decides whether to
            // broadcast to the running app or launch an activity.
            pendingIntent = PendingIntent.getService(getApplicationContext(), localPushId, delegateIntent, PendingIntent.FLAG_IMMUTABLE);
        }


        String default_notification_channel_id = getResources().getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(getApplicationContext());
            notificationBuilder = new NotificationCompat.Builder(this, default_notification_channel_id);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this);
        }

        notificationBuilder.setSmallIcon(R.drawable.ic_order_notification);

        boolean smallImageLoaded = false;
        // The image download runs inline before notify, so a slow image server delays the
        // notification. A failed load leaves smallImageLoaded false, and the default icon is used
        // further down.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            try {
                Bitmap bitmap = getBitmapfromUrl(imageUrl);
                if (bitmap != null) {
                    notificationBuilder.setLargeIcon(bitmap);
                    smallImageLoaded = true;
                }
            } catch (Exception e) {
                Log.e(TAG, "load " + imageUrl, e);
            }
        }

        boolean bigImageLoaded = false;
        if (bigImageUrl != null && !bigImageUrl.isEmpty()) {
            try {
                Bitmap bitmap = getBitmapfromUrl(bigImageUrl);
                if (bitmap != null) {
                    // Passing null to bigLargeIcon hides the large icon while the notification is
                    // expanded, so only the big picture shows.
                    notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .bigLargeIcon((Bitmap) null));
                    bigImageLoaded = true;
                }
            } catch (Exception e) {
                Log.e(TAG, "load bigImageUrl :" + bigImageUrl, e);
            }
        }
        //without a big image a long text gets the big text style
        if (!bigImageLoaded && messageTextLong != null && messageTextLong.length() > 32) {
            // Example: a 40-character long text with no big image gets BigTextStyle. A
            // 20-character text gets no style. A loaded big image always wins over the long text.
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(messageTextLong));
        }


        if (!smallImageLoaded) {
            //default image
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.dravirix_icon));
        }


        notificationBuilder
                .setContentTitle(fromCollapseKey)
                .setContentText(StringUtil.isEmpty(messageTextLong) ? messageText : messageTextLong)
                .setColor(getBaseContext().getResources().getColor(R.color.foregroundAbyss))
                .setContentIntent(pendingIntent);

        Notification notification = notificationBuilder.build();
        // Auto-cancel removes the notification when it is tapped. DEFAULT_SOUND only affects
        // devices before Android 8; from Android 8 on, the channel settings decide the sound.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id that is already shown replaces that notification instead of adding a
        // new one.
        notificationManager.notify(localPushId, notification);
    }

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        try {
            // A failed registration is only logged and is not retried here.
            pushRegistrationService.pushRegistration(refreshedToken, false);
        } catch (Exception e) {
            Log.e(TAG, "Refreshed push token : " + refreshedToken, e);
        }
    }


    private void createNotificationChannel(Context context) {
        try {

            // If the component is missing, the app is initialised from the context first. Any
            // remaining failure, such as l10NService being null, is caught and logged, and no
            // channel is created.
            if (Injector.INSTANCE.getApplicationComponent() == null) {
                android.util.Log.e(TAG, "No ApplicationComponent init..!");
                if (context != null) {
                    ApplicationInitializationHelper.initApplication(context);
                } else {
                    android.util.Log.e(TAG, "No getApplicationContext");
                }
            }

            String notificationChannelName = l10NService.getString(R.string.ux_default_push_channel);

            String notificationChannelId = context.getResources().getString(R.string.default_notification_channel_id);
            PushRegistrationService.createNotificationChannel(context, notificationChannelId, notificationChannelName, null);
        } catch (Exception e) {
            Log.e(TAG, "create notification channel", e);
        }
    }

    /**
     * Counter for notification ids. Example: stored 5 returns 6 and stores 6; nothing stored
     * returns 1; stored Integer.MAX_VALUE - 1 steps to MAX_VALUE, which wraps to 0. If preferences
     * fail, a random int is returned and nothing is stored.
     */
    public static int getNextNotifId(Context context) {
        int nextNotifId;
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            nextNotifId = prefs.getInt(PREFERENCE_LAST_NOTIF_ID, 0);
            ++nextNotifId;
            if (nextNotifId == Integer.MAX_VALUE) {
                //we start on 0
                nextNotifId = 0;
            }
            prefs.edit().putInt(PREFERENCE_LAST_NOTIF_ID, nextNotifId).apply();
        } catch (Exception e) {
            Log.e(TAG, "create notifaction id", e);
            nextNotifId = new Random().nextInt();
        }
        return nextNotifId;
    }

    /*
return bitmap of image url
*/
    public Bitmap getBitmapfromUrl(String imageUrl) {
        // Returns null for a null or empty URL, for any exception, or when BitmapFactory cannot
        // decode the stream. The request carries the app's user agent from UserAgentInterceptor.
        Bitmap bitmap = null;
        try {
            if (imageUrl == null || imageUrl.isEmpty()) {
                return null;
            }

            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.addRequestProperty("User-Agent", UserAgentInterceptor.userAgent);
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            return bitmap;

        } catch (Exception e) {
            Log.e(TAG, "load image " + imageUrl, e);
            return null;
        }
    }
}
