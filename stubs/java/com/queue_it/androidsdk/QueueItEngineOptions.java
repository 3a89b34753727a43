// Stand-in for the Queue-it Android SDK (com.queue_it.androidsdk), which is not served.
package com.queue_it.androidsdk;

public class QueueItEngineOptions {

    public static QueueItEngineOptions getDefault() {
        return new QueueItEngineOptions();
    }
}
