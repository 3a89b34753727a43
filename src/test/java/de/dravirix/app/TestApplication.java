/*
 * Prepares the application object before the real onCreate runs. It makes sure the server is up.
 * It also clears, by reflection, the static Injector component and LifeCycleHandler instance left
 * by an earlier test in this JVM. StoredDevice also registers DEVICE_ID at the server and writes
 * it to the uuid preferences, so the app starts as a known device.
 */
package de.dravirix.app;

import android.content.Context;

import de.dravirix.app.bus.LifeCycleHandler;
import de.dravirix.app.dagger.Injector;

import java.lang.reflect.Field;

/**
 * DravirixApplication for tests: the stand-in server runs, and the Dagger component of an earlier test in the same
 * JVM is dropped so that the app builds its own, as at a process start. A new device has no stored id.
 */
public class TestApplication extends DravirixApplication {

    public static final String DEVICE_ID = "test-device-1";

    @Override
    public void onCreate() {
        try {
            StandInServerRule.start();
            Field component = Injector.class.getDeclaredField("applicationComponent");
            component.setAccessible(true);
            // With the field null, super.onCreate builds a fresh component instead of reusing the
            // previous test's one.
            component.set(Injector.INSTANCE, null);
            // So is the lifecycle handler, which holds the services of that component and its application.
            Field handler = LifeCycleHandler.class.getDeclaredField("instance");
            handler.setAccessible(true);
            handler.set(null, null);
        } catch (Exception e) {
            // Rethrown unchecked because onCreate cannot declare checked exceptions.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** A device whose id is stored (as after an earlier start) and known to the server. */
    public static class StoredDevice extends TestApplication {
        @Override
        public void onCreate() {
            try {
                StandInServerRule.start();
                StandInServerRule.registerDevice(DEVICE_ID);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // commit, not apply, so the write has finished before super.onCreate runs.
            getSharedPreferences("uuid", Context.MODE_PRIVATE).edit().putString("uuid", DEVICE_ID).commit();
            super.onCreate();
        }
    }
}
