/*
 * Turns a Flowable into its first item or its first error for tests. await subscribes, then idles
 * the main looper every 20 ms until a value or an error arrives or 20000 ms pass, and returns the
 * result paired with a flag. value and error unpack that pair and fail when the other outcome
 * arrived.
 */
package de.dravirix.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Subscribes and runs the main looper (where the app delivers its results) until an item or an error came (at most 20 s). */
public final class RxAwait {

    private RxAwait() {
    }

    private static List<Object> await(Flowable<?> flowable) throws InterruptedException {
        // The lists are thread-safe because the callbacks may run on another thread while the loop
        // reads them.
        List<Object> values = new CopyOnWriteArrayList<>();
        List<Object> errors = new CopyOnWriteArrayList<>();
        flowable.subscribe(values::add, errors::add);
        long end = System.currentTimeMillis() + 20000;
        while (values.isEmpty() && errors.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // An error takes precedence over a value that arrived in the same pass. The pair is
        // [value, true] or [error, false], and when 20000 ms pass with neither, an AssertionError
        // is thrown.
        if (!errors.isEmpty()) return List.of(errors.get(0), false);
        if (values.isEmpty()) throw new AssertionError("neither a value nor an error");
        return List.of(values.get(0), true);
    }

    @SuppressWarnings("unchecked")
    public static <T> T value(Flowable<T> flowable) throws InterruptedException {
        List<Object> result = await(flowable);
        if (!(Boolean) result.get(1)) throw new AssertionError("error instead of a value", (Throwable) result.get(0));
        return (T) result.get(0);
    }

    public static Throwable error(Flowable<?> flowable) throws InterruptedException {
        List<Object> result = await(flowable);
        if ((Boolean) result.get(1)) throw new AssertionError("value instead of an error: " + result.get(0));
        return (Throwable) result.get(0);
    }
}
