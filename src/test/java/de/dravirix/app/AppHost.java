/*
 * Runs the app as a JUnit test that main starts through JUnitCore, so the host works as a plain
 * program. The run test launches the launcher activity, prints and draws the first screen, then
 * reads standard input on a daemon thread into a queue that the main loop drains one line at a
 * time through command. Commands that act on the app are followed by the screen, new notifications
 * and window flags, then by save. The kept folder DATA is copied into the app's data directory
 * before the application starts and copied back by save, so state survives between runs.
 */
package de.dravirix.app;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;

import de.dravirix.app.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Stream;

/**
 * Runs the app under Robolectric as its host: DravirixApplication and StartActivity start as the platform starts them,
 * the screen is printed and drawn to a PNG, and commands typed on standard input act as the user
 * (tap, type, touch, allow, deny, back, screen, shot, quit); between commands the app runs on as time goes. The phone is
 * on Wi-Fi, and tells on the console which other app it opens and what sound it plays. The app's files, databases and
 * preferences live in one folder (-Ddravirix.data, default appdata/) that is kept between runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppHost.HostApplication.class, shadows = {AppHost.PendingResultActivity.class, HostDownloadManager.class, HostLocationServices.class},
        instrumentedPackages = "com.google.android.gms.location")
public class AppHost {

    // Made absolute once at class load, so the relative default resolves against the working
    // directory at start; HostApplication and save both use this same folder.
    private static final File DATA = new File(System.getProperty("dravirix.data", "appdata")).getAbsoluteFile();
    private final AppDriver app = new AppDriver();
    /** The news widget as the launcher placed it (command widget). */
    private ListView widget;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppHost.class);
        // As a device's log shows a crash: the app's exception and its stack trace.
        for (Failure failure : result.getFailures()) failure.getException().printStackTrace();
        // The exit code is 0 only if the run test passed, and 1 after any failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** DravirixApplication with the kept data folder copied in before it starts. */
    public static class HostApplication extends DravirixApplication {
        @Override
        public void onCreate() {
            // This runs before super.onCreate so databases and preferences are in place when the
            // application initialises; copy does nothing when DATA is not yet a directory, as on a
            // first run.
            copy(DATA.toPath(), getDataDir().toPath());
            // the permissions granted in the phone's settings stay granted, as a phone keeps them
            for (String permission : read(granted(this))) AppDriver.grant(permission);
            // as the platform starts the Firebase provider of the manifest before the application
            Robolectric.setupContentProvider(FirebaseInitProvider.class);
            // A failure here is only printed, and startup goes on to super.onCreate either way.
            try {
                AppDriver.browserTrustingStandIn(this, System.getProperty("dravirix.server"));
                // Spotify's sign-in, stood in on the server's https listener, as StandInServerRule points it for the tests
                System.setProperty("dravirix.spotify", StandInServerRule.request("GET", "/test/tlsBase", null) + "/spotify");
            } catch (Exception e) {
                System.out.println("the stand-in's certificate is not trusted: " + e);
            }
            super.onCreate();
        }
    }

    /** An activity's pending result as the platform makes it (Robolectric's is null): a pending intent back to the activity. */
    @Implements(Activity.class)
    public static class PendingResultActivity extends ShadowActivity {
        @Implementation
        protected PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
            // realActivity is the activity this shadow stands for; the request code, data and
            // flags are passed on unchanged.
            return PendingIntent.getActivity(realActivity, requestCode, data, flags);
        }
    }

    @Test
    public void run() throws IOException, InterruptedException {
        app.host(System.out);
        app.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), StartActivity.class);
        System.out.print(app.screen());
        shot("screen.png");
        // Saving straight after launch keeps whatever startup wrote, even if the host is stopped
        // before any command.
        save();
        // the user types on their own time; the end of the input ends the host as quit does
        BlockingQueue<String> typed = new LinkedBlockingQueue<>();
        // The reader adds "quit" after end of input or a read error, so the loop below always
        // ends. As a daemon thread, a read still blocked on standard input does not keep the JVM
        // alive.
        Thread keyboard = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) typed.add(line);
            } catch (IOException e) {
                System.out.println("error: " + e);
            }
            typed.add("quit");
        });
        keyboard.setDaemon(true);
        keyboard.start();
        String line;
        System.out.print("> ");
        System.out.flush();
        // The line is trimmed both for this check and for dispatch, so "  quit " ends the loop
        // too.
        while (!(line = app.waitForLine(typed)).trim().equals("quit")) {
            // Runtime exceptions, including parse errors and missing arguments, are printed and
            // the loop goes on. An IOException leaves run, fails the test and skips the final
            // save.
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
        // The limit of 3 keeps spaces in the last part: "type search hello world" gives p = [type,
        // search, "hello world"].
        String[] p = line.split(" ", 3);
        switch (p[0]) {
            case "tap":
                // The text after "tap" is taken from the whole line, so "tap Sign in" taps "Sign
                // in". A bare "tap" throws an index exception, which the loop prints.
                app.tap(line.substring(4).trim());
                break;
            case "type":
                app.type(p[1], p.length > 2 ? p[2] : "");
                break;
            case "touch":
                app.touch(Float.parseFloat(p[1]), Float.parseFloat(p[2]));
                break;
            case "allow":
            case "deny":
                app.answer(p[0].equals("allow"));
                break;
            case "back":
                app.back();
                break;
            case "shot":
                // Returns without reprinting the screen or saving.
                shot(p.length > 1 ? p[1] : "screen.png");
                return;
            case "screen":
                app.settle();
                break;
            case "link":
                app.link(p[1]);
                break;
            case "push":
                // "push title=Hello world id=7" hands keyValues "title=Hello world id=7" and
                // pushes [title, Hello world, id, 7].
                AppDriver.push(keyValues(line.substring(4).trim()));
                break;
            case "notification":
                phone(() -> app.tapNotification(Integer.parseInt(p[1])));
                break;
            case "widget":
                if (p.length > 1) {
                    // n is 1-based as listed: "widget 2" clicks child 1 at position 1. This needs
                    // a prior bare "widget", or widget is null and the resulting error is printed.
                    phone(() -> widget.performItemClick(widget.getChildAt(Integer.parseInt(p[1]) - 1), Integer.parseInt(p[1]) - 1, 0));
                    app.settle();
                    break;
                }
                // The placed list is kept in widget, and its rows are printed with the same
                // 1-based numbers that "widget <n>" takes. The return skips the screen print and
                // save.
                phone(() -> widget = AppDriver.placeWidget(1));
                for (int i = 0; i < widget.getChildCount(); i++) {
                    View row = widget.getChildAt(i);
                    System.out.println("widget " + (i + 1) + " | " + ((TextView) row.findViewById(R.id.text_category_date)).getText()
                            + " | " + ((TextView) row.findViewById(R.id.text_news)).getText());
                }
                return;
            case "location":
                // Like grant and shortcuts, this returns early without printing the screen or
                // saving.
                AppDriver.location(Double.parseDouble(p[1]), Double.parseDouble(p[2]));
                System.out.println("the phone's position: " + p[1] + ", " + p[2]);
                return;
            case "grant":
                AppDriver.grant(p[1]);
                // The permission is granted now and appended to the file that HostApplication
                // reads on the next start. Since this returns before save, the file reaches DATA
                // at the next acting command or at quit. Granting twice writes the line twice.
                Path granted = granted(app.top().getApplicationContext());
                Files.createDirectories(granted.getParent());
                Files.writeString(granted, p[1] + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                System.out.println("the phone's settings allow the app " + p[1]);
                return;
            case "shortcuts":
                List<ShortcutInfo> shortcuts = AppDriver.shortcuts();
                for (int i = 0; i < shortcuts.size(); i++) System.out.println("shortcut " + (i + 1) + " | " + shortcuts.get(i).getShortLabel());
                return;
            case "shortcut":
                // n is 1-based as "shortcuts" prints them; an n out of range throws an index
                // error, which the loop prints.
                app.shortcut(AppDriver.shortcuts().get(Integer.parseInt(p[1]) - 1));
                break;
            // An empty or all-blank line does nothing.
            case "":
                return;
            default:
                System.out.println("commands: tap <text or id>, type <id> <text>, touch <x> <y>, allow, deny, back, screen, shot <file>, quit");
                System.out.println("from outside: link <uri>, push <key>=<value> ..., notification <n>, widget, widget <n>");
                System.out.println("the phone: location <lat> <long>, grant <permission>, shortcuts, shortcut <n>");
                return;
        }
        // Only commands that break out of the switch reach here, where output is printed and then
        // saved.
        System.out.print(app.screen());
        System.out.print(app.newNotifications());
        printPlatform();
        save();
    }

    /** What the platform shows besides the views: the window kept on. */
    private void printPlatform() {
        // Masks the top activity's window flags for the keep-screen-on bit.
        if ((app.top().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0) {
            System.out.println("(the window keeps the screen on)");
        }
    }

    private void shot(String file) throws IOException {
        app.shot(file);
        System.out.println("wrote " + new File(file).getAbsolutePath());
    }

    private void save() {
        // Writes over same-named files in DATA; files the app deleted stay in DATA because copy
        // only adds and replaces.
        copy(app.top().getApplicationContext().getDataDir().toPath(), DATA.toPath());
    }

    /** The phone's settings: the permissions granted there (command grant), kept in the data folder. */
    private static Path granted(Context app) {
        // Kept under the app's data directory, so it moves with the copies in both directions.
        return app.getDataDir().toPath().resolve("phone/granted_permissions");
    }

    private static List<String> read(Path file) {
        try {
            // A missing file reads as empty, so a first run re-grants nothing.
            return Files.exists(file) ? Files.readAllLines(file) : List.of();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void copy(Path from, Path to) {
        // Files.walk visits a directory before its contents, so each target directory exists
        // before files are copied into it.
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // Resolving the relative path as a string means from /d and f /d/databases/x.db
                // give to/databases/x.db.
                Path target = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(target);
                else Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // A return value lets the lambda be an expression such as an assignment or performItemClick,
    // and throws lets it raise checked exceptions.
    private interface PhoneStep {
        Object run() throws Exception;
    }

    /** A step of the phone's part, its failure reported as a command's. */
    private static void phone(PhoneStep step) {
        try {
            step.run();
        } catch (Exception e) {
            // Wrapped so the command loop prints it as it does any other command error.
            throw new RuntimeException(e);
        }
    }

    /** key=value pairs, a value running to the next " key=": key, value, key, value, ... */
    private static String[] keyValues(String pairs) {
        List<String> data = new ArrayList<>();
        // Splits only at a space followed by a key and "=", so "a=1 2 b.c=x" gives "a=1 2" and
        // "b.c=x".
        for (String pair : pairs.split(" (?=[\\w.-]+=)")) {
            // Without "=", indexOf is -1: the key becomes empty and the value is the whole pair,
            // so "hello" gives "" and "hello".
            data.add(pair.substring(0, Math.max(pair.indexOf('='), 0)));
            data.add(pair.substring(pair.indexOf('=') + 1));
        }
        return data.toArray(new String[0]);
    }
}
