// Stand-in for the Queue-it Android SDK (com.queue_it.androidsdk), which is not served.
package com.queue_it.androidsdk;

/**
 * Told on the main thread how a waiting-room run of {@link QueueITEngine} ends.
 */
public abstract class QueueListener {

    public abstract void onQueuePassed(QueuePassedInfo queuePassedInfo);

    public abstract void onQueueViewWillOpen();

    public abstract void onUserExited();

    public abstract void onQueueDisabled(QueueDisabledInfo queueDisabledInfo);

    public abstract void onQueueItUnavailable();

    public abstract void onError(Error error, String errorMessage);

    public abstract void onWebViewClosed();
}
