// Stand-in for Akamai BotMan's sensor SDK (com.akamai.botman), which is not served.
package com.akamai.botman;

import android.app.Application;
import android.os.SystemClock;

import java.util.UUID;

/**
 * Collects nothing: the sensor data is an opaque string naming this session and its age.
 */
public final class CYFMonitor {
    private static final String SESSION = UUID.randomUUID().toString();
    private static volatile long startMillis = SystemClock.elapsedRealtime();

    private CYFMonitor() {
    }

    /** Nothing is logged here, so the level is not kept. */
    public static void setLogLevel(int level) {
    }

    public static void initialize(Application application) {
        startMillis = SystemClock.elapsedRealtime();
    }

    public static String getSensorData() {
        return "standin;" + SESSION + ";" + (SystemClock.elapsedRealtime() - startMillis);
    }
}
