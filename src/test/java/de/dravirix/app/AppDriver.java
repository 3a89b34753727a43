package de.dravirix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import de.dravirix.app.activities.StartActivity;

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

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the platform and the user for the app under Robolectric: starts activities as they are started, runs the
 * main looper until the screen settles, finishes and resumes them, and taps, types and goes back.
 */
public class AppDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private ShadowActivity.PermissionsRequest lastAsked;
    /** Answer of the platform's permission dialog, as the user gives it. */
    public boolean grantPermissions;
    /** Intents the app sent to other apps (no component), in order. */
    public final List<Intent> sent = new ArrayList<>();
    /**
     * The app host's console (null in tests): the phone tells there what the user sees or hears besides the app's
     * screen (another app opening, sound), and a permission request waits on the screen for the user's answer.
     */
    private PrintStream console;
    private ShadowActivity.PermissionsRequest asking;
    private Activity askedBy;
    private final List<MediaPlayer> players = new CopyOnWriteArrayList<>();
    private final Map<MediaPlayer, ShadowMediaPlayer.State> heard = new HashMap<>();

    /** The phone of the app host: on Wi-Fi with internet, its media player plays, and it tells the user on this console. */
    public AppDriver host(PrintStream console) {
        this.console = console;
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        ShadowMediaPlayer.setMediaInfoProvider(AppDriver::clip);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return this;
    }

    public AppDriver launch(Intent intent, Class<? extends Activity> activity) {
        stack.push(Robolectric.buildActivity(activity, intent).setup());
        settle();
        // a cold start can stay quiet for over a second while the splash waits for the server
        for (int i = 0; i < 20 && top() instanceof StartActivity && dialog() == null && asking == null; i++) settle();
        return this;
    }

    public Activity top() {
        return stack.peek().get();
    }

    public AppDriver tap(String textOrId) {
        View v = find(textOrId);
        while (v != null && !v.isClickable()) {
            if (v.getParent() instanceof AdapterView && !(v.getParent() instanceof AbsSpinner)) {
                // A finger on a row of a list reaches the list's item click.
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return settle();
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) throw new IllegalArgumentException("nothing to tap: " + textOrId + "\n" + screen());
        v.performClick();
        settle();
        return this;
    }

    /** A finger down and up at a point of screen.png: on the dialog drawn over the activity if one shows, else on the activity. */
    public AppDriver touch(float x, float y) {
        Dialog dialog = dialog();
        if (dialog != null) {
            View root = top().getWindow().getDecorView(), window = dialog.getWindow().getDecorView();
            x -= (root.getWidth() - window.getWidth()) / 2f;
            y -= (root.getHeight() - window.getHeight()) / 2f;
        }
        long t = SystemClock.uptimeMillis();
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
        ShadowActivity.PermissionsRequest request = asking;
        asking = null;
        answer(askedBy, request, allow);
        return settle();
    }

    private static void answer(Activity activity, ShadowActivity.PermissionsRequest asked, boolean granted) {
        int[] answer = new int[asked.requestedPermissions.length];
        Arrays.fill(answer, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer);
    }

    public AppDriver type(String id, String text) {
        View field = find(id);
        if (!(field instanceof EditText)) throw new IllegalArgumentException("no field to type in: " + id + "\n" + screen());
        ((EditText) field).setText(text);
        settle();
        return this;
    }

    public AppDriver back() {
        // As the platform does for the back key: the dialog shown over the activity, else the activity's onBackPressed.
        Dialog dialog = dialog();
        if (dialog != null) dialog.onBackPressed();
        else top().onBackPressed();
        settle();
        return this;
    }

    /** Runs the main looper until nothing changes and no background thread works for a second (at most 30 s). */
    public AppDriver settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 30000;
        String last = "";
        while (System.currentTimeMillis() < end) {
            // The main looper's clock goes on as time does, so delayed posts and animations run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            draw();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                quietSince = System.currentTimeMillis();
                continue;
            } else if (next != null && !String.valueOf(next.getAction()).endsWith("REQUEST_PERMISSIONS")) {
                sent.add(next);
                if (console != null) console.println("the phone opens another app: " + describe(next));
            }
            if (console != null) listen();
            Activity top = top();
            ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
            if (asked != null && asked != lastAsked) {
                lastAsked = asked;
                if (console != null) {
                    // the platform's dialog stays until the user answers
                    asking = asked;
                    askedBy = top;
                } else {
                    answer(top, asked, grantPermissions);
                    continue;
                }
            }
            while (stack.size() > 1 && top().isFinishing()) {
                // As the platform does: the one below comes back before the finished one stops.
                ActivityController<? extends Activity> finished = stack.pop();
                Activity done = finished.pause().get();
                stack.peek().restart();
                try {
                    // As the platform does, a result goes to the activity that asked for it before it resumes.
                    shadowOf(stack.peek().get()).receiveResult(finished.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (NullPointerException e) {
                    if (!String.valueOf(e.getMessage()).startsWith("No intent matches")) throw e;
                }
                stack.peek().resume();
                finished.stop().destroy();
                quietSince = System.currentTimeMillis();
            }
            String now = screen();
            if (!now.equals(last) || working()) {
                last = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1000) {
                break;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        return this;
    }

    /** An intent as the phone hands it to another app: action, data, type, package and extras. */
    private static String describe(Intent intent) {
        StringBuilder out = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) out.append(' ').append(intent.getDataString());
        if (intent.getType() != null) out.append(" type ").append(intent.getType());
        if (intent.getPackage() != null) out.append(" package ").append(intent.getPackage());
        Bundle extras = intent.getExtras();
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
            ShadowMediaPlayer.State now = shadow.getState(), was = heard.put(player, now);
            if (now == ShadowMediaPlayer.State.END) {
                players.remove(player);
                heard.remove(player);
            }
            if (now == was || (now != ShadowMediaPlayer.State.STARTED && was != ShadowMediaPlayer.State.STARTED)) continue;
            String how = now == ShadowMediaPlayer.State.STARTED ? "plays " : now == ShadowMediaPlayer.State.PAUSED ? "paused "
                    : now == ShadowMediaPlayer.State.PLAYBACK_COMPLETED ? "played to its end " : "stopped ";
            console.println("sound: " + how + name(shadow.getDataSource()) + " (" + player.getDuration() / 1000f + " s)");
        }
    }

    /** The length of a clip as the phone's player finds it: a WAV file's from its header, else half a minute. */
    private static ShadowMediaPlayer.MediaInfo clip(DataSource source) {
        try (InputStream in = new URL(name(source)).openStream()) {
            ByteBuffer header = ByteBuffer.wrap(in.readNBytes(44)).order(ByteOrder.LITTLE_ENDIAN);
            if (header.getInt(0) == 0x46464952) return new ShadowMediaPlayer.MediaInfo((int) (header.getInt(40) * 1000L / header.getInt(28)), 0);
        } catch (IOException | RuntimeException e) {
            // not a file the phone can read the length of
        }
        return new ShadowMediaPlayer.MediaInfo(30000, 0);
    }

    private static String name(DataSource source) {
        try {
            Field name = DataSource.class.getDeclaredField("dataSource");
            name.setAccessible(true);
            return String.valueOf(name.get(source));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(source);
        }
    }

    /** A thread of RxJava, OkHttp or an executor is running: an answer may still be on its way to the main looper. */
    private static boolean working() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getName();
            if (t.getState() == Thread.State.RUNNABLE && (name.startsWith("Rx") || name.startsWith("OkHttp") || name.startsWith("pool-"))) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // As the platform does with FLAG_ACTIVITY_CLEAR_TOP (AppAuth's redirect): the activity of that class in the task
            // gets the intent, those above it finish.
            ActivityController<? extends Activity> target = null;
            for (ActivityController<? extends Activity> c : stack) {
                if (target == null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && c.get().getClass() == cls) target = c;
            }
            if (target != null) {
                while (stack.peek() != target) stack.pop().pause().stop().destroy();
                target.pause().newIntent(intent).resume();
                return;
            }
            // As the platform does: the new activity is resumed before the one it covers stops.
            ActivityController<? extends Activity> below = stack.peek();
            if (below != null) below.pause();
            ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, intent).setup();
            if (below != null) below.stop();
            // An activity that finished itself when starting this one is destroyed, as the platform does.
            if (below != null && below.get().isFinishing()) stack.pop().destroy();
            stack.push(started);
            // Only the task's first activity is its root (back on a root goes to the system, on any other it finishes).
            shadowOf(top()).setIsTaskRoot(stack.size() == 1);
        } catch (ClassNotFoundException e) {
            System.out.println("cannot start " + intent);
        }
    }

    /** The view with this id or text: in the dialog shown over the activity first, then in the activity. */
    public View find(String key) {
        View v = dialog() != null ? find(dialog().getWindow().getDecorView(), key) : null;
        return v != null ? v : find(top().getWindow().getDecorView(), key);
    }

    private static View find(View root, String key) {
        // a number is the id the screen prints for a view without a resource name
        int id = key.matches("\\d+") ? Integer.parseInt(key) : root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        return v != null ? v : findText(root, key);
    }

    /** The top activity's dialog that is showing, if any. */
    public Dialog dialog() {
        Dialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && (!(c instanceof Activity) || c == top())) top = d;
        }
        return top;
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity, then each visible view with an id or a text: id | class | text; then those of a dialog shown over it. */
    public String screen() {
        StringBuilder out = describe(top().getWindow().getDecorView(), new StringBuilder("== " + top().getClass().getName() + "\n"));
        if (dialog() != null) describe(dialog().getWindow().getDecorView(), out.append("== dialog\n"));
        if (asking != null) {
            out.append("== permission request\nAllow the app: ").append(String.join(", ", asking.requestedPermissions)).append("? (allow / deny)\n");
        }
        return out.toString();
    }

    private static StringBuilder describe(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        String id = "";
        if (v.getId() != View.NO_ID && v.getId() >>> 24 == 0) {
            id = String.valueOf(v.getId());
        } else if (v.getId() != View.NO_ID) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = String.valueOf(v.getId());
            }
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : v instanceof WebView ? loaded((WebView) v) : "";
        if (text.isEmpty() && v instanceof EditText && ((EditText) v).getHint() != null) text = "hint: " + ((EditText) v).getHint();
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append(id.isEmpty() ? "-" : id).append(" | ").append(v.getClass().getSimpleName())
                    .append(text.isEmpty() ? "" : " | " + text).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** What a web view shows: the address it loaded, or the text of the page it was given. */
    private static String loaded(WebView web) {
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        if (url != null && !url.startsWith("javascript:")) return url;
        String html = shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL().data
                : shadow.getLastLoadData() != null ? shadow.getLastLoadData().data : null;
        if (html == null) return "";
        String text = Html.fromHtml(html.replaceAll("(?is)<(style|script)[^>]*>.*?</\\1>", ""), Html.FROM_HTML_MODE_COMPACT).toString().replaceAll("\\s+", " ").trim();
        return "page: " + (text.length() > 100 ? text.substring(0, 100) + "..." : text);
    }

    public void shot(String file) throws IOException {
        Bitmap bitmap = draw();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Draws the activity and a dialog over it, as the display does each frame: views that slide or scroll (drawer, pager) move on when drawn. */
    private Bitmap draw() {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog() != null) {
            View window = dialog().getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        return bitmap;
    }
}
