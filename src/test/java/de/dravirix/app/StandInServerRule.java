/*
 * Launches one HTTP server process per test JVM and lets tests call it. start binds a free port,
 * runs the server source file with a new temporary state folder, and polls until the server
 * answers. It then publishes the base URL in the dravirix.server property and the sign-in base in
 * dravirix.spotify. That property doubles as the started flag, so later calls return at once.
 * request and registerDevice both go through start, so they work whichever test runs first.
 */
package de.dravirix.app;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts the stand-in server (stubs/server) once per test JVM on a free local port, with a fresh state folder,
 * and points the app's host setting (dravirix.server) and Spotify's sign-in (dravirix.spotify) at it.
 */
public final class StandInServerRule {

    /**
     * Holds the server's base URL; while it is unset, start launches the server.
     */
    private static final String KEY = "dravirix.server";

    private StandInServerRule() {
    }

    /**
     * Synchronized, so concurrent callers through this class wait for a single launch instead of
     * each starting a server.
     */
    public static synchronized String start() throws Exception {
        // System properties are shared by every Robolectric sandbox, so the server starts once per JVM.
        if (System.getProperty(KEY) != null) return System.getProperty(KEY);
        int port;
        // Port 0 lets the system pick a free port; the socket is closed again so the child process
        // can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File state = Files.createTempDirectory("standin-state").toFile();
        String java = System.getProperty("java.home") + "/bin/java";
        // The server source path is relative, so the tests must run with the project root as
        // working directory.
        Process server = new ProcessBuilder(java, "-Dstandin.state=" + state, "stubs/server/src/StandInServer.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File(state, "server.log")).start();
        // Kills the child process when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        String base = "http://127.0.0.1:" + port;
        // Polls up to 200 times, 100 ms apart (about 20 seconds), until /macros answers without an
        // IOException.
        for (int i = 0; i < 200; i++) {
            try {
                new URL(base + "/macros").openStream().close();
                // Set before the next request, because request calls start, which now returns
                // early instead of launching again.
                System.setProperty(KEY, base);
                // Spotify's sign-in, stood in on the server's https listener
                System.setProperty("dravirix.spotify", request("GET", "/test/tlsBase", null) + "/spotify");
                return base;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        // After the wait runs out, the server's log goes into the exception, so a failed start
        // shows its cause.
        throw new IllegalStateException("stand-in server did not start: " + new String(Files.readAllBytes(new File(state, "server.log").toPath())));
    }

    /** Registers a device at the server as the app's createContext call would (the integrity check passed earlier). */
    public static void registerDevice(String deviceId) throws Exception {
        // The response is not checked, so a refused registration does not fail here.
        request("POST", "/biz-war/deviceUX/rld/Android/15/71/" + deviceId + "/createContext",
                "{\"uuid\":\"" + deviceId + "\",\"token\":\"test\",\"debug\":false}");
    }

    /**
     * Starts the server if needed and sends the body, if any, as UTF-8 JSON. Returns the response
     * text for any status.
     */
    public static String request(String method, String path, String body) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(start() + path).openConnection();
        con.setRequestMethod(method);
        if (body != null) {
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = con.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Replies of 400 and above are read from the error stream; when there is no stream the
        // result is an empty string.
        try (InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
