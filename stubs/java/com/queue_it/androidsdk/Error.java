// Stand-in for the Queue-it Android SDK (com.queue_it.androidsdk), which is not served.
package com.queue_it.androidsdk;

public enum Error {
    /** The queue server answered with something that is not a waiting-room answer. */
    INVALID_RESPONSE,
    /** The queue server could not be reached. */
    NETWORK_ERROR
}
