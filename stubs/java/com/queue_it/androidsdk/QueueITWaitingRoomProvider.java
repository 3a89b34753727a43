// Stand-in for the Queue-it Android SDK (com.queue_it.androidsdk), which is not served.
package com.queue_it.androidsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.io.IOException;

/**
 * Asks the queue server once whether the visitor may pass, without showing a waiting room.
 */
public class QueueITWaitingRoomProvider {
    private final QueueServer server;
    private final QueueITWaitingRoomProviderListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public QueueITWaitingRoomProvider(Activity activity, String customerId, String eventOrAliasId, String layoutName,
                                      String language, QueueITWaitingRoomProviderListener listener) {
        this.server = new QueueServer(activity, customerId, eventOrAliasId, layoutName, language);
        this.listener = listener;
    }

    public void tryPass() {
        new Thread(() -> {
            try {
                QueueServer.Answer answer = server.enqueue();
                mainHandler.post(() -> listener.onSuccess(new QueueTryPassResult(answer.state)));
            } catch (IOException e) {
                mainHandler.post(() -> listener.onFailure(String.valueOf(e.getMessage()), Error.NETWORK_ERROR));
            } catch (JSONException e) {
                mainHandler.post(() -> listener.onFailure(String.valueOf(e.getMessage()), Error.INVALID_RESPONSE));
            }
        }, "QueueITWaitingRoomProvider").start();
    }
}
