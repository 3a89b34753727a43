/*
 * Shows a 360° panorama as a Rajawali skybox whose six faces are JPEGs fetched with Glide from a
 * base URL passed in the launch intent. onResume clears the previous round and downloads all six
 * faces, at 1024 px on Wi-Fi and 512 px otherwise. The main thread collects the faces in a
 * concurrent map and raises a volatile flag once all six are present; the render thread then swaps
 * them in for plain placeholder faces. The camera turns either by dragging or, where a gyroscope,
 * accelerometer and magnetometer all exist, by device motion; both paths write pending rotation
 * deltas that onDrawFrame applies. A push broadcast or a new push intent leaves via onBackPressed,
 * with the push extras as the result.
 */
package de.dravirix.app.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import de.dravirix.app.GlideApp;
import de.dravirix.app.IntentBuilder;
import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.TrackingService;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.LanguageUtils;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.NetworkUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.RajawaliActivity;
import rajawali.renderer.RajawaliRenderer;

/**
 * Activity displaying the 360° View using the openGL libraries
 *
 */
public class SeatMapOpenGLPanoramaActivity extends RajawaliActivity implements SensorEventListener {

    private static final String TAG = SeatMapOpenGLPanoramaActivity.class.getSimpleName();

    /**
     * the name of the intent extra that identifies the panorama image base url
     */
    public static final String INTENT_PANORAMA_URL = "panoramaUrl";

    /**
     * Each key is both the file name in the download URL and the key in bitmaps. onDrawFrame
     * passes the faces to setSkybox in the order f, r, b, l, u, d, not in this array's order.
     */
    private static final String[] PANORAMA_KEYS = {"f", "b", "l", "r", "u", "d"};

    @Inject
    DeviceInfo deviceInfo;
    @Inject
    IntentBuilder intentBuilder;
    @Inject
    L10NService l10NService;
    @Inject
    NetworkUtils networkUtils;
    @Inject
    TrackingService trackingService;
    @Inject
    LanguageUtils languageUtils;

    /**
     * the FPS
     */
    private static final int FRAME_RATE = 60;
    /**
     * Glide targets of the current download round, kept so clearBitmaps can cancel them.
     */
    private final List<SimpleTarget> requests = new ArrayList<>();
    /**
     * Downloaded face bitmaps by key, written on the main thread and read by the render thread in
     * onDrawFrame, hence the concurrent map; a size of 6 means every face has arrived.
     */
    private final Map<String, Bitmap> bitmaps = new ConcurrentHashMap<>(6);
    private String panoramaBaseUrl;

    private SkyBoxRenderer skyBoxRenderer;
    /**
     * Display rotation, read once in onCreate; it selects the gyroscope axis mapping in
     * onSensorChanged.
     */
    private int screenRotation;
    private TextView errorTextView;
    private CompoundButton hdToggleButton;
    private ProgressBar loadingSpinner;
    /**
     * Single-colour 512×512 placeholder used for all six faces until the downloads finish.
     */
    private Bitmap dummyBitmap;

    /**
     * Written on the main thread and read on the render thread, hence volatile. Only the first
     * load failure of each download round shows the error view, and downloadImages resets this flag.
     */
    private volatile boolean showingErrorAlert = false;

    /**
     * if true the openGL object will initialised and reset to an updated SkyBox
     * (normally a new position)
     */
    private volatile boolean updateSkyBox = false;

    //Sensors
    private SensorManager sensors;
    /**
     * Gyroscope, accelerometer and magnetometer handles; any may be null on a device without that
     * sensor, which forces drag-only mode in registerSensorListeners.
     */
    private Sensor gpro;
    private Sensor accel;
    private Sensor mfiel;

    /**
     * True while the camera follows drag gestures, false while it follows the sensors.
     */
    private boolean touch;


    /**
     * Cancels every pending request of the last round and empties both collections, so a late
     * callback cannot add a stale face and the size check in addBitmapForKey counts only the new
     * round. Callers run this before downloadImages.
     */
    private void clearBitmaps() {

        for (final SimpleTarget requester : requests) {
            GlideApp.with(this).clear(requester);
        }
        requests.clear();
        bitmaps.clear();
    }

    /**
     * Registered in onResume and unregistered in onPause; push broadcasts go to the same handler
     * as onNewIntent.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            pushReceivedGoBack(intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the l10NService and languageUtils calls below.
        Injector.INSTANCE.getApplicationComponent().inject(this);
        clearBitmaps();

        final WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenRotation = display.getRotation();
        touch = false;

        sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensors != null) {
            gpro = sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            accel = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mfiel = sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }

        // Drawn here so that initScene has a bitmap for every face before any download completes.
        dummyBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(dummyBitmap);
        final Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.foregroundAbyss));
        canvas.drawRect(0, 0, 512, 512, paint);

        //init the OpenGL object and its renderer
        final Intent intent = getIntent();
        panoramaBaseUrl = intent.getStringExtra(INTENT_PANORAMA_URL);
        skyBoxRenderer = new SkyBoxRenderer(this);
        skyBoxRenderer.setSurfaceView(mSurfaceView);
        super.setRenderer(skyBoxRenderer);

        final String venueName = getIntent().getStringExtra("venueName");

        final TextView venueNameView = new TextView(this);
        venueNameView.setText(venueName);
        venueNameView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
        venueNameView.setTextColor(getResources().getColor(R.color.foregroundWhite));
        venueNameView.setTextSize(16);
        venueNameView.setTypeface(Typeface.DEFAULT);
        final int statusBarResourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Top padding clears the status bar when that platform dimension exists: 16 plus its
        // height, e.g. 40 px for a 24 px bar, otherwise 16.
        venueNameView.setPadding(12, statusBarResourceId > 0 ? 16 + getResources().getDimensionPixelSize(statusBarResourceId) : 16, 8, 8);
        mLayout.addView(venueNameView);

        errorTextView = new TextView(this);
        errorTextView.setText(l10NService.getString(R.string.ux_app_seatmap_panorama_error));
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        errorTextView.setLayoutParams(layoutParams);
        errorTextView.setTextColor(getResources().getColor(R.color.foregroundWhite));
        errorTextView.setTextSize(16);
        errorTextView.setTypeface(Typeface.DEFAULT_BOLD);
        errorTextView.setPadding(8, 8, 8, 8);
        // Hidden until the first load failure of a round.
        errorTextView.setVisibility(View.GONE);
        mLayout.addView(errorTextView);

        loadingSpinner = new ProgressBar(this);
        loadingSpinner.setIndeterminate(true);
        final FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        loadingSpinner.setLayoutParams(loadingLayoutParams);
        //on top
        mLayout.addView(loadingSpinner);

        //hd toggle
        hdToggleButton = new ToggleButton(this);
        ((ToggleButton) hdToggleButton).setTextOn(l10NService.getString(R.string.ux_android_seatmap_panorama_hd_on));

        ((ToggleButton) hdToggleButton).setTextOff(l10NService.getString(R.string.ux_android_seatmap_panorama_hd_off));

        // Any change of the checked state discards the current faces and reloads all six: checked
        // loads 1024 px images, unchecked 512 px.
        hdToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            clearBitmaps();
            downloadImages(isChecked);
        });

        final FrameLayout.LayoutParams hdLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);

        final int naviResourceBarId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");

        // E.g. a 48 px navigation bar gives a 60 px bottom margin; without the dimension the
        // margin is 12.
        int bottomMargin = (naviResourceBarId > 0) ? getResources().getDimensionPixelSize(naviResourceBarId) + 12 : 12;
        // Keeps the 12 px gap on the left, which is where END gravity places the button in
        // right-to-left layouts.
        if (languageUtils.isRTL()) {
            hdLayoutParams.setMargins(12, 0, 0, bottomMargin);
        } else {
            hdLayoutParams.setMargins(0, 0, 12, bottomMargin);
        }

        hdToggleButton.setLayoutParams(hdLayoutParams);
        // The button is already unchecked, so this fires no listener and starts no download;
        // onResume starts the first round. The button stays disabled until that round completes or
        // fails.
        hdToggleButton.setChecked(false);
        hdToggleButton.setEnabled(false);
        mLayout.addView(hdToggleButton);
    }

    /**
     * Update the skybox from a internal Thread within the Rajawali OpenGL Renderer
     */
    class SkyBoxRenderer extends RajawaliRenderer {

        /**
         * Last pointer position of the current drag.
         */
        private float xPos;
        private float yPos;
        /**
         * Pending camera deltas: the next onDrawFrame subtracts touchTurn from the yaw and
         * touchTurnUp from the pitch. Drag handling and onSensorChanged write them, and the render
         * thread reads and clears them.
         */
        private float touchTurnUp;
        private float touchTurn;
        /**
         * Cleared after the first real skybox is applied, so the 175° start angle is set only once
         * per renderer.
         */
        private boolean rotate = true;
        /**
         * Double-tap state: a down event within 300 ms of the last drag-mode down switches back to
         * sensor mode.
         */
        private boolean firstTap = true;
        private long firstTapTime;

        SkyBoxRenderer(Context context) {
            super(context);
            setFrameRate(FRAME_RATE);
        }

        @Override
        public void onTouchEvent(final MotionEvent ev) {

            if (ev.getAction() == MotionEvent.ACTION_DOWN) {

                // Trace: a down at t=0 enters drag mode with firstTap true and firstTapTime 0. A
                // second down at t=200 ms passes this check, resets the yaw to 180 and re-enables
                // the sensors. firstTap is then false, so the next down always returns to drag
                // mode.
                if (firstTap && System.currentTimeMillis() - firstTapTime <= 300) {
                    // touch must be false before registerSensorListeners, because that method
                    // keeps drag mode while touch is true.
                    touch = false;
                    this.firstTap = false;
                    getCamera().setRotY(180);
                    registerSensorListeners();

                } else {
                    touch = true;
                    this.firstTap = true;
                    this.firstTapTime = System.currentTimeMillis();

                    // Stops sensor input while dragging, so only the finger writes the pending
                    // deltas.
                    if (sensors != null) {
                        sensors.unregisterListener(SeatMapOpenGLPanoramaActivity.this);
                    }
                    xPos = ev.getX();
                    yPos = ev.getY();
                }

            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                // Lifting the finger drops any delta not yet applied, so the view stops at once.
                if (touch) {
                    xPos = -1;
                    yPos = -1;
                    touchTurn = 0;
                    touchTurnUp = 0;
                }

            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

                if (touch) {
                    float xd = ev.getX() - xPos;
                    float yd = ev.getY() - yPos;

                    this.xPos = ev.getX();
                    this.yPos = ev.getY();

                    // 35 px of drag is one degree. Example: a 70 px move to the right gives
                    // touchTurn -2, and onDrawFrame adds 2 to the yaw.
                    this.touchTurn = xd / -35;
                    this.touchTurnUp = yd / -35;
                }
            }

            // Sleeps 15 ms on the calling thread after every event; an interruption is swallowed.
            try {
                //noinspection BusyWait,BusyWait
                Thread.sleep(15);
            } catch (Exception e) {
                //do nothing
            }

        }


        @Override
        public void initScene() {
            // The camera stays at the origin inside the cube, with a far plane of 1000 and a 70°
            // field of view.
            getCamera().setFarPlane(1000);
            getCamera().setFieldOfView(70f);
            getCamera().setLookAt(0, 0, 0);
            // Placeholder faces let the scene render before the downloads finish.
            setSkybox(dummyBitmap, dummyBitmap, dummyBitmap, dummyBitmap, dummyBitmap, dummyBitmap);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            try {
                // Init failures are logged and not rethrown.
                super.onSurfaceCreated(gl, config);
            } catch (Exception e) {
                Log.w(TAG, "exception while init OpenGL view: ", e);
            }
        }

        @Override
        public void onDrawFrame(GL10 glUnused) {
            try {
                // If drawing throws, this frame skips all camera and skybox updates; the pending
                // deltas and updateSkyBox stay set for the next frame.
                super.onDrawFrame(glUnused);
            } catch (final Throwable throwable) {
                return;
            }
            // Yaw has no limit, and its pending delta is consumed on every frame.
            if (touchTurn != 0) {
                getCamera().setRotY(getCamera().getRotY() + -touchTurn);
                touchTurn = 0;
            }
            // Pitch is kept between -100 and 100. Example: at 98 with touchTurnUp -3, the new
            // value 101 is out of range, so nothing is applied and the delta is kept rather than
            // cleared.
            final float newRotX = getCamera().getRotX() + -touchTurnUp;
            if (touchTurnUp != 0 && newRotX >= -100 && newRotX <= 100) {
                getCamera().setRotX(newRotX);
                touchTurnUp = 0;
            }
            // Set on the main thread once all six bitmaps are in the map, and applied here on the
            // render thread.
            if (updateSkyBox) {
                try {
                    skyBoxRenderer.setSkybox(bitmaps.get("f"),
                            bitmaps.get("r"),
                            bitmaps.get("b"),
                            bitmaps.get("l"),
                            bitmaps.get("u"),
                            bitmaps.get("d"));
                    /**
                     * we can recycle the dummyBitmap, because every side has already been changed
                     */
                    if (dummyBitmap != null && !dummyBitmap.isRecycled()) {
                        dummyBitmap.recycle();
                    }
                    // Cleared only after setSkybox succeeds; if an exception is thrown, the flag
                    // stays set and the swap is retried on the next frame.
                    updateSkyBox = false;
                    /**
                     * the first new bitmap set is rotated by 5 °, because
                     * we render from outer to inside the seat of interest
                     * is in the initial camera oprientation not in the center of the camera
                     */
                    if (rotate) {
                        getCamera().setRotY(175);
                        rotate = false;
                    }
                } catch (final Exception e) {
                    // A failure is only reported; the placeholder or previous faces remain.
                    final CrashlyticsUtils crashlyticsUtils = CrashlyticsUtils.getInstance(getContext());
                    if (crashlyticsUtils != null) {
                        crashlyticsUtils.logException(e);
                    }
                }

            }
        }
    }

    @Override
    protected void onPause() {
        // Cancels the downloads and drops the faces; onResume fetches them again.
        clearBitmaps();
        super.onPause();
        // Pairs with the registration in onResume.
        unregisterReceiver(broadcastReceiver);
        trackingService.trackAppBackgrounded();
        if (sensors != null) {
            sensors.unregisterListener(this);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        // All touch input goes to the renderer and is always consumed.
        skyBoxRenderer.onTouchEvent(ev);
        return true;
    }

    /**
     * Download all images in selected resolution
     *
     * @param hdMode boolean which indicates the selected resolution
     */
    private void downloadImages(final boolean hdMode) {
        // Resets the error state for this round, so the first failure of the round can show the
        // error view again.
        errorTextView.setVisibility(View.GONE);
        showingErrorAlert = false;
        loadingSpinner.setVisibility(View.VISIBLE);

        final boolean isWifiConnected = networkUtils.isWifiConnected();

        // On Wi-Fi the toggle is hidden. Otherwise it is shown but disabled until the round
        // completes or fails, so no second round can start mid-load.
        hdToggleButton.setVisibility(isWifiConnected ? View.GONE : View.VISIBLE);
        hdToggleButton.setEnabled(false);

        // Expects clearBitmaps to have run first, because this loop only adds to requests and the
        // map may still hold faces. With base B and hdMode true, face f loads from B/1024/f.jpg.
        for (final String key : PANORAMA_KEYS) {
            final PanoramaTarget requester = new PanoramaTarget(key);
            requests.add(requester);
            GlideApp.with(this)
                    .asBitmap()
                    .load(panoramaBaseUrl + "/" + (hdMode ? 1024 : 512) + "/" + key + ".jpg")
                    .into(requester);
        }
    }

    private void addBitmapForKey(final String key, final Bitmap bitmap) {
        bitmaps.put(key, bitmap);
        // The map is keyed by face, so a repeated key replaces its entry, and the count reaches 6
        // only when every face has arrived.
        if (bitmaps.size() == 6) {
            Log.d(TAG, "all there");
            hdToggleButton.setEnabled(true);
            loadingSpinner.setVisibility(View.GONE);
            // Hands the complete set to the render thread, which swaps it in on its next frame.
            updateSkyBox = true;
        }
    }

    /**
     * Glide callback for one face: a loaded bitmap goes to addBitmapForKey under this target's
     * key, and a failure goes to the error handling.
     */
    class PanoramaTarget extends SimpleTarget<Bitmap> {

        private final String key;

        PanoramaTarget(final String key) {
            super();
            this.key = key;
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            Log.w(TAG, "error loading image for: " + key);


            // Only the first failure of a round changes the UI, and enabling the toggle lets the
            // user start a new round. The other faces keep loading, but the skybox changes only if
            // all six arrive.
            if (!showingErrorAlert) {
                hdToggleButton.setEnabled(true);
                showingErrorAlert = true;
                loadingSpinner.setVisibility(View.GONE);
                errorTextView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            addBitmapForKey(key, resource);
        }
    }

    /**
     * Closes the activity only for push intents, returning their extras with RESULT_OK; other
     * intents are logged and ignored.
     */
    private void pushReceivedGoBack(final Intent intent) {
        if (IntentBuilder.isIntentFromPush(intent)) {
            final Intent resultIntent = new Intent();
            IntentBuilder.copyPushIntentExtras(intent, resultIntent);
            setResult(RESULT_OK, resultIntent);
            onBackPressed();
        } else {
            Log.i(TAG, "intent received without push data ");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears first, so a round interrupted by onPause starts again from empty.
        clearBitmaps();
        downloadImages(networkUtils.isWifiConnected()); //use hd images for wifi
        try {
            // On Android 13 and later the receiver is registered as not exported, so other apps
            // cannot deliver broadcasts to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(broadcastReceiver,
                        new IntentFilter(intentBuilder.getBroadCastFilterID(getApplicationContext())),
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(broadcastReceiver,
                        new IntentFilter(intentBuilder.getBroadCastFilterID(getApplicationContext())));
            }
        } catch (final Exception e) {
            // A registration failure is logged, and the activity continues without push handling.
            Log.e(TAG, Log.Type.SeatMap, "registerReceiver", e);
        }
        registerSensorListeners();
    }

    private void registerSensorListeners() {
        // Each registration restarts the accelerometer and magnetometer phase that derives the
        // starting pitch.
        getBasicValues = true;
        // All three sensors are required; if any is missing, touch is forced true and the view
        // stays in drag mode. A null sensors service leaves all three null, so this check also
        // covers that case.
        if (!touch && gpro != null && accel != null && mfiel != null) {
            sensors.registerListener(this, gpro, SensorManager.SENSOR_DELAY_FASTEST);
            // The accelerometer and magnetometer are needed only for the starting pitch; the
            // trailing 2 is the maximum report latency in microseconds.
            sensors.registerListener(this, accel, SensorManager.SENSOR_DELAY_NORMAL, 2);
            sensors.registerListener(this, mfiel, SensorManager.SENSOR_DELAY_NORMAL, 2);
        } else {
            touch = true;
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        pushReceivedGoBack(intent);
    }

    /**
     * Latest accelerometer and magnetometer readings, set to null after each orientation
     * computation so that the next one needs a fresh pair.
     */
    private float[] sensorValues = new float[3];
    private float[] mags = new float[3];
    /**
     * True while waiting for the starting pitch; false once the gyroscope drives the camera.
     */
    private boolean getBasicValues = true;
    /**
     * Starting pitch in degrees; it also marks whether the render thread has consumed it yet.
     */
    private float pitch;

    @Override
    public void onSensorChanged(SensorEvent event) {

        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                sensorValues = event.values.clone();
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                mags = event.values.clone();
                break;
        }

        // Runs once one reading from each of the accelerometer and magnetometer is present; that
        // pair gives the device pitch.
        if (getBasicValues && mags != null && sensorValues != null) {

            float[] rotM = new float[9];
            SensorManager.getRotationMatrix(rotM, null, sensorValues, mags);
            float[] remapR = new float[9];
            SensorManager.remapCoordinateSystem(rotM,
                    SensorManager.AXIS_X, SensorManager.AXIS_Z,
                    remapR);

            float[] values = new float[3];
            SensorManager.getOrientation(remapR, values);

            // getOrientation returns radians, and this factor converts the pitch to degrees.
            pitch = values[1] * 57.2957795f;

            sensorValues = null;
            mags = null;

            //basic orientation of camera calculated
            if (pitch != 0) {
                // With a nonzero pitch, the accelerometer and magnetometer stop, the camera pitch
                // resets to 0 and the pitch is queued as a delta. onDrawFrame applies that delta
                // negated, within its ±100 limit.
                sensors.unregisterListener(this, accel);
                sensors.unregisterListener(this, mfiel);
                skyBoxRenderer.getCamera().setRotX(0);
                skyBoxRenderer.touchTurnUp = pitch;
                getBasicValues = false;
            }
            // Returns after every calibration attempt; a pitch of exactly 0 leaves getBasicValues
            // true, so another pair is awaited.
            return;
        }

        // Gyroscope events are ignored during calibration, and also while touchTurnUp still equals
        // the queued pitch, i.e. until the render thread has applied it, so the first rate does
        // not overwrite it.
        if (getBasicValues || event.sensor.getType() != Sensor.TYPE_GYROSCOPE || skyBoxRenderer.touchTurnUp == pitch) {
            return;
        }

        //gyroscope is included
        switch (screenRotation) {
            // Maps gyroscope rates to tilt and yaw for each display rotation. For example, at
            // ROTATION_90 the y-axis rate drives tilt and the negated x-axis rate drives yaw. Each
            // event replaces the pending deltas rather than adding to them.
            case Surface.ROTATION_0:
                skyBoxRenderer.touchTurnUp = -event.values[0];
                skyBoxRenderer.touchTurn = -event.values[1];
                break;
            case Surface.ROTATION_90:
                skyBoxRenderer.touchTurnUp = event.values[1];
                skyBoxRenderer.touchTurn = -event.values[0];
                break;
            case Surface.ROTATION_180:
                skyBoxRenderer.touchTurnUp = event.values[0];
                skyBoxRenderer.touchTurn = event.values[1];
                break;
            case Surface.ROTATION_270:
                skyBoxRenderer.touchTurnUp = -event.values[1];
                skyBoxRenderer.touchTurn = event.values[0];
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
