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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import de.dravirix.app.activities.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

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

    public AppDriver launch(Intent intent, Class<? extends Activity> activity) {
        stack.push(Robolectric.buildActivity(activity, intent).setup());
        settle();
        // a cold start can stay quiet for over a second while the splash waits for the server
        for (int i = 0; i < 20 && top() instanceof StartActivity && dialog() == null; i++) settle();
        return this;
    }

    public Activity top() {
        return stack.peek().get();
    }

    public AppDriver tap(String textOrId) {
        View v = find(textOrId);
        while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new IllegalArgumentException("nothing to tap: " + textOrId + "\n" + screen());
        v.performClick();
        settle();
        return this;
    }

    public AppDriver type(String id, String text) {
        ((EditText) find(id)).setText(text);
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
            }
            Activity top = top();
            ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
            if (asked != null && asked != lastAsked) {
                lastAsked = asked;
                int[] answer = new int[asked.requestedPermissions.length];
                Arrays.fill(answer, grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (grantPermissions) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer);
                continue;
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
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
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
        return (dialog() != null ? describe(dialog().getWindow().getDecorView(), out.append("== dialog\n")) : out).toString();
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
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : "";
        // Robolectric's WebView draws nothing: the address it was given to load stands for its page
        if (v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null) text = "loads " + shadowOf((WebView) v).getLastLoadedUrl();
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append(id.isEmpty() ? "-" : id).append(" | ").append(v.getClass().getSimpleName())
                    .append(text.isEmpty() ? "" : " | " + text).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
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
