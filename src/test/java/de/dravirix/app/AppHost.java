package de.dravirix.app;

import android.content.Intent;
import android.view.WindowManager;

import de.dravirix.app.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.stream.Stream;

/**
 * Runs the app under Robolectric as its host: DravirixApplication and StartActivity start as the platform starts them,
 * the screen is printed and drawn to a PNG, and commands typed on standard input act as the user
 * (tap, type, back, screen, shot, quit). The app's files, databases and preferences live in one folder
 * (-Ddravirix.data, default appdata/) that is kept between runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppHost.HostApplication.class, shadows = HostDownloadManager.class)
public class AppHost {

    private static final File DATA = new File(System.getProperty("dravirix.data", "appdata")).getAbsoluteFile();
    private final AppDriver app = new AppDriver();
    private int sentShown;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppHost.class);
        // As a device's log shows a crash: the app's exception and its stack trace.
        for (Failure failure : result.getFailures()) failure.getException().printStackTrace();
        System.exit(result.wasSuccessful() ? 0 : 1);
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
        app.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), StartActivity.class);
        System.out.print(app.screen());
        shot("screen.png");
        save();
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
                app.tap(line.substring(4).trim());
                break;
            case "type":
                app.type(p[1], p.length > 2 ? p[2] : "");
                break;
            case "back":
                app.back();
                break;
            case "shot":
                shot(p.length > 1 ? p[1] : "screen.png");
                return;
            case "screen":
                app.settle();
                break;
            case "":
                return;
            default:
                System.out.println("commands: tap <text or id>, type <id> <text>, back, screen, shot <file>, quit");
                return;
        }
        System.out.print(app.screen());
        printPlatform();
        save();
    }

    /** What the platform shows besides the views: the window kept on, the intents sent to other apps (as a chooser shows them). */
    private void printPlatform() {
        if ((app.top().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0) {
            System.out.println("(the window keeps the screen on)");
        }
        for (; sentShown < app.sent.size(); sentShown++) {
            Intent sent = app.sent.get(sentShown), inner = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("sent to another app: " + describe(sent) + (inner != null ? ", offering " + describe(inner) : ""));
        }
    }

    private static String describe(Intent intent) {
        StringBuilder out = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getType() != null) out.append(" type=").append(intent.getType());
        if (intent.getData() != null) out.append(" data=").append(intent.getData());
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                if (!(value instanceof Intent)) out.append(' ').append(key).append('=').append(value instanceof Object[] ? Arrays.toString((Object[]) value) : String.valueOf(value).replace('\n', ' '));
            }
        }
        return out.toString();
    }

    private void shot(String file) throws IOException {
        app.shot(file);
        System.out.println("wrote " + new File(file).getAbsolutePath());
    }

    private void save() {
        copy(app.top().getApplicationContext().getDataDir().toPath(), DATA.toPath());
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
