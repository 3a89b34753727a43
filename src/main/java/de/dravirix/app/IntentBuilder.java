/*
 * Builds and reads the Android intents the app passes between its screens, the system settings,
 * sharing and the calendar. The main path maps a Section's key to an activity class, stores the
 * section through the lazily created SectionLoader and returns an intent that carries the
 * section's loaded value. The other helpers set, test and clear marker extras on existing intents,
 * such as push data, consent, basket, TAN and overlay flags, under the shared key constants
 * declared here. PUSH_KEYS ties the push helpers together: copying, detecting and removing push
 * data all walk that same list.
 */
package de.dravirix.app;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.Settings;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import dagger.Lazy;

import de.dravirix.app.activities.AppFrameActivity;
import de.dravirix.app.activities.BasketWebViewActivity;
import de.dravirix.app.activities.DialogActivity;
import de.dravirix.app.activities.DialogNoToolbarActivity;
import de.dravirix.app.activities.DialogPopupActivity;
import de.dravirix.app.activities.ErrorscreenPageActivity;
import de.dravirix.app.activities.FullscreenImageGalleryActivity;
import de.dravirix.app.activities.FullscreenPageActivity;
import de.dravirix.app.activities.HomeAppFrameActivity;
import de.dravirix.app.activities.LoginActivity;
import de.dravirix.app.activities.SeatmapHandsOnActivity;
import de.dravirix.app.activities.WebViewActivity;
import de.dravirix.app.activities.tanvalidate.TanValidateActivity;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class IntentBuilder {
    /**
     * Every push helper loops over this list, so a key added here is at once copied, detected and
     * removed by those helpers. The values are compile-time constants, so referring to them before
     * their declarations below still yields their strings.
     */
    static String PUSH_KEYS[] = {
        IntentBuilder.PM_PUSH_TYPE, IntentBuilder.PM_OVERLAY_ID_KEY, IntentBuilder.PM_PUSH_TYPE_OVERLAY_KEY,
        IntentBuilder.PM_INAPP_LINK_KEY, IntentBuilder.PM_REFERER_INFO, IntentBuilder.PM_IMAGE_URL,
        IntentBuilder.PM_LOCAL_PUSH_ID, IntentBuilder.PM_BIG_IMAGE_URL};
    private static final String TAG = IntentBuilder.class.getSimpleName();
    private static final String INTENT_KEY_ARRAY = "IntentKeyArray";
    /**
     * Dagger's Lazy defers creating the loader until the first get() call and hands back that same
     * instance afterwards.
     */
    @Inject
    Lazy<SectionLoader> lazySectionLoader;
    @Inject
    Context appContext;

    public IntentBuilder() {
        // Both injected fields stay null until this call, so an instance must come from this
        // constructor before any method that uses them runs.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    public Intent buildActivityIntent(Context context, Section rootComponent) {
        return buildActivityIntent(context, rootComponent, false);
    }

    /**
     * Unknown keys are not rejected. They fall to the default branch, which wraps the section in
     * an error page and recurses. Only "web page" and "basket page" pass true for singleSection.
     */
    public Intent buildActivityIntent(Context context, Section rootComponent, boolean isHomeFrame) {
        // create intent and put loaded section to the persistence
        Class<? extends Activity> activityToRun;

        switch (rootComponent.getKey()) {
            case "login page":
                return buildActivityIntent(context, false, rootComponent, LoginActivity.class);
            case "dialog page":
                return buildActivityIntent(context, false, rootComponent, DialogActivity.class);
            case "page":
                // The isHomeFrame flag matters only for the "page" key. Every other key ignores
                // it.
                if (isHomeFrame) {
                    return buildActivityIntent(context, false, rootComponent, HomeAppFrameActivity.class);
                }
                return buildActivityIntent(context, false, rootComponent, AppFrameActivity.class);
            case "page with map":
                return buildActivityIntent(context, false, rootComponent, FullscreenPageActivity.class);
            case "single page":
                return buildActivityIntent(context, false, rootComponent, DialogActivity.class);
            case "seatmap handson page":
                return buildActivityIntent(context, false, rootComponent, SeatmapHandsOnActivity.class);
            case "fullscreen gallery":
                return buildActivityIntent(context, false, rootComponent, FullscreenImageGalleryActivity.class);
            case "errorscreen page":
                return buildActivityIntent(context, false, rootComponent, ErrorscreenPageActivity.class);
            case "fullscreen page":
                return buildActivityIntent(context, false, rootComponent, FullscreenPageActivity.class);
            case "dialog popup page":
                return buildActivityIntent(context, false, rootComponent, DialogPopupActivity.class);
            case "section page no toolbar":
                return buildActivityIntent(context, false, rootComponent, DialogNoToolbarActivity.class);
            case "web page":
                return buildActivityIntent(context, true, rootComponent, WebViewActivity.class);
            case "tan validate page":
                return buildActivityIntent(context, false, rootComponent, TanValidateActivity.class);
            case "basket page":
                // This case alone breaks out of the switch instead of returning, so the shared
                // call after the switch builds its intent with singleSection set.
                activityToRun = BasketWebViewActivity.class;
                break;
            case "ossVersion":
                return buildActivityIntent(context, false, rootComponent, OssLicensesMenuActivity.class);
            default:
                // The unknown section becomes the only child of a new section built with "page"
                // and a title model, so the error screen can still show what arrived.
                Section errorPage = new Section("page")
                        .withModel(Collections.singletonMap("title", "Invalid root component"))
                        .with(Collections.singletonList(rootComponent));

                errorPage.setUniqueID();
                // This recursion uses the two-argument overload, so isHomeFrame is false. If the
                // new section's key is "page", the second pass lands in the AppFrameActivity case
                // rather than looping back here.
                return buildActivityIntent(context, errorPage);
        }
        return buildActivityIntent(context, true, rootComponent, activityToRun);
    }

    private Intent buildActivityIntent(Context context, boolean singleSection, Section section, Class<? extends Activity> activityToRun) {
        // The section is written to the cache before the intent exists. The intent itself carries
        // only the getLoaded() value under SECTION_LOADED_EXTRA, not the section object.
        this.lazySectionLoader.get().persistPageInCache(section);
        Intent intentToRun = new Intent(context, activityToRun)
                .putExtra(SECTION_LOADED_EXTRA, section.getLoaded());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context. Starting from an Activity keeps the
        // new screen in the caller's task.
        if (!(context instanceof Activity)) {
            intentToRun.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (singleSection) {
            // The marker's value equals its key. Only its presence is set here, and nothing in
            // this class reads it back.
            intentToRun.putExtra("NoSectionContent", "NoSectionContent");
        }
        return intentToRun;
    }

    public Intent addInAppLink2Intent(Intent intent, ArrayList<InAppLinkContent> inAppLinkContents) {
        return intent.putExtra(RESULT_DATA_EVENTS, inAppLinkContents);
    }

    public ArrayList<InAppLinkContent> getInAppLinkListFromIntent(Intent intent) {
        // This is the counterpart of addInAppLink2Intent. The cast is unchecked, and a missing
        // extra yields null.
        return (ArrayList<InAppLinkContent>) intent.getSerializableExtra(RESULT_DATA_EVENTS);
    }

    public Intent addResultData(Intent intent, int requestCode) {
        return intent.putExtra(RESULT_DATA, requestCode);
    }

    public int getResultIntData(Intent intent) {
        // A null intent and a missing extra both give -1, so -1 means no result data either way.
        return intent != null ? intent.getIntExtra(RESULT_DATA, -1) : -1;
    }

    public static final String INTENT_BASKET_REMINDER = "basketReminder";

    public static void addBasketReminder(Intent intent, long expiredInMS) {
        // The value is stored as a long, so getBasketReminderDuration reads it back with
        // getLongExtra.
        intent.removeExtra(INTENT_BASKET_REMINDER);
        intent.putExtra(INTENT_BASKET_REMINDER, expiredInMS);
    }

    public static Long getBasketReminderDuration(Intent intent) {
        // This returns -1 when the intent is null or the extra is absent. The primitive long is
        // boxed into the Long return type.
        return intent != null ? intent.getLongExtra(INTENT_BASKET_REMINDER, -1) : -1L;
    }

    public static final String INTENT_CHECK_CONSENT = "ConsentCheck";

    public void addConsentCheck(Intent intent) {
        intent.putExtra(INTENT_CHECK_CONSENT, INTENT_CHECK_CONSENT);
    }

    public boolean isConsentCheck(Intent intent) {
        // The extra counts only when its value equals the marker string itself, so a leftover
        // value of any other text reads as false.
        return (INTENT_CHECK_CONSENT.equals(intent.getStringExtra(INTENT_CHECK_CONSENT)));
    }

    public void removeConsentCheck(Intent intent) {
        // The placeholder written here is removed on the next line, so the key ends absent and
        // isConsentCheck returns false.
        intent.putExtra(INTENT_CHECK_CONSENT, " ");
        intent.removeExtra(INTENT_CHECK_CONSENT);
    }

    private static final String INTENT_SHOW_BASKET = "showBasket";

    public static boolean isOpenBasket(Intent intent) {
        // This defaults to false when the extra is missing.
        return intent.getBooleanExtra(INTENT_SHOW_BASKET, false);
    }

    public static void addOpenBasket(Intent intent) {
        intent.putExtra(INTENT_SHOW_BASKET, Boolean.valueOf(true));
    }

    public static void removeOpenBasket(Intent intent) {
        intent.removeExtra(INTENT_SHOW_BASKET);
    }

    public void copyPushMap2IntentExtras(Map<String, String> data, Intent deeplink) {
        // Only non-null, non-empty values are copied. Keys missing from the map, or mapped to
        // empty strings, leave the intent unchanged.
        for (String key : PUSH_KEYS) {
            String value = data.get(key);
            if (isNotEmpty(value)) {
                deeplink.putExtra(key, value);
            }
        }
    }

    public void addLocalPushId(Intent intent, int pushId) {
        // The id is stored as a String on purpose. copyPushIntentExtras reads with getStringExtra,
        // which returns null for an int extra, so an int value would never be carried over.
        intent.putExtra(PM_LOCAL_PUSH_ID, Integer.valueOf(pushId).toString());
    }

    /**
     * This is a static copy between two intents. Values are read as strings, so a push key stored
     * with another type reads as null and is skipped like an empty value.
     */
    public static void copyPushIntentExtras(Intent sender, Intent receiver) {
        for (String key : PUSH_KEYS) {
            String value = sender.getStringExtra(key);
            if (isNotEmpty(value)) {
                receiver.putExtra(key, value);
            }
        }
    }

    private static boolean isNotEmpty(String check) {
        return (check != null && !check.isEmpty());
    }

    public static boolean isIntentFromPush(Intent intent) {
        if (intent != null) {
            for (String key : PUSH_KEYS) {
                // Presence alone decides, so a push key with an empty value still marks the intent
                // as coming from a push. Any key stored by copyPushMap2IntentExtras or
                // addLocalPushId counts.
                if (intent.hasExtra(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void removePushIntentData(Intent intent) {
        for (String key : PUSH_KEYS) {
            // This strips every push key, so isIntentFromPush returns false afterwards unless the
            // data is added again.
            intent.removeExtra(key);
        }
    }

    public static final String PM_TAN_VALIDATE = "tanValidate";

    public static boolean isIntentFromTanValidate(Intent intent) {
        // Only the key's presence is checked, not its value, and a null intent gives false.
        return ((intent != null) && (intent.hasExtra(PM_TAN_VALIDATE)));
    }

    public static void setTanValidate(Intent intent) {
        if (intent != null) {
            intent.putExtra(PM_TAN_VALIDATE, PM_TAN_VALIDATE);
        }
    }

    public static void removeTanValidate(Intent intent) {
        // Unlike setTanValidate, this does not guard against a null intent.
        intent.removeExtra(PM_TAN_VALIDATE);
    }

    public Intent createSystemSettingPushIntent(Context context) {
        Intent intent;
        // Notification channels exist from Android O on. On older versions the legacy
        // "app_package" and "app_uid" extras take the place of EXTRA_APP_PACKAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent();
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.appContext.getPackageName());
            // The notification manager comes from the context passed in, while the package name
            // and channel id come from the injected application context.
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Check if default notification channel exists.
            NotificationChannel mChannel =
                    mNotificationManager.getNotificationChannel(this.appContext.getResources().getString(R.string.default_notification_channel_id));
            // If the default channel is not registered, the intent targets that channel's settings
            // page by its id. Otherwise it opens the app-wide notification settings.
            if (mChannel == null) {
                // Change intent to open settings of the related notification channel
                intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, this.appContext.getResources().getString(R.string.default_notification_channel_id));
            } else {
                // Open the app's notification settings
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            }
        } else {
            intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", this.appContext.getPackageName());
            intent.putExtra("app_uid", this.appContext.getApplicationInfo().uid);
        }

        return intent;
    }

    public Intent createSystemSettingPermission(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent();
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.appContext.getPackageName());
            // On O and later the app-details screen is chosen by a "package:" URI built from the
            // caller context's package name. The EXTRA_APP_PACKAGE extra uses the application
            // context's name.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        } else {
            // Before O this opens the general application settings list, not a per-app page. The
            // package and uid go along as legacy extras.
            intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
            intent.putExtra("app_package", this.appContext.getPackageName());
            intent.putExtra("app_uid", this.appContext.getApplicationInfo().uid);
        }

        return intent;
    }

    public static final String PM_PUSH_TYPE = "push_type";
    public static final String PM_PUSH_TYPE_OVERLAY_KEY = "Overlay";
    public static final String PM_OVERLAY_ID_KEY = "overlay_id";
    public static final String PM_IMAGE_URL = "imageURL";
    public static final String PM_BIG_IMAGE_URL = "big_imageURL";
    public static final String PM_LOCAL_PUSH_ID = "LocalPushId";
    public static final String INTERNAL_URL_KEY = "InternalActivity";
    public static final String PM_INAPP_LINK_KEY = "in_app_link";
    public static final String PM_REFERER_INFO = "in_app_referer";

    /**
     * Reads the overlay ID from the intent extras.
     *
     * @return an overlay ID if its push_type is overlay, or null if not.
     */
    public String getOverlayId(Intent pushIntent) {
        // The push type is compared without regard to case, so "overlay" and "OVERLAY" both match
        // "Overlay". Any other push type, a missing type or a null intent returns null.
        if ((pushIntent != null) && PM_PUSH_TYPE_OVERLAY_KEY.equalsIgnoreCase(pushIntent.getStringExtra(PM_PUSH_TYPE))) {
            return pushIntent.getStringExtra(PM_OVERLAY_ID_KEY);
        }
        return null;
    }

    public void checkAndSetNoOverlay(Intent target, Intent sourceToCheck) {
        // This reads the marker from target and writes it onto sourceToCheck, so the flag flows
        // from the first argument to the second.
        String data = target.getStringExtra(INTENT_NO_OVERLAY);
        if (INTENT_NO_OVERLAY.equals(data)) {
            sourceToCheck.putExtra(INTENT_NO_OVERLAY, INTENT_NO_OVERLAY);
        }
    }

    public boolean isNotCheckOverlay(Intent target) {
        String data = target.getStringExtra(INTENT_NO_OVERLAY);
        // The value must equal the marker string. The "EMPTY" value left by removeNoOverlayCheck
        // therefore reads as false.
        return INTENT_NO_OVERLAY.equals(data);
    }

    public void setNoOverlayCheck(Intent target) {
        target.putExtra(INTENT_NO_OVERLAY, INTENT_NO_OVERLAY);
    }

    public void removeNoOverlayCheck(Intent target) {
        target.removeExtra(INTENT_NO_OVERLAY);
        // After removal the key is written again with "EMPTY", so it stays present. A later
        // mergeIntent from this intent then overwrites any marker the target holds, instead of
        // leaving it in place.
        target.putExtra(INTENT_NO_OVERLAY, "EMPTY");
    }

    public static final String INTENT_ERROR_KEY = "errorKey";

    public void addErrorKey(Intent targetIntent, String errorKey) {
        // A null key or a null intent is silently ignored, and any earlier error key is then kept.
        if (errorKey != null && targetIntent != null) {
            targetIntent.putExtra(INTENT_ERROR_KEY, errorKey);
        }
    }

    public String getErrorKey(Intent from) {
        if (from != null) {
            return from.getStringExtra(INTENT_ERROR_KEY);
        }
        return null;
    }

    public static final String LB_COOKIE_MANUIPULATON_KEY = "/KruemelMonsterHatHunger/";
    public static final String NAME_OFFLINE_TICKETS_PAGE = "offlinetickets";
    public static final String CREATE_CONTEXT_DONE = "createContextDone";
    public static final String INTENT_REFRESH_PAGE = "RefreshPage";
    public static final String LOGIN_PAGE = "login";
    public static final String OAUTH_LOGOUT_PAGE = "logout";
    public static final String OSS_VERSION_PAGE = "ossVersion";

    public String getInAppLink(Intent intent) {
        if (intent == null) {
            return null;
        }
        // This reads the in-app link that copyPushMap2IntentExtras or copyPushIntentExtras stored
        // under PM_INAPP_LINK_KEY.
        return intent.getStringExtra(PM_INAPP_LINK_KEY);
    }

    public String getInAppReferer(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getStringExtra(PM_REFERER_INFO);
    }

    public String getLocalPushId(Intent intent) {
        if (intent == null) {
            return null;
        }
        return intent.getStringExtra(PM_LOCAL_PUSH_ID);
    }

    public static final String OVERRIDE_PENDING_TRANSITION = "overridePendingTransition";
    private static final String BROADCAST_FILTER_ID = "_FilterID";

    public String getBroadCastFilterID(Context context) {
        // The id is the package name with "_FilterID" appended, for example "x.y" becomes
        // "x.y_FilterID". Every context in the same package therefore gets the same id.
        return (context.getPackageName() + BROADCAST_FILTER_ID);
    }

    public void mergeIntent(Intent from, Intent target) {
        if (from == null || target == null) {
            return;
        }
        // The target's data is replaced even when the source has none, so a null source URI clears
        // it.
        target.setData(from.getData());
        Bundle extras = from.getExtras();
        if (extras != null) {
            Set<String> params = extras.keySet();
            // Extras from the source overwrite target extras with the same key. Target keys
            // missing from the source stay as they are.
            target.putExtras(extras);
        }
    }

    public static void dumpIntent(Intent intent) {
        // All output goes to standard output and only in debug builds. In release builds this
        // method does nothing.
        if (BuildConfig.DEBUG) {
            if ((intent != null) && BuildConfig.DEBUG) {
                System.out.println("\nDumping Intent start [" + intent.getAction() + "]");
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    Set<String> keys = bundle.keySet();
                    Iterator<String> it = keys.iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        System.out.println("[" + key + "=" + bundle.get(key) + "]");
                    }
                }
                System.out.println("Dumping Intent end\n");

                Set<String> categories = intent.getCategories();
                if ((categories != null) && !categories.isEmpty()) {
                    Iterator<String> categoryIterator = categories.iterator();
                    while (categoryIterator.hasNext()) {
                        System.out.println("Intent Category:\t\t" + categoryIterator.next());
                    }
                    System.out.println();
                }

                // Intent action
                System.out.println("Intent Action:\t\t" + intent.getAction());
            }
        }
    }

    public Intent createShareIntent(String text, String url) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // With a url, the text field holds the text, a newline and then the url, and the text also
        // becomes the subject. For example, text "Hi" and url "u" give "Hi\nu" with subject "Hi".
        // Without a url only the text is sent.
        if (url != null) { //for subject
            sendIntent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, text);
        } else {
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        }
        return sendIntent;
    }

    public Intent createCalendarIntent(Map<String, String> eventToShare) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.Events.TITLE, Type.asString(eventToShare.get("name")));
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, Type.asString(eventToShare.get("location")));
        // The description joins the text and link on a newline and percent-encodes "$", "[" and
        // "]" in the link. The "link" entry must be present, because replace is called on it
        // directly.
        intent.putExtra(CalendarContract.Events.DESCRIPTION, Type.asString(eventToShare.get("text") + "\n" + eventToShare.get("link").replace("$", "%24").replace("[", "%5B").replace("]", "%5D")));
        // START TIME
        try {
            // The pattern "dd.MM.yy" takes a two-digit year. The parsed date sits at midnight, so
            // seconds start at zero before the time fields are set.
            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yy");
            Date dateFrom = (formatter.parse(Type.asString(eventToShare.get("date"))));
            // The end date is read through the two-argument Type.asString, with the start date's
            // value as the second argument.
            Date dateTo = (formatter.parse(Type.asString(eventToShare.get("dateTo"), Type.asString(eventToShare.get("date")))));

            formatter = new SimpleDateFormat("HH:mm");
            // Only hour and minute are taken from the parsed times. For example, "18:30" sets hour
            // 18 and minute 30 on the start day, in the device's default time zone.
            Date timeFrom = (formatter.parse(Type.asString(eventToShare.get("time"))));
            Date timeTo = (formatter.parse(Type.asString(eventToShare.get("time_until"))));
            Calendar beginTime = Calendar.getInstance();
            beginTime.setTime(dateFrom);
            beginTime.set(Calendar.HOUR_OF_DAY, timeFrom.getHours());
            beginTime.set(Calendar.MINUTE, timeFrom.getMinutes());
            beginTime.set(Calendar.MILLISECOND, 0);
            Calendar endTime = Calendar.getInstance();
            endTime.setTime(dateTo);
            endTime.set(Calendar.HOUR_OF_DAY, timeTo.getHours());
            endTime.set(Calendar.MINUTE, timeTo.getMinutes());
            endTime.set(Calendar.MILLISECOND, 0);
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis());
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis());
        } catch (ParseException e) {
            Log.e(TAG, "onShareCalendarEvent " + eventToShare, e);
        }
        return intent;
    }

    public static final String INTENT_CHECKIN_PARAMS = "CheckInParams";
    public static final String INTENT_ONSTART_ACTION =
            "isOnStartAction";
    public static final String INTENT_RESUME_START = "ResumeStart";

    public static final String SYSTEM_POST_EXPRESSION = "post_expression";
    public static final String SYSTEM_POST_TYPE = "post_type";

    public static final String INTENT_USERDATA_GET_URL_KEY = "userDataGet";
    public static final String INTENT_CUSTOM_TAB_UPDATE_SEQUENCE_URL = "CUSTOM_TAB_UPDATE_SEQUENCE_URL";

    public static final String SPOTIFY_SUBJECT = "SpotifySubmitter";

    /**
     * This is a non-debug counterpart to dumpIntent that returns the text instead of printing it.
     * It puts one field per line, and the intent must not be null.
     */
    public static String logFullIntentContent(Intent intent) {

        StringBuffer s = new StringBuffer();
        s.append("Package: " + intent.getPackage()).append("\n");
        s.append("Action: " + intent.getAction()).append("\n");
        s.append("Type: " + intent.getType()).append("\n");

        printCategories(s, intent.getCategories());
        s.append("Component: " + intent.getComponent()).append("\n");

        s.append("Data String: " + intent.getDataString()).append("\n");

        printExtras(s, intent.getExtras());

        return s.toString();
    }

    private static void printExtras(StringBuffer buffer, Bundle extras) {
        // The output tells a missing bundle apart from an empty one, so a log shows which of the
        // two occurred.
        if (extras == null) {
            buffer.append("Extras: null").append("\n");
        } else if (extras.isEmpty()) {
            buffer.append("Extras: not null, but empty").append("\n");
        } else {
            for (String key : extras.keySet()) {
                buffer.append("Extra: " + key + ": " + extras.get(key)).append("\n");
            }
        }
    }

    private static void printCategories(StringBuffer s, Set<String> categories) {
        if (categories == null) {
            s.append("Categories: null").append("\n");
        } else if (categories.isEmpty()) {
            s.append("Categories: not null, but empty").append("\n");
        } else {
            for (String category : categories) {
                s.append("Category: " + category).append("\n");
            }
        }
    }

    public static final String IGNORE_PASS_DIALOG = "androidIgnorePassDialog";

    public static final String INTENT_HAS_TO_SYNC_MEDIA = "hasToSyncMedia";

    public static final String INTENT_NO_OVERLAY = "NoOverlayCheck";

    public static final String INTENT_OVERLAY = "overlay";

    public static final String INTENT_CHECK_PUSH_SETTINGS = "CheckPushSettigs";

    /**
     * Only String values are copied. Their keys are recorded in a list stored under
     * INTENT_KEY_ARRAY, which intent2Map later needs in order to find them. A null map writes
     * nothing, not even an empty key list.
     */
    public static void map2Intent(final String tag, Intent resultIntent, Map<String, Object> input) {
        if (input == null) {
            return;
        }

        ArrayList<String> keyArray = new ArrayList<>();

        for (Map.Entry<String, Object> entry : input.entrySet()) {
            if (entry.getValue() instanceof String) {
                // The key is recorded before putExtra, so it stays in the list even if the copy
                // throws.
                keyArray.add(entry.getKey());
                try {
                    // copy all Strings to the intent
                    resultIntent.putExtra(entry.getKey(), (String) entry.getValue());
                } catch (Exception e) {
                    Log.e(tag, "convert map key :'" + entry.getKey() + ", entry :'" + entry.getValue() + "'", e);
                }
            }
        }
        // The list is written after the loop, so it replaces any String value the map itself held
        // under "IntentKeyArray".
        resultIntent.putStringArrayListExtra(INTENT_KEY_ARRAY, keyArray);
    }

    /**
     * This reads back only keys named in the stored key list and drops empty values. For example,
     * a map of a="x", b=5 and c="" gives extras a and c, but this returns only a="x". A null
     * intent or any exception is logged and yields an empty map, never null.
     */
    public static Map<String, String> intent2Map(final String tag, Intent taskResultIntent) {
        Map<String, String> tmpMap = new HashMap<>();
        try {
            ArrayList<String> keyArray = taskResultIntent.getStringArrayListExtra(INTENT_KEY_ARRAY);

            if ((keyArray != null) && !keyArray.isEmpty()) {
                for (String key : keyArray) {
                    String data = taskResultIntent.getStringExtra(key);
                    if (StringUtil.isNotEmpty(data)) {
                        tmpMap.put(key, data);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(tag, "intent2Map", e);
        }
        return tmpMap;
    }

    public static final String CHECKIN_PAGE = "checkin";
    public static final String CHECKIN_SCAN_PAGE = "checkinScan";
    public static final String SIDE_MENU_SECTION_EXTRA = "side menu section";
    public static final String RESULT_DATA = "resultData";
    public static final String RESULT_DATA_EVENTS = "resultDataEvents";
    public static final String SECTION_LOADED_EXTRA = "sectionLoaded";
    public static final String TRACKING_CONSENT_PAGE = "trackingConsent";
    public static final String INTENT_CONSENT_PAGE = "ConsentPage";
    public static final String APP_SETTING = "app_setting";

    /**
     * These request and result codes hold distinct values, so a single onActivityResult can tell
     * the callers apart. Any code added here must not reuse a value listed below.
     */
    public static final int REQUEST_CODE_OAUTH_END_SESSION = 8111;
    public static final int REQUEST_CODE_OAUTH_RC_AUTH = 8100;
    public static final int REQUEST_CODE_HANDSON_RESULT = 7100;
    public static final int REQUEST_CODE_START_PAGE = 6100;
    public static final int REQUEST_CODE_INAPP_RESULT = 4211;
    public static final int REQUEST_CODE_CROME_TAB_BROWSER = 8120;
    public static final int REQUEST_CODE_OVERLAY_RESULT = 7110;
    public static final int REQUEST_CODE_SYSTEM_SETTING = 7120;
    public static final int REQUEST_CODE_CONSENT_PAGE = 7170;

    public static final int REQUEST_CODE_SCAN_HELP = 7140;
    public static final int RESULT_CODE_GO_BACK_MULTIPLE_TIMES = 6110;
    public static final int RESULT_CODE_CALLBACK_AFTER_PASS_TICKET = 700;
    public static final int RESULT_CODE_CALLBACK_AFTER_ERROR = 777;
    public static final int RESULT_CODE_ACTIVATE_LOCATION_SERVICES = 666;
    public static final int REQUEST_CODE_GOOGLE_WALLET_SAVE = 9100;
    public static final int REQUEST_CODE_GET_BARCODE = 7130;
    public static final int REQUEST_CODE_PASS_VALIDATE = 8130;
    public static final int REQUEST_CODE_PHONE_SIGNATURE = 7150;
    public static final int REQUEST_SPOTIFY_AUTH_TOKEN = 7180;
    public static final int REQUEST_SPOTIFY_CODE_TOKEN = 7190;
    public static final int REQUEST_CODE_GET_SEAT_INFO = 7160;
    public static final int REQUEST_CODE_DRAVIRIX_PASS_SHARE = 800;

    public static final int RESULT_DATA_MORE_TICKETS = 42;

}
