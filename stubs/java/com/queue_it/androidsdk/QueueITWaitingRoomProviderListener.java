// Stand-in for the Queue-it Android SDK (com.queue_it.androidsdk), which is not served.
package com.queue_it.androidsdk;

public interface QueueITWaitingRoomProviderListener {

    void onSuccess(QueueTryPassResult queueTryPassResult);

    void onFailure(String errorMessage, Error errorCode);
}
