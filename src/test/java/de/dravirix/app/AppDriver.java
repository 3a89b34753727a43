/*
 * Keeps its own stack of Robolectric activity controllers alongside the app, with the top first.
 * launch pushes the first activity. step starts the activities the app starts in its own package,
 * pops finished ones and sends their results back, and records every other started intent in sent.
 * Every user action ends in settle, which repeats step (50 ms of main-looper time plus a redraw)
 * until the screen text has not changed for a second and no worker thread runs. Lookups, screen
 * text, drawing and touches prefer a showing popup, then a dialog of the top activity, then the
 * activity. With a console from host, permission requests wait for answer, and sounds and other
 * apps are printed; without one, grantPermissions answers at once.
 */
package de.dravirix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RemoteViews;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsService;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;

import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.services.gcm.DravirixFirebaseMessagingService;
import de.dravirix.app.widget.NewsWidgetProvider;
import de.dravirix.app.widget.NewsWidgetService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Plays the platform and the user for the app under Robolectric: starts activities as they are started, runs the
 * main looper until the screen settles, finishes and resumes them, and taps, types and goes back.
 */
public class AppDriver {

    /**
     * The top of the task is at the head: push and peek work there, and iteration runs from top to
     * bottom. The stack is empty until launch, so top() and everything built on it need launch
     * first.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * The request already handled. The shadow keeps returning its last request, so comparing by
     * identity handles each request once.
     */
    private ShadowActivity.PermissionsRequest lastAsked;
    /** Answer of the platform's permission dialog, as the user gives it. */
    public boolean grantPermissions;
    /** Intents the app sent to other apps (no component, or another app's), in order. */
    public final List<Intent> sent = new ArrayList<>();
    /**
     * The app host's console (null in tests): the phone tells there what the user sees or hears besides the app's
     * screen (another app opening, sound), and a permission request waits on the screen for the user's answer.
     */
    private PrintStream console;
    /**
     * Set only when a console is present and cleared by answer; while it is set, screen() lists
     * the request and launch stops waiting.
     */
    private ShadowActivity.PermissionsRequest asking;
    /**
     * The activity on top when the request was seen; the answer goes to it even if another
     * activity is on top by then.
     */
    private Activity askedBy;
    /**
     * Copy-on-write because listen removes ended players while it iterates, which would fail on a
     * plain list.
     */
    private final List<MediaPlayer> players = new CopyOnWriteArrayList<>();
    /**
     * The state listen last saw for each player; a player it has never seen maps to null.
     */
    private final Map<MediaPlayer, ShadowMediaPlayer.State> heard = new HashMap<>();
    /** The notifications shown so far, numbered as newNotifications printed them. */
    private final List<Notification> notifications = new ArrayList<>();

    /** The phone of the app host: on Wi-Fi with internet, its media player plays, it has music, and it tells the user on this console. */
    public AppDriver host(PrintStream console) {
        this.console = console;
        // Both the older NetworkInfo and the NetworkCapabilities are set up, so code that asks
        // either one sees a connected, validated Wi-Fi network with internet.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        // Every clip's length comes from clip, and every player created is collected for listen.
        ShadowMediaPlayer.setMediaInfoProvider(AppDriver::clip);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Registers MediaStoreRows under the media authority, so queries of the platform's media
        // provider reach it.
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        return this;
    }

    public AppDriver launch(Intent intent, Class<? extends Activity> activity) {
        // as the platform does, the activity on top has the window focus (drop-downs of text fields show only then)
        stack.push(Robolectric.buildActivity(activity, intent).setup().windowFocusChanged(true));
        // After this settle, up to 20 more run while the splash activity stays on top with no
        // dialog and no permission request; each settle needs at least a second of quiet to end.
        settle();
        // a cold start can stay quiet for over a second while the splash waits for the server
        for (int i = 0; i < 20 && top() instanceof StartActivity && dialog() == null && asking == null; i++) settle();
        return this;
    }

    public Activity top() {
        // Throws NullPointerException before launch, because the stack is empty.
        return stack.peek().get();
    }

    public AppDriver tap(String textOrId) {
        // of several views that show the text, the one that takes the tap is meant
        View v = find(textOrId, AppDriver::takesTap);
        // Climbs from the found view to the first clickable ancestor; a list row met on the way
        // gets the list's item click instead.
        while (v != null && !v.isClickable()) {
            if (isListRow(v)) {
                // A finger on a row of a list reaches the list's item click.
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                // The adapter position can differ from the child index once the list has scrolled.
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return settle();
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // Also reached when nothing on the screen matches; the screen text in the message shows
        // what was there.
        if (v == null) throw new IllegalArgumentException("nothing to tap: " + textOrId + "\n" + screen());
        // as the platform's touch handling does, a disabled view takes the touch without a click
        if (!v.isEnabled()) throw new IllegalStateException("not enabled: " + textOrId);
        // performClick calls the click handling directly; no touch events are sent, unlike in
        // touch().
        v.performClick();
        settle();
        return this;
    }

    /** A finger down and up at a point of screen.png: on the dialog drawn over the activity if one shows, else on the activity. */
    public AppDriver touch(float x, float y) {
        // A showing dialog takes the touch, since it covers the activity in screen.png.
        Dialog dialog = dialog();
        if (dialog != null) {
            View root = top().getWindow().getDecorView(), window = dialog.getWindow().getDecorView();
            // Turns screen.png coordinates into the dialog window's own by undoing the centring
            // that draw applies. Example: a 1080 x 1920 screen with an 800 x 600 dialog window
            // gives offsets of 140 and 660, so a touch at (500, 900) reaches the dialog at (360,
            // 240).
            x -= (root.getWidth() - window.getWidth()) / 2f;
            y -= (root.getHeight() - window.getHeight()) / 2f;
        }
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart and sharing one down time, make a tap
        // for the views' own touch handling.
        for (MotionEvent e : new MotionEvent[] {MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0),
                MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0)}) {
            if (dialog != null) dialog.dispatchTouchEvent(e);
            else top().dispatchTouchEvent(e);
        }
        return settle();
    }

    /** The user's answer to the permission request on the screen. */
    public AppDriver answer(boolean allow) {
        if (asking == null) throw new IllegalStateException("no permission request on the screen");
        // Cleared before answering, so the screen no longer lists the request once the app reacts
        // to it.
        ShadowActivity.PermissionsRequest request = asking;
        asking = null;
        answer(askedBy, request, allow);
        return settle();
    }

    private static void answer(Activity activity, ShadowActivity.PermissionsRequest asked, boolean granted) {
        // One result per requested permission, all the same: the dialog here allows or denies the
        // whole request.
        int[] answer = new int[asked.requestedPermissions.length];
        Arrays.fill(answer, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting in the application's shadow as well makes later permission checks agree with
        // the answer; a denial leaves earlier grants as they are.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // as the platform's delivery of the answer does, the request is over (else a next request is refused at once)
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer);
    }

    public AppDriver type(String id, String text) {
        View field = find(id);
        // the number of a text input layout reaches its field
        if (field instanceof TextInputLayout) field = ((TextInputLayout) field).getEditText();
        // A view that is neither an EditText nor a layout holding one is refused, so text never
        // goes into a label that happens to match.
        if (!(field instanceof EditText)) throw new IllegalArgumentException("no field to type in: " + id + "\n" + screen());
        ((EditText) field).setText(text);
        // setText runs the field's text watchers at once; settle then lets whatever they post run.
        settle();
        return this;
    }

    public AppDriver back() {
        // As the platform does for the back key: the dialog shown over the activity, else the activity's onBackPressed.
        Dialog dialog = dialog();
        // Dialog.onBackPressed cancels a cancelable dialog, which also fires its cancel listener.
        if (dialog != null) dialog.onBackPressed();
        else top().onBackPressed();
        settle();
        return this;
    }

    /** Runs the main looper until nothing changes and no background thread works for a second (at most 30 s). */
    public AppDriver settle() {
        // quietSince restarts whenever anything happens. The loop ends once it is over a second
        // old, or at the 30 s deadline however busy the app stays.
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 30000;
        String last = "";
        while (System.currentTimeMillis() < end) {
            // When an activity started or ended or a request was answered, the next step runs at
            // once, without the 50 ms sleep.
            if (step()) {
                quietSince = System.currentTimeMillis();
                continue;
            }
            String now = screen();
            // Example: the screen text changes at 0.4 s and then stays the same with no worker
            // running; the loop ends just after 1.4 s.
            if (!now.equals(last) || working()) {
                last = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1000) {
                break;
            }
            try {
                // Real time passes as well, so background threads get the chance to answer while
                // the looper waits.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends settling early.
                break;
            }
        }
        return this;
    }

    /**
     * While the user looks at the screen until a line is typed (put in {@code typed}), the phone runs on as time goes: what
     * it does meanwhile (another app opened, a sound, a notification) prints as it happens.
     */
    public String waitForLine(BlockingQueue<String> typed) throws InterruptedException {
        // step sits in the update part of the loop, so the first poll comes before any step. Each
        // round waits up to 50 ms of real time for a line, prints new notifications and then
        // advances the phone by one step. host must have set console first, because notifications
        // are always printed to it.
        for (String line; ; step()) {
            if ((line = typed.poll(50, TimeUnit.MILLISECONDS)) != null) return line;
            console.print(newNotifications());
        }
    }

    /**
     * 50 ms of the phone's time: the main looper runs, the screen is drawn, started activities start and finished ones end,
     * other apps are opened; true when an activity started or ended or a permission request was answered.
     */
    private boolean step() {
        // The main looper's clock goes on as time does, so delayed posts and animations run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        draw();
        // Takes one started intent per step; others wait for later steps, and settle keeps
        // stepping without a pause while step returns true.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only an explicit intent for a class of the app's own package is started here, and
        // starting it ends the step.
        if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            // start may also hand a CLEAR_TOP intent to an existing activity instead of pushing a
            // new one.
            start(next);
            return true;
        } else if (next != null && !String.valueOf(next.getAction()).endsWith("REQUEST_PERMISSIONS")) {
            // The platform's permission dialog, started by requestPermissions, is left out here;
            // the request is handled through the shadow below.
            sent.add(next);
            if (console != null) console.println("the phone opens another app: " + describe(next));
        }
        // Without a console, sounds are not tracked at all.
        if (console != null) listen();
        Activity top = top();
        ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
        // Requests are seen on the top activity only.
        if (asked != null && asked != lastAsked) {
            lastAsked = asked;
            if (console != null) {
                // the platform's dialog stays until the user answers
                asking = asked;
                askedBy = top;
            } else {
                // Without a console, the request is answered on the spot with grantPermissions,
                // and true makes settle step again at once.
                answer(top, asked, grantPermissions);
                return true;
            }
        }
        boolean ended = false;
        // The last activity is never popped, even when it is finishing, so top() always has one to
        // return. Several finished activities in a row all end in the same step, top first.
        while (stack.size() > 1 && top().isFinishing()) {
            // As the platform does: the one below comes back before the finished one stops.
            ActivityController<? extends Activity> finished = stack.pop();
            Activity done = finished.pause().get();
            stack.peek().restart();
            try {
                // As the platform does, a result goes to the activity that asked for it before it resumes.
                shadowOf(stack.peek().get()).receiveResult(finished.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            } catch (NullPointerException e) {
                // receiveResult fails with a NullPointerException carrying this message when no
                // activity below started the finished one for a result; that case is skipped, and
                // any other exception is rethrown.
                if (!String.valueOf(e.getMessage()).startsWith("No intent matches")) throw e;
            }
            // The activity below gets window focus again, which drop-downs of text fields need.
            stack.peek().resume().windowFocusChanged(true);
            finished.stop().destroy();
            ended = true;
        }
        return ended;
    }

    /** An intent as the phone hands it to another app: action, data, type, package and extras. */
    private static String describe(Intent intent) {
        // The lines after the first list the extras, one indented line per key. A nested Intent is
        // described the same way, an object array is shown as its elements, and anything else is
        // trimmed with its line breaks turned into spaces.
        StringBuilder out = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) out.append(' ').append(intent.getDataString());
        if (intent.getType() != null) out.append(" type ").append(intent.getType());
        if (intent.getPackage() != null) out.append(" package ").append(intent.getPackage());
        Bundle extras = intent.getExtras();
        // getExtras is null when the intent has no extras; the loop then runs over an empty list.
        for (String key : extras != null ? extras.keySet() : List.<String>of()) {
            Object value = extras.get(key);
            out.append("\n    ").append(key).append(" = ").append(value instanceof Intent ? describe((Intent) value)
                    : value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value).trim().replace('\n', ' '));
        }
        return out.toString();
    }

    /** Tells what the app's media players play, as the user hears it: when a clip starts, pauses, ends or stops. */
    private void listen() {
        for (MediaPlayer player : players) {
            ShadowMediaPlayer shadow = shadowOf(player);
            // put records the state seen now and returns the one seen before, which is null for a
            // player met for the first time.
            ShadowMediaPlayer.State now = shadow.getState(), was = heard.put(player, now);
            // An ended player is dropped from both collections; a change into END from STARTED is
            // still printed below as stopped.
            if (now == ShadowMediaPlayer.State.END) {
                players.remove(player);
                heard.remove(player);
            }
            // Only changes into or out of STARTED are heard. Example: IDLE to PREPARED prints
            // nothing, PREPARED to STARTED prints plays, STARTED to PLAYBACK_COMPLETED prints
            // played to its end, and STARTED to STOPPED prints stopped.
            if (now == was || (now != ShadowMediaPlayer.State.STARTED && was != ShadowMediaPlayer.State.STARTED)) continue;
            String how = now == ShadowMediaPlayer.State.STARTED ? "plays " : now == ShadowMediaPlayer.State.PAUSED ? "paused "
                    : now == ShadowMediaPlayer.State.PLAYBACK_COMPLETED ? "played to its end " : "stopped ";
            // The duration, in ms, comes from clip through the media info provider and is printed
            // as seconds.
            console.println("sound: " + how + name(shadow.getDataSource()) + " (" + player.getDuration() / 1000f + " s)");
        }
    }

    /** The length of a clip as the phone's player finds it: a WAV file's from its header, else half a minute. */
    private static ShadowMediaPlayer.MediaInfo clip(DataSource source) {
        // The data source's text is opened as a URL, so a plain path without a scheme fails and
        // gets the default length.
        try (InputStream in = new URL(name(source)).openStream()) {
            ByteBuffer header = ByteBuffer.wrap(in.readNBytes(44)).order(ByteOrder.LITTLE_ENDIAN);
            // The first four bytes must equal the constant. The length in ms is the int at offset
            // 40 times 1000, divided by the int at offset 28; the multiplication is done in long
            // so it cannot overflow. Example: 176400 and 88200 give 2000 ms. A short file or a
            // zero divisor throws and falls through to the default.
            if (header.getInt(0) == 0x46464952) return new ShadowMediaPlayer.MediaInfo((int) (header.getInt(40) * 1000L / header.getInt(28)), 0);
        } catch (IOException | RuntimeException e) {
            // not a file the phone can read the length of
        }
        // Any other clip plays for 30 s.
        return new ShadowMediaPlayer.MediaInfo(30000, 0);
    }

    private static String name(DataSource source) {
        try {
            // Reads DataSource's private field of that name; if reflection fails, the object's own
            // text is used.
            Field name = DataSource.class.getDeclaredField("dataSource");
            name.setAccessible(true);
            return String.valueOf(name.get(source));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(source);
        }
    }

    /** A thread of RxJava, OkHttp or an executor is running: an answer may still be on its way to the main looper. */
    private static boolean working() {
        // Thread.getAllStackTraces covers every live thread of the JVM, not only the app's.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getName();
            // Only threads running right now count, named as RxJava's schedulers, OkHttp and the
            // default thread factory of Executors name them; a pool thread idly waiting for work
            // does not keep settle going.
            if (t.getState() == Thread.State.RUNNABLE && (name.startsWith("Rx") || name.startsWith("OkHttp") || name.startsWith("pool-"))) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            // Only the component's class name is used; a class missing from the class path is
            // reported and the intent is dropped.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // As the platform does with FLAG_ACTIVITY_CLEAR_TOP (AppAuth's redirect): the activity of that class in the task
            // gets the intent, those above it finish.
            ActivityController<? extends Activity> target = null;
            // Iteration runs from the top and only the first match is kept, so the target is the
            // topmost activity of that class; without CLEAR_TOP there is never a target.
            for (ActivityController<? extends Activity> c : stack) {
                if (target == null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && c.get().getClass() == cls) target = c;
            }
            if (target != null) {
                while (stack.peek() != target) stack.pop().pause().stop().destroy();
                // The reused activity gets the intent through onNewIntent between pause and resume
                // and is not created again.
                target.pause().newIntent(intent).resume().windowFocusChanged(true);
                return;
            }
            // As the platform does: the new activity is resumed before the one it covers stops.
            ActivityController<? extends Activity> below = stack.peek();
            if (below != null) below.pause().windowFocusChanged(false);
            // setup creates, starts and resumes the new activity, so it is resumed before the
            // covered one is stopped just below.
            ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true);
            if (below != null) below.stop();
            // An activity that finished itself when starting this one is destroyed, as the platform does.
            if (below != null && below.get().isFinishing()) stack.pop().destroy();
            stack.push(started);
            // Only the task's first activity is its root (back on a root goes to the system, on any other it finishes).
            shadowOf(top()).setIsTaskRoot(stack.size() == 1);
        } catch (ClassNotFoundException e) {
            // Printed to standard output rather than thrown, so a test goes on with the current
            // stack.
            System.out.println("cannot start " + intent);
        }
    }

    /** The view with this id or text: in a popup window first, then in the dialog shown over the activity, then in the activity. */
    public View find(String key) {
        // Any view with the key counts, clickable or not.
        return find(key, v -> true);
    }

    /** As find(key), where of several views that show the text the first that is meant counts. */
    private View find(String key, Predicate<View> meant) {
        // Each level is searched only when the one above is absent or has no match; a popup shows
        // over the dialog, and the dialog over the activity.
        View v = popup() != null ? find(popup().getContentView().getRootView(), key, meant) : null;
        v = v == null && dialog() != null ? find(dialog().getWindow().getDecorView(), key, meant) : v;
        return v != null ? v : find(top().getWindow().getDecorView(), key, meant);
    }

    /**
     * Example: the key 12 looks up id 12 directly, while ok_button is looked up as an id name in
     * the app's package; only when that gives no view is the key matched as text.
     */
    private static View find(View root, String key, Predicate<View> meant) {
        // a number is the id the screen prints for a view without a resource name
        int id = key.matches("\\d+") ? Integer.parseInt(key) : root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        // An id that resolves but is not on this screen falls back to a text search for the same
        // key.
        View v = id != 0 ? root.findViewById(id) : null;
        return v != null ? v : findText(root, key, meant);
    }

    /** The view or a view around it takes a touch: it is clickable, or a row of a list. */
    private static boolean takesTap(View v) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || isListRow(v)) return true;
        }
        return false;
    }

    /** A row of a list (not of a drop-down's spinner): a touch on it is the list's item click. */
    private static boolean isListRow(View v) {
        // Spinners are AdapterViews too, but the item a spinner shows is not a list row, so a tap
        // on it climbs on to the spinner itself.
        return v.getParent() instanceof AdapterView && !(v.getParent() instanceof AbsSpinner);
    }

    /** The top activity's dialog that is showing, if any. */
    public Dialog dialog() {
        Dialog top = null;
        // The shadow lists every dialog shown so far, so only those still showing count.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            // A dialog whose context leads to no activity counts for whichever activity is on top;
            // of several matches, the last in the list wins.
            if (d.isShowing() && (!(c instanceof Activity) || c == top())) top = d;
        }
        return top;
    }

    /** The popup window showing over the screen (a drop-down list, a tooltip), if any: one of an activity that is no longer shown is not seen. */
    public PopupWindow popup() {
        // Only the latest popup is ever considered; an earlier popup still showing under it is not
        // seen.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // as the platform's window of a popup, it is attached to the window of the view it was shown at
        IBinder over = popup != null && popup.isShowing() ? popup.getContentView().getApplicationWindowToken() : null;
        // A popup counts only while it is attached to the top activity's window or to the showing
        // dialog's window.
        return over != null && (over == top().getWindow().getDecorView().getWindowToken()
                || dialog() != null && over == dialog().getWindow().getDecorView().getWindowToken()) ? popup : null;
    }

    private static View findText(View v, String text, Predicate<View> meant) {
        // Hidden and gone views are skipped together with everything inside them.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Matching ignores case and surrounding blanks; an EditText can match by its text here or
        // by its hint on the next line.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text) && meant.test(v)) return v;
        if (v instanceof EditText && String.valueOf(((EditText) v).getHint()).trim().equalsIgnoreCase(text) && meant.test(v)) return v;
        // The search is depth-first in child order, so a view earlier in the tree wins over a
        // later one, and a parent wins over its children.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text, meant);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity, then each visible view with an id or a text: id | class | text; then those of a dialog and a popup shown over it. */
    public String screen() {
        // Example line: ok_button | Button | OK. Sections follow in the order activity, dialog,
        // permission request, popup.
        StringBuilder out = describe(top().getWindow().getDecorView(), new StringBuilder("== " + top().getClass().getName() + "\n"));
        if (dialog() != null) describe(dialog().getWindow().getDecorView(), out.append("== dialog\n"));
        if (asking != null) {
            // The request stays here until answer is called and lists the permissions as the app
            // asked for them.
            out.append("== permission request\nAllow the app: ").append(String.join(", ", asking.requestedPermissions)).append("? (allow / deny)\n");
        }
        if (popup() != null) describe(popup().getContentView().getRootView(), out.append("== popup\n"));
        return out.toString();
    }

    private static StringBuilder describe(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        String id = "";
        // Ids whose top eight bits are zero belong to no resource package, so they are printed as
        // a number, which find accepts back.
        if (v.getId() != View.NO_ID && v.getId() >>> 24 == 0) {
            id = String.valueOf(v.getId());
        } else if (v.getId() != View.NO_ID) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = String.valueOf(v.getId());
            }
        }
        // Line breaks become spaces, so each view stays on one line of the listing.
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : v instanceof WebView ? loaded((WebView) v) : "";
        // An empty field shows its hint instead, marked with the prefix hint.
        if (text.isEmpty() && v instanceof EditText && ((EditText) v).getHint() != null) text = "hint: " + ((EditText) v).getHint();
        // a scroll view shows that what it holds scrolls
        if (!id.isEmpty() || !text.isEmpty() || v instanceof ScrollView || v instanceof NestedScrollView) {
            // A view with no id prints - in the id column; a view with no id, no text and no
            // scrolling prints nothing, though its children are still listed.
            out.append(id.isEmpty() ? "-" : id).append(" | ").append(v.getClass().getSimpleName())
                    .append(text.isEmpty() ? "" : " | " + text).append('\n');
        }
        // The listing is flat, with no indentation: children follow their parent in tree order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** What a web view shows: the address it loaded, or the text of the page it was given. */
    private static String loaded(WebView web) {
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        // A javascript: call is not the page's address, so the given page data is described
        // instead.
        if (url != null && !url.startsWith("javascript:")) return url;
        // Data given with a base URL wins over data given without one.
        String html = shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL().data
                : shadow.getLastLoadData() != null ? shadow.getLastLoadData().data : null;
        if (html == null) return "";
        // Style and script blocks are removed together with their content before the HTML becomes
        // text; the backreference makes each block end at its own closing tag. Whitespace then
        // collapses to single spaces.
        String text = Html.fromHtml(html.replaceAll("(?is)<(style|script)[^>]*>.*?</\\1>", ""), Html.FROM_HTML_MODE_COMPACT).toString().replaceAll("\\s+", " ").trim();
        // Example: a page with 250 characters of text shows its first 100 followed by three dots.
        return "page: " + (text.length() > 100 ? text.substring(0, 100) + "..." : text);
    }

    /**
     * Saves what the phone shows right now as a PNG at this path; PNG ignores the quality value.
     */
    public void shot(String file) throws IOException {
        Bitmap bitmap = draw();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Draws the activity, a popup window and a dialog over it, as the display does each frame: views that slide or scroll (drawer, pager) move on when drawn. */
    private Bitmap draw() {
        // The top activity's decor view sets the bitmap size, so any part of a popup or dialog
        // that reaches past it is cut off.
        View root = top().getWindow().getDecorView();
        // At least 1 x 1, because a bitmap cannot have zero size and the decor view may not be
        // laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A popup is drawn at its own screen position, and the canvas is moved back afterwards so
        // the dialog's centring starts from the origin.
        if (popup() != null) {
            View window = popup().getContentView().getRootView();
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.translate(-at[0], -at[1]);
        }
        if (dialog() != null) {
            View window = dialog().getWindow().getDecorView();
            // The whole picture, popup included, is painted over before the dialog window is drawn
            // centred on it, using the same offsets that touch subtracts.
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        return bitmap;
    }

    // ---- the phone's own: its settings, its position, its music, its launcher's shortcuts ----

    /** The user allows the app a permission in the phone's settings. */
    public static void grant(String permission) {
        // Granted at once, with no dialog, for checks the app makes later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    /** The phone's GPS is at this position, as an emulator's geo fix puts it: Play services' location gives it (HostLocationServices). */
    public static void location(double latitude, double longitude) {
        // The location gets the current time as its time stamp; simulateLocation then hands it to
        // the GPS provider of the location manager.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager gps = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(gps).simulateLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The phone's music, as the platform's media provider gives it: a few tracks of a few artists. */
    public static class MediaStoreRows extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The columns come from the caller's projection, and each row gives two values, artist
            // then file name, so a projection of any other length makes addRow throw.
            MatrixCursor rows = new MatrixCursor(projection);
            // The same four rows answer every query, whatever the URI, selection or sort order;
            // the first artist appears twice.
            for (String artist : new String[]{"Harbour Jazz Trio", "<unknown>", "Spring Orchestra", "Harbour Jazz Trio"}) {
                rows.addRow(new Object[]{artist, artist + ".mp3"});
            }
            return rows;
        }

        /**
         * Read-only and always available: the other operations do nothing and report no type, no
         * new row and no changed rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The app's dynamic shortcuts, as the launcher shows them on a long press of the app's icon (in the order of their ids). */
    public static List<ShortcutInfo> shortcuts() {
        // Copied, so sorting leaves the manager's list as it is; sorting by id gives the same
        // order whatever order the manager kept.
        List<ShortcutInfo> shortcuts = new ArrayList<>(RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts());
        shortcuts.sort(Comparator.comparing(ShortcutInfo::getId));
        return shortcuts;
    }

    /** A tap on a shortcut: the launcher starts its intent. */
    public AppDriver shortcut(ShortcutInfo shortcut) {
        // The shortcut's intent is started from the application; step then starts it if it names
        // an activity of the app.
        RuntimeEnvironment.getApplication().startActivity(shortcut.getIntent());
        return settle();
    }

    // ---- what reaches the phone from outside: links, push messages, the home-screen widget ----

    /** Opens a link with the app, as a tap on it in another app does: the app's activity the manifest gives for it starts on top. */
    public AppDriver link(String uri) {
        Application application = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution is limited to the app's own package by using a copy of the intent, and
        // MATCH_DEFAULT_ONLY counts only filters that have the default category.
        ResolveInfo target = application.getPackageManager().resolveActivity(new Intent(view).setPackage(application.getPackageName()), PackageManager.MATCH_DEFAULT_ONLY);
        // A link no activity of the app accepts fails at once instead of going to another app.
        if (target == null) throw new IllegalArgumentException("no activity of the app opens " + uri);
        // Made explicit with the resolved class, so step starts it as the app's own; NEW_TASK is
        // needed to start an activity from the application context.
        application.startActivity(view.setClassName(target.activityInfo.packageName, target.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return settle();
    }

    /** Firebase hands a data message (key, value, key, value, ...) to the app's messaging service. */
    public static void push(String... data) {
        // handleIntent treats an intent with this action as an incoming message; the from extra is
        // set because messages carry one.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "0");
        // Values are read in pairs, so an odd number of strings fails on the last key.
        for (int i = 0; i < data.length; i += 2) message.putExtra(data[i], data[i + 1]);
        // Each push builds and creates a new service instance and handles the message on the
        // calling thread.
        Robolectric.setupService(DravirixFirebaseMessagingService.class).handleIntent(message);
    }

    /** The notifications the app posted since the last call, as the phone shows them: notification n | title | text. */
    public String newNotifications() {
        StringBuilder out = new StringBuilder();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Each posted notification object is reported once, and numbering continues from
            // earlier calls.
            if (notifications.contains(n)) continue;
            notifications.add(n);
            out.append("notification ").append(notifications.size()).append(" | ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(" | ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        return out.toString();
    }

    /** Taps notification n (as numbered by newNotifications): its content intent is sent, and services it starts run. */
    public AppDriver tapNotification(int n) throws PendingIntent.CanceledException {
        Application application = RuntimeEnvironment.getApplication();
        // Earlier started services are cleared first, so only services this tap starts are run
        // below.
        shadowOf(application).clearStartedServices();
        // n counts from 1, as newNotifications prints it.
        notifications.get(n - 1).contentIntent.send();
        // As the platform does: the activities start in their order; a launcher intent brings the running app's task forward.
        List<Intent> started = new ArrayList<>();
        // Adding each intent at the front reverses the order in which getNextStartedActivity hands
        // them out.
        for (Intent i; (i = shadowOf(application).getNextStartedActivity()) != null; ) started.add(0, i);
        for (Intent i : started) {
            // Each is started again from the top activity so step finds it; a launcher intent is
            // skipped, since the app's task is already the one shown.
            if (!i.hasCategory(Intent.CATEGORY_LAUNCHER)) top().startActivity(i);
        }
        settle();
        for (Intent service; (service = shadowOf(application).getNextStartedService()) != null; ) {
            try {
                // Each service is built from its component's class, created and given one start
                // command with no flags and start id 1; the screen settles after each.
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                // An unknown service class is reported and skipped, and the next service runs.
                System.out.println("cannot start " + service);
            }
            settle();
        }
        return this;
    }

    /**
     * The launcher places the news widget with this id (the update broadcast), then lays out its rows, taken through the
     * binder that the platform hands the launcher, in the widget's list.
     */
    public static ListView placeWidget(int id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ComponentName provider = new ComponentName(app, NewsWidgetProvider.class);
        // Binds the id to this provider in the shadow manager, as the launcher does before the
        // first update.
        shadowOf(manager).bindAppWidgetId(id, provider);
        File cache = new File(app.getFilesDir(), "newsWidget.json");
        // lastModified is 0 for a missing file, so a file written for the first time also counts
        // as a change.
        long before = cache.lastModified();
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        // Waits up to 100 rounds of 100 ms, about 10 s, for the cache file's modification time to
        // change, idling the main looper each round so the update's main-thread work finishes.
        for (int i = 0; i < 100 && cache.lastModified() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        // Binds the widget's service with the widget id, as the platform does for the launcher.
        IBinder binder = Robolectric.setupService(NewsWidgetService.class)
                .onBind(new Intent(app, NewsWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // The binder is driven by reflection through the platform's internal factory interface,
        // the way the launcher's process calls it.
        Object factory = Class.forName("com.android.internal.widget.IRemoteViewsFactory$Stub").getMethod("asInterface", IBinder.class).invoke(null, binder);
        // onDataSetChanged comes first, so the factory has its data before getCount and getViewAt
        // are asked.
        factory.getClass().getMethod("onDataSetChanged").invoke(factory);
        // The row count is taken once, after the data changed; rows holds one RemoteViews per
        // position.
        RemoteViews[] rows = new RemoteViews[(Integer) factory.getClass().getMethod("getCount").invoke(factory)];
        for (int i = 0; i < rows.length; i++) {
            // A final copy of i for the lambda.
            int position = i;
            // Each row is built off the main thread, as the launcher calls the binder from a
            // thread of its own.
            rows[i] = offMain(() -> (RemoteViews) factory.getClass().getMethod("getViewAt", int.class).invoke(factory, position));
        }
        // The widget's own layout, as the shadow manager inflated it; its list gets the rows
        // through a plain adapter.
        ListView list = shadowOf(manager).getViewFor(id).findViewById(R.id.list_view_news);
        list.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return rows.length; }
            @Override public Object getItem(int position) { return rows[position]; }
            @Override public long getItemId(int position) { return position; }
            // Each row's RemoteViews is applied into a fresh view for the list; convertView is
            // never reused.
            @Override public View getView(int position, View convertView, ViewGroup parent) { return rows[position].apply(app, parent); }
        });
        // A fixed 1000 x 2000 px measure and layout make the list create its row views at once, so
        // a caller can look at them without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Runs a call of the launcher's binder thread while the main looper goes on. */
    static <T> T offMain(Callable<T> call) throws Exception {
        // The call runs on CompletableFuture's default async executor. Checked exceptions are
        // wrapped so the future can carry them, and get throws them back inside an
        // ExecutionException.
        CompletableFuture<T> result = CompletableFuture.supplyAsync(() -> {
            try {
                return call.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Meanwhile the main looper runs every 20 ms, so a call that waits for work posted to the
        // main thread can finish.
        while (!result.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    /**
     * As a phone with a browser whose JVM trusts the certificate of the stand-in's https listener (AppAuth talks https only):
     * the certificate from the stand-in at this address, a browser for http and https pages that opens Custom Tabs.
     */
    public static void browserTrustingStandIn(Application app, String server) throws Exception {
        // An empty PKCS12 key store that then holds one certificate, fetched from the given
        // server, is the only source of trust below.
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("standin", CertificateFactory.getInstance("X.509")
                .generateCertificate(new URL(server + "/test/certificate").openStream()));
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        // From here on, every HttpsURLConnection in the JVM that does not set its own socket
        // factory checks servers against that one certificate alone.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        // A browser package with one signature, an activity for http and https links and a Custom
        // Tabs service, so the app finds both when it looks for a browser.
        PackageInfo browser = new PackageInfo();
        browser.packageName = "org.example.browser";
        browser.versionName = "1";
        browser.signatures = new Signature[]{new Signature("0102")};
        shadowOf(app.getPackageManager()).installPackage(browser);
        ComponentName page = new ComponentName(browser.packageName, "org.example.browser.Page");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        // The default category lets MATCH_DEFAULT_ONLY resolution find the page activity.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        // Registers the activity, so the filter added next has a component to belong to.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(page);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(page, filter);
        ComponentName tabs = new ComponentName(browser.packageName, "org.example.browser.Tabs");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(tabs);
        // Custom Tabs support is found through a service that answers this action.
        shadowOf(app.getPackageManager()).addIntentFilterForService(tabs, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        // its Custom Tabs service binds and answers no calls (no warm-up, no session)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(browser.packageName), tabs, new Binder());
    }
}
