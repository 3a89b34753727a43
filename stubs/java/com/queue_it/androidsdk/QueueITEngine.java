// Stand-in for the Queue-it Android SDK (com.queue_it.androidsdk), which is not served.
package com.queue_it.androidsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs one waiting-room visit: enqueues the visitor, shows its place in line over the activity
 * while polling the queue server, and tells the listener how the visit ended.
 */
public class QueueITEngine {
    private static final String TAG = "QueueITEngine";

    private final QueueServer server;
    private final QueueListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private Activity activity;
    private AlertDialog waitingRoomDialog;
    /** Set on the main thread once the listener has been told the end of the visit. */
    private volatile boolean closed;

    public QueueITEngine(Activity activity, String customerId, String eventOrAliasId, String layoutName,
                         String language, QueueListener queueListener, QueueItEngineOptions options) {
        this.activity = activity;
        this.server = new QueueServer(activity, customerId, eventOrAliasId, layoutName, language);
        this.listener = queueListener;
    }

    public void run(Activity activity) {
        this.activity = activity;
        executor.execute(() -> ask(true));
    }

    private void ask(boolean enqueue) {
        if (closed) {
            return;
        }
        final QueueServer.Answer answer;
        try {
            answer = enqueue ? server.enqueue() : server.status();
        } catch (IOException e) {
            Log.w(TAG, "queue server unavailable", e);
            finish(listener::onQueueItUnavailable);
            return;
        } catch (JSONException e) {
            finish(() -> listener.onError(Error.INVALID_RESPONSE, e.getMessage()));
            return;
        }
        switch (answer.state) {
            case QueueServer.STATE_PASSED:
                finish(() -> listener.onQueuePassed(new QueuePassedInfo(answer.token)));
                break;
            case QueueServer.STATE_DISABLED:
                finish(() -> listener.onQueueDisabled(new QueueDisabledInfo(answer.token)));
                break;
            default:
                mainHandler.post(() -> showWaitingRoom(answer));
                executor.schedule(() -> ask(false), answer.pollSeconds, TimeUnit.SECONDS);
        }
    }

    private void showWaitingRoom(QueueServer.Answer answer) {
        if (closed) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            finish(listener::onWebViewClosed);
            return;
        }
        String text = answer.message.isEmpty() ? "You are number " + answer.position + " in line." : answer.message;
        if (waitingRoomDialog == null) {
            listener.onQueueViewWillOpen();
            waitingRoomDialog = new AlertDialog.Builder(activity)
                    .setTitle("Waiting room")
                    .setMessage(text)
                    .setNegativeButton("Leave", (dialog, which) -> finish(listener::onWebViewClosed))
                    .setOnCancelListener(dialog -> finish(listener::onWebViewClosed))
                    .create();
            waitingRoomDialog.show();
        } else {
            waitingRoomDialog.setMessage(text);
        }
    }

    /** Ends the visit once: stops polling, closes the waiting room and tells the listener. */
    private void finish(Runnable tellListener) {
        mainHandler.post(() -> {
            if (closed) {
                return;
            }
            closed = true;
            executor.shutdownNow();
            if (waitingRoomDialog != null && waitingRoomDialog.isShowing()) {
                waitingRoomDialog.dismiss();
            }
            tellListener.run();
        });
    }
}
