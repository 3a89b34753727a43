package de.dravirix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import de.dravirix.app.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.stream.Stream;

/**
 * Runs the app under Robolectric as its host: DravirixApplication and StartActivity start as the platform starts them,
 * the screen is printed and drawn to a PNG, and commands typed on standard input act as the user
 * (tap, type, back, screen, shot, quit). The app's files, databases and preferences live in one folder
 * (-Ddravirix.data, default appdata/) that is kept between runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppHost.HostApplication.class)
public class AppHost {

    private static final File DATA = new File(System.getProperty("dravirix.data", "appdata")).getAbsoluteFile();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppHost.class).wasSuccessful() ? 0 : 1);
    }

    /** DravirixApplication with the kept data folder copied in before it starts. */
    public static class HostApplication extends DravirixApplication {
        @Override
        public void onCreate() {
            copy(DATA.toPath(), getDataDir().toPath());
            super.onCreate();
        }
    }

    @Test
    public void run() throws IOException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        stack.push(Robolectric.buildActivity(StartActivity.class, launch).setup());
        settle();
        screen();
        shot("screen.png");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            try {
                command(line.trim());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            System.out.print("> ");
            System.out.flush();
        }
        save();
    }

    private void command(String line) throws IOException {
        String[] p = line.split(" ", 3);
        switch (p[0]) {
            case "tap":
                View v = find(line.substring(4).trim());
                while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
                if (v == null) throw new IllegalArgumentException("nothing to tap: " + line.substring(4));
                v.performClick();
                break;
            case "type":
                ((EditText) find(p[1])).setText(p.length > 2 ? p[2] : "");
                break;
            case "back":
                top().getOnBackPressedDispatcher().onBackPressed();
                break;
            case "shot":
                shot(p.length > 1 ? p[1] : "screen.png");
                return;
            case "screen":
                screen();
                return;
            case "":
                return;
            default:
                System.out.println("commands: tap <text or id>, type <id> <text>, back, screen, shot <file>, quit");
                return;
        }
        settle();
        screen();
        save();
    }

    private androidx.activity.ComponentActivity top() {
        return (androidx.activity.ComponentActivity) stack.peek().get();
    }

    /** Runs the main looper until nothing changes for a second; follows started and finished activities. */
    private void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 30000;
        String last = "";
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                quietSince = System.currentTimeMillis();
                continue;
            }
            while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
                quietSince = System.currentTimeMillis();
            }
            String now = describe(stack.peek().get().getWindow().getDecorView(), new StringBuilder()).toString();
            if (!now.equals(last)) {
                last = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1000) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            System.out.println("cannot start " + intent);
        }
    }

    private View find(String key) {
        View root = stack.peek().get().getWindow().getDecorView();
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        return v != null ? v : findText(root, key);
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

    private void screen() {
        Activity a = stack.peek().get();
        System.out.println("== " + a.getClass().getName());
        System.out.print(describe(a.getWindow().getDecorView(), new StringBuilder()));
    }

    private static StringBuilder describe(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = String.valueOf(v.getId());
            }
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append(id.isEmpty() ? "-" : id).append(" | ").append(v.getClass().getSimpleName())
                    .append(text.isEmpty() ? "" : " | " + text).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private void shot(String file) throws IOException {
        View root = stack.peek().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + new File(file).getAbsolutePath());
    }

    private void save() {
        Context app = stack.peek().get().getApplicationContext();
        copy(app.getDataDir().toPath(), DATA.toPath());
    }

    private static void copy(Path from, Path to) {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(target);
                else Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
