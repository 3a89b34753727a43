// Stand-in for the Queue-it Android SDK (com.queue_it.androidsdk), which is not served.
package com.queue_it.androidsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Talks to the waiting-room server of one customer and event.
 * <p>
 * The server is the customer id itself when that is an http(s) url, else
 * https://&lt;customerId&gt;.queue-it.net. It answers GET &lt;server&gt;/queue/&lt;event&gt;/enqueue and
 * GET &lt;server&gt;/queue/&lt;event&gt;/status (query: userId, lang, layout) with
 * {"state": "queue"|"passed"|"disabled", "position": n, "pollSeconds": n, "token": "...", "message": "..."}.
 * Enqueueing the same userId again keeps its place.
 */
final class QueueServer {
    static final String STATE_QUEUE = "queue";
    static final String STATE_PASSED = "passed";
    static final String STATE_DISABLED = "disabled";

    private static final String PREFS = "queue_it_standin";
    private static final String KEY_USER_ID = "userId";
    private static final int TIMEOUT_MILLIS = 15000;

    private final String serverUrl;
    private final String eventId;
    private final String layoutName;
    private final String language;
    private final String userId;

    QueueServer(Context context, String customerId, String eventId, String layoutName, String language) {
        String id = customerId == null ? "" : customerId;
        this.serverUrl = id.startsWith("http://") || id.startsWith("https://") ? id : "https://" + id + ".queue-it.net";
        this.eventId = eventId == null ? "" : eventId;
        this.layoutName = layoutName;
        this.language = language;
        this.userId = userId(context);
    }

    /** The visitor keeps one id across runs, so the server knows its place in line. */
    private static synchronized String userId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_USER_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_USER_ID, id).apply();
        }
        return id;
    }

    Answer enqueue() throws IOException, JSONException {
        return ask("enqueue");
    }

    Answer status() throws IOException, JSONException {
        return ask("status");
    }

    private Answer ask(String action) throws IOException, JSONException {
        Uri.Builder uri = Uri.parse(serverUrl).buildUpon()
                .appendPath("queue").appendPath(eventId).appendPath(action)
                .appendQueryParameter("userId", userId);
        if (language != null) {
            uri.appendQueryParameter("lang", language);
        }
        if (layoutName != null) {
            uri.appendQueryParameter("layout", layoutName);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept", "application/json");
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + serverUrl);
            }
            try (InputStream in = connection.getInputStream()) {
                return new Answer(new JSONObject(read(in)));
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    static final class Answer {
        final String state;
        final int position;
        final int pollSeconds;
        final String token;
        final String message;

        Answer(JSONObject json) throws JSONException {
            state = json.getString("state");
            if (!STATE_QUEUE.equals(state) && !STATE_PASSED.equals(state) && !STATE_DISABLED.equals(state)) {
                throw new JSONException("unknown state " + state);
            }
            position = json.optInt("position", 0);
            pollSeconds = Math.max(1, json.optInt("pollSeconds", 3));
            token = json.optString("token", "");
            message = json.optString("message", "");
        }
    }
}
