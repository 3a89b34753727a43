/*
 * Answers device questions from the injected application context. Resource-based values such as
 * tablet and orientation are read on every call, while screen width and density are read lazily by
 * readDisplay and then cached. The width field doubles as the cache marker: -1 means not read, and
 * reset() sets it back so the next call reads the display again. The methods that touch the cache
 * are synchronized on the instance, so a reset can't interleave with a read. setScreenBrightness
 * changes the window of the activity behind a context and restores it through an RxJava timer.
 */
package de.dravirix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Screen size, orientation and device class of the running device. The display values are read
 * once and kept until reset(), which the lifecycle handler calls on every activity creation.
 */
public class DeviceInfo {

    private static final String TAG = "DeviceInfo";
    private static final long BRIGHTNESS_SECONDS = 5;

    @Inject
    Context appContext;

    private int widthInPx = -1;
    private float density;

    public DeviceInfo() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    public synchronized void reset() {
        // density is not cleared, but it is overwritten together with the width on the next read.
        widthInPx = -1;
    }

    private synchronized void readDisplay() {
        if (widthInPx < 0) {
            DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
            widthInPx = metrics.widthPixels;
            density = metrics.density;
        }
    }

    public boolean isTablet() {
        // The value comes from a boolean resource, so it follows whichever resource variant the
        // system picks for the device.
        return appContext.getResources().getBoolean(R.bool.isTablet);
    }

    public boolean isPhone() {
        return !isTablet();
    }

    public boolean isLandscape() {
        return appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public synchronized int getWidthInPx() {
        readDisplay();
        return widthInPx;
    }

    /**
     * The screen width in dp; style breakpoints such as "w600" compare against it.
     */
    public int getWidth() {
        // Example: 1080 px at density 2.625 gives 1080 / 2.625 ≈ 411.4, which rounds to 411 dp.
        return px2Dp(getWidthInPx());
    }

    public synchronized int px2Dp(int px) {
        readDisplay();
        return Math.round(px / density);
    }

    public synchronized int dp2Px(int dp) {
        readDisplay();
        // Example: 600 dp at density 2.625 gives 1575 px.
        return Math.round(dp * density);
    }

    public boolean hasStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's folder below the external storage root, where older versions kept the database.
     */
    public String getAppStorageBasePath() {
        return File.separator + "Android" + File.separator + "data" + File.separator + appContext.getPackageName();
    }

    public boolean isEmulator() {
        // Heuristic: a single match on fingerprint, model, hardware or product, or on brand and
        // device together, counts as an emulator.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    public String getDeviceFingerPrint() {
        return "Manufacturer:" + Build.MANUFACTURER + ", Model:" + Build.MODEL + ", Device:" + Build.DEVICE
                + ", Android:" + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"
                + ", Fingerprint:" + Build.FINGERPRINT;
    }

    /**
     * Sets the window of the context's activity to full brightness for about five seconds. When
     * the time is up, or the returned disposable is disposed earlier, the previous brightness is
     * restored.
     */
    public Disposable setScreenBrightness(final String tag, Context context) {
        final Activity activity = findActivity(context);
        if (activity == null) {
            Log.w(tag, "setScreenBrightness without activity");
            // Returning an already disposed Disposable lets callers dispose the result the same
            // way whether or not the brightness was changed.
            return Disposable.disposed();
        }
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // The earlier value is captured before the override so the finally step can put it back.
        final float previousBrightness = params.screenBrightness;
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        window.setAttributes(params);

        return Completable.timer(BRIGHTNESS_SECONDS, TimeUnit.SECONDS, Log.androidMainScheduler())
                .doFinally(() -> activity.runOnUiThread(() -> {
                    WindowManager.LayoutParams current = window.getAttributes();
                    current.screenBrightness = previousBrightness;
                    window.setAttributes(current);
                }))
                .subscribe(() -> {
                }, e -> Log.w(tag, "reset screen brightness", e));
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found; an application context, or any
        // chain without an activity, ends in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
