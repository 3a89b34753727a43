// Stand-in for the Queue-it Android SDK (com.queue_it.androidsdk), which is not served.
package com.queue_it.androidsdk;

public class QueueTryPassResult {
    private final String state;

    QueueTryPassResult(String state) {
        this.state = state;
    }

    /** True when the queue server already lets this visitor through. */
    public boolean isPassedThrough() {
        return QueueServer.STATE_PASSED.equals(state);
    }
}
