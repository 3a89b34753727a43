/*
 * Runs a camera barcode scanner that decodes through the Play Services vision detector, shows a
 * live preview on a SurfaceView and handles only the first code it reads each time the fragment
 * resumes. onResume checks the camera permission and then calls resumeCamera. resumeCamera wires
 * the camera source to the surface lifecycle and the detector's processor to onQRCodeRead. When
 * the launching intent asks for the barcode as a result, the raw text is returned to that
 * activity. Otherwise the text is cut down by getConfigFromText, validated and stored, and the
 * fragment navigates to the address edit, upload or failure screen. The flash light toggles torch
 * mode on the Camera object that getCamera reads out of the CameraSource by reflection.
 */
package de.dravirix.app.qrscan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.internal.LinkedTreeMap;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.services.BarcodeValidationService;
import de.dravirix.app.qrscan.utils.QrBarcodeHelper;
import de.dravirix.app.qrscan.utils.ScanStatus;
import de.dravirix.app.qrscan.view.AutoFitTextureView;
import de.dravirix.app.qrscan.view.QrCodeFinderView;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.utils.CrashlyticsUtils;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Emitter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

@Deprecated
public class DecoderFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared by all instances so that each new fragment gets its own TAG suffix, counting up from
     * 0.
     */
    private static AtomicInteger aInt = new AtomicInteger(0);
    @Inject
    L10NService l10NService;
    String TAG = "DecoderFragment_" + aInt.getAndIncrement();
    private static final int RC_HANDLE_GMS = 9001;
    /**
     * The same request code marks both the runtime permission request and the return from the
     * system settings screen opened by the permission dialog.
     */
    public final static int CAMERA_PERMISSION_REQUEST_CODE = 42;
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;
    /**
     * Set by the first handled scan so that later detections are dropped; onResume clears it, and
     * so does a failed validation path.
     */
    private boolean decoded = false;
    /**
     * Set when the camera permission is denied; while it is true, onResume shows the explanation
     * dialog instead of asking for the permission again.
     */
    private boolean permissionForbidden = false;
    private boolean barcodeAsResult = false;
    Integer dbId;
    String layoutTag;
    @Inject
    BarcodeValidationService barcodeValidationService;
    @Inject
    NativeViewBuildService nativeViewBuildService;
    @Inject
    IntentBuilder intentBuilder;

    /**
     * Rewinds the player once the beep has finished, so the next start() plays it from the
     * beginning.
     */
    final MediaPlayer.OnCompletionListener mBeepListener =
            new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.seekTo(0);
                }
            };

    AlertDialog alertDialog;
    private QrCodeFinderView mQrCodeFinderView;
    private ImageView mIvFlashLight;
    private TextView mTvFlashLightText;
    private View mLlFlashLight;
    private MediaPlayer mMediaPlayer;
    private boolean mPlayBeep;
    private boolean mVibrate;
    private boolean flashLightOn = false;

    private SurfaceView scannerSurfaceView;
    private AutoFitTextureView mTextureView;

    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;

    /**
     * Injects the fields here in the constructor, so the services are ready before any lifecycle
     * callback runs.
     */
    @Inject
    public DecoderFragment() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_decoder, container, false);
        l10NService.replaceResourceStrings(view);
        initView(view);
        scannerSurfaceView = view.findViewById(R.id.scanner);
        scannerSurfaceView.setVisibility(View.GONE);
        // The scanner surface starts hidden and is shown by resumeCamera only once the camera
        // source is wired to it.
        mTextureView = new AutoFitTextureView(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        // Only the presence of the extra matters, not its value; when present, onQRCodeRead
        // returns the raw code to the caller instead of navigating.
        barcodeAsResult = getActivity().getIntent().getStringExtra("BARCODE_AS_RESULT") != null;
        // DB_ID and ADDRESS_TAG are passed back unchanged in the result intent; a missing DB_ID
        // gives -1.
        dbId = getActivity().getIntent().getIntExtra("DB_ID", -1);
        layoutTag = getActivity().getIntent().getStringExtra("ADDRESS_TAG");
    }

    @Override
    public void onResume() {
        if (barcodeAsResult) {
            ((ActivityCallbackInterface) getActivity()).setToolbarTitle(l10NService.getString("ux_checkin_ticketscan_header"));
        }
        mQrCodeFinderView.setVisibility(View.VISIBLE);
        mLlFlashLight.setVisibility(View.VISIBLE);
        mPlayBeep = true;
        AudioManager audioService = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // The beep is played only in normal ringer mode; in silent or vibrate mode only the
        // vibration remains.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            mPlayBeep = false;
        }

        initBeepSound();

        mVibrate = true;
        // Re-arms scanning each time the fragment comes back into view.
        decoded = false;
        try {
            // Any failure while building is logged and ignored; once permission is granted,
            // resumeCamera builds a new detector that replaces this one.
            barcodeDetector =
                    new BarcodeDetector.Builder(getActivity())
                            .setBarcodeFormats(0)
                            .build();
            barcodeDetector.isOperational();
        } catch (Exception ex) {
            Log.e(TAG, "init barcodeDecoder", ex);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // A denial recorded earlier leads to the settings dialog; otherwise the system
            // permission request is made, and its answer arrives in onRequestPermissionsResult.
            if (permissionForbidden) {
                showCameraPermissionDialog();
            } else {
                scannerSurfaceView.setVisibility(View.GONE);
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            }
        } else {
            resumeCamera();
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        // Coming back from the settings screen clears the denial flag, so the next onResume asks
        // for the permission again instead of showing the dialog.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            permissionForbidden = false;
        }
    }

    private void resumeCamera() {
        // Missing or outdated Play Services only brings up the platform's error dialog; the setup
        // below still goes ahead.
        int code = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(getActivity().getApplicationContext());
        if (code != ConnectionResult.SUCCESS) {
            Log.e(TAG, "Google Playservice zu alt " + code);
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), code, RC_HANDLE_GMS);
            dlg.show();
        }
        barcodeDetector =
                new BarcodeDetector.Builder(getActivity())
                        .setBarcodeFormats(0)
                        .build();
        barcodeDetector.isOperational();
        cameraSource = new CameraSource.Builder(getActivity(), barcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(true)
                .build();
        // The camera may not be in place yet while the source is not started; setFlashLight
        // repeats the lookup whenever this field is null.
        camera = getCamera(cameraSource);

        // The camera source is started only once the surface exists and stopped when it is
        // destroyed, so the preview follows the visibility of the SurfaceView.
        scannerSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    cameraSource.start(scannerSurfaceView.getHolder());
                } catch (Exception e) {
                    Log.e(TAG, "Can't start camera SDK_INT :" + Build.VERSION.SDK_INT, e);
                    CrashlyticsUtils crashlyticsUtils = CrashlyticsUtils.getInstance(getContext());
                    if (crashlyticsUtils != null) {
                        crashlyticsUtils.log("Can't start camera SDK_INT :" + Build.VERSION.SDK_INT);
                        crashlyticsUtils.logException(e);
                    }
                    // When starting fails, the preview is hidden and the user sees a localized
                    // camera error instead of an empty view.
                    scannerSurfaceView.setVisibility(View.GONE);
                    showAlert(l10NService.getString(R.string.ux_checkin_android_camera_error));
                }
                // Runs after every surface creation, so the torch flag and icon start out off even
                // when an earlier session had left them on.
                turnFlashLightOff();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                cameraSource.stop();
            }
        });
        scannerSurfaceView.setVisibility(View.VISIBLE);
        // Each detection frame can hold several barcodes, and each one is passed to onQRCodeRead
        // in turn; because of the decoded flag, only the first of them takes effect.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                for (int indexQR = 0; indexQR < barcodes.size(); indexQR++) {
                    final Barcode barcode = barcodes.get(barcodes.keyAt(indexQR));
                    // We check if the barcode is different to null.
                    if (barcode != null) {
                        final String qrCode_ = barcode.rawValue;
                        // We have a barcode, do something with it.
                        onQRCodeRead(qrCode_);
                    }
                }
            }
        });

        // Opens the default camera and releases it again straight away, logging when no camera is
        // found.
        openCameraDriver();
    }


    private void showAlert(String msg) {
        // Builds the map of title and text that NativeViewBuildService turns into a dialog; the
        // dialog is kept so that onPause can dismiss it.
        LinkedTreeMap<String, Object> values = new LinkedTreeMap();
        values.put("title", "Error");
        values.put("text", msg);
        alertDialog = nativeViewBuildService.showAlert(getContext(), values, null, false, true);
    }

    /**
     * Fordert die Kamerarechte an
     */
    private void showCameraPermissionDialog() {
        LinkedTreeMap<String, Object> values = new LinkedTreeMap();
        values.put("title", l10NService.getString(R.string.ux_checkin_permission_camera_header));
        values.put("text", l10NService.getString(R.string.ux_checkin_permission_camera_text));
        List<String> listButton = new ArrayList<String>();
        listButton.add(l10NService.getString(R.string.ux_checkin_check_seat_duplicate_no));
        listButton.add(l10NService.getString(R.string.ux_checkin_check_seat_duplicate_yes));
        values.put("buttonList", listButton);
        // The dialog reports the label of the pressed button through onNext, so buttons are
        // matched by comparing with the same localized strings used to build them.
        Emitter eventEmitter = new Emitter() {

            @Override
            public void onNext(Object event) {
                if (l10NService.getString(R.string.ux_checkin_check_seat_duplicate_yes).equals(event)) {
                    try {
                        startActivityForResult(intentBuilder.createSystemSettingPermission(getContext()), CAMERA_PERMISSION_REQUEST_CODE);
                    } catch (Exception ex) {
                        Log.e(TAG, "open system permission settings", ex);
                    }
                }  else if (l10NService.getString(R.string.ux_checkin_check_seat_duplicate_no).equals(event)) {
                    // Declining closes the scanner: a UserScanExtraActivity is finished, and any
                    // other host activity goes back through its own back handling.
                    if (getActivity() instanceof UserScanExtraActivity) {
                        getActivity().finish();
                    } else {
                    ((ActivityCallbackInterface) getActivity()).doSuperOnBackPressed();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                Log.e(TAG, "error with subscriber for buttons!", error);
            }

            @Override
            public void onComplete() {
            }
        };
        alertDialog = nativeViewBuildService.showAlert(getContext(), values, eventEmitter, false, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // An empty grantResults array, which can happen when the request is interrupted, is
            // treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                resumeCamera();
            } else {
                permissionForbidden = true;
            }
        }
    }

    @Override
    public void onPause() {

        // Both the camera source and the detector are released on every pause; onResume and
        // resumeCamera build new ones.
        if (cameraSource != null) {
            cameraSource.release();
        }

        if (barcodeDetector != null) {
            barcodeDetector.release();
        }
        scannerSurfaceView.setVisibility(View.GONE);
        // Dropping the cached Camera forces setFlashLight to look it up again from the next camera
        // source.
        camera = null;
        nativeViewBuildService.dismissDialog(alertDialog);
        alertDialog = null;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop() runs on a source that onPause has already released, so any exception it throws is
        // only logged.
        try {
            if (cameraSource != null) {
                cameraSource.stop();
            }
        } catch (Exception ex) {
            Log.e(TAG, "destroy camera", ex);
        }
    }

    private void initView(View root) {
        TextView mQrCodeHeaderBlackPic = root.findViewById(R.id.qr_code_header_black_pic);
        mIvFlashLight = root.findViewById(R.id.qr_code_iv_flash_light);
        mTvFlashLightText = root.findViewById(R.id.qr_code_tv_flash_light);
        mQrCodeFinderView = root.findViewById(R.id.qr_code_view_finder);
        mLlFlashLight = root.findViewById(R.id.qr_code_ll_flash_light);

        // The flash icon and the header view both route their clicks to onClick, which tells them
        // apart by view id.
        mIvFlashLight.setOnClickListener(this);
        mQrCodeHeaderBlackPic.setOnClickListener(this);

    }

    private void initBeepSound() {
        // The player is created only once; it is set up later on a posted Handler task, which
        // checks first that the fragment is still attached.
        if (mPlayBeep && mMediaPlayer == null) {
            // The beep plays on the music stream.
            Handler handler = new Handler();
            handler.post(() -> {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity() != null) {
                    getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mMediaPlayer.setOnCompletionListener(mBeepListener);
                    // The raw resource is mapped through its file descriptor with offset and
                    // length, and the descriptor is closed once the player holds the data.
                    AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
                    try {
                        mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());

                        file.close();
                        mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                        mMediaPlayer.prepare();
                    } catch (IOException e) {
                        // When loading fails the player stays null, and playBeepSoundAndVibrate
                        // then only vibrates.
                        mMediaPlayer = null;
                    }
                }
            });
        }
    }

    private void playBeepSoundAndVibrate() {
        if (mPlayBeep && mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        // Vibrates for VIBRATE_DURATION, 200 ms, independent of the beep setting.
        if (mVibrate && getActivity() != null) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }


    public void onQRCodeRead(final String qrCode) {
        // Checking and setting the flag together keeps repeated frames of the same code, or other
        // codes in view, from starting a second navigation.
        if (decoded) {
            return;
        }
        decoded = true;
        if (barcodeAsResult) {
            playBeepSoundAndVibrate();
            Intent intent = new Intent();
            // The result carries the raw scanned text, not the part cut out by getConfigFromText.
            intent.putExtra("BARCODE_RESULT", qrCode);
            intent.putExtra("ADDRESS_TAG", layoutTag);
            intent.putExtra("DB_ID", dbId);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            // For example, a URL on the configured host ending in checkin?code=T|abc yields T|abc,
            // which then decides the target screen by its prefix.
            final String barcode = getConfigFromText(qrCode);
            if (new QrBarcodeHelper(barcode).isValid()) {
                playBeepSoundAndVibrate();
                try {
                    final Bundle bundle = new Bundle();
                    bundle.putString("QR_CODE", barcode);

                    // Read before checkAndSaveQRcode is called, so it holds the stored code as it
                    // was before this scan.
                    QrBarcodeHelper qrCodeDataOld = barcodeValidationService.getQrCodeFromDb();
                    QrBarcodeHelper qrCodeNew = barcodeValidationService.checkAndSaveQRcode(barcode);
                    if (qrCodeNew.isValid()) {
                        boolean isFa = barcode.startsWith("F|");
                        boolean allAddrFieldsEquals = barcodeValidationService.checkAddressFields(qrCodeNew, qrCodeDataOld, isFa);
                        // Navigation must run on the UI thread, while detections are delivered by
                        // the detector's processor.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // An F| code always opens address editing; a T| code opens the
                                    // upload screen directly only when its address fields equal
                                    // those of the previously stored code.
                                    if (barcode.startsWith("F|")) {
                                        NavHostFragment.findNavController(DecoderFragment.this).navigate(R.id.action_ScanFragment_to_AddressEditFragment, bundle);
                                    } else if (barcode.startsWith("T|")) {
                                        if (allAddrFieldsEquals) {
                                            bundle.putString("NAVIGATE_2_DATA_SEND", "NAVIGATE_2_DATA_SEND");
                                            NavHostFragment.findNavController(DecoderFragment.this).navigate(R.id.action_ScanFragment_to_uploadAddressFragment, bundle);
                                        } else {
                                            NavHostFragment.findNavController(DecoderFragment.this).navigate(R.id.action_ScanFragment_to_AddressEditFragment, bundle);
                                        }
                                    }
                                } catch (Exception ex) {
                                    // If navigation throws, the fragment falls back to the host
                                    // activity's back handling so the user is not stuck on the
                                    // scanner.
                                    Log.e(TAG, "navigate: barcode '" + barcode + "'", ex);
                                    try {
                                        if (getActivity() != null) {
                                            ((ActivityCallbackInterface) getActivity()).doSuperOnBackPressed();
                                        }
                                    } catch (Exception exx) {
                                        Log.e(TAG, "doSuperOnBackPressed", exx);
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "Navigate .. ", ex);
                    // Re-arms scanning so that the next detection is handled again after an error
                    // during validation or storage.
                    decoded = false;
                }
            } else {
                // Anything that is no valid "T|" or "F|" code, including foreign-host codes, leads
                // to the failure screen.
                playBeepSoundAndVibrate();
                Log.w(TAG, "Ung\u00fcltiger QR Code '" + qrCode + "'");
                final Bundle bundle = new Bundle();
                bundle.putString("QR_CODE", qrCode);

                // Clearing IsChecked in the host's status set marks this scan as failed before the
                // failure screen is shown with the raw text.
                EnumSet<ScanStatus> scanStatuses = ((ActivityCallbackInterface) getActivity()).getScanStatuses();
                scanStatuses.remove(ScanStatus.IsChecked);
                ((ActivityCallbackInterface) getActivity()).setScanStatus(scanStatuses);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            NavHostFragment.findNavController(DecoderFragment.this).navigate(R.id.action_ScanFragment_to_FailureFragment, bundle);
                        } catch (Exception ex) {
                            Log.e(TAG, "scanned QRCode '" + qrCode + "'", ex);
                            try {
                                if (getActivity() != null) {
                                    ((ActivityCallbackInterface) getActivity()).doSuperOnBackPressed();
                                }
                            } catch (Exception exx) {
                                Log.e(TAG, "doSuperOnBackPressed '" + qrCode + "'", exx);
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Marker after which the code payload starts in a scanned check-in URL.
     */
    static final String CODE = "checkin?code=";

    /**
     * Returns the part after the check-in prefix, or null if the scanned URL
     * does not start with the configured host.
     */
    private String getConfigFromText(String in) {
        try {
            final String result;
            // The text is URL-decoded first, so percent-encoded characters such as %7C become the
            // | separator before the prefix checks.
            String decoded = URLDecoder.decode(in, "UTF-8");
            String qrURLFromRes = getResources().getString(R.string.scannHostUrl);
            if (!decoded.startsWith(qrURLFromRes)) {
                Log.e(TAG, "Wrong Country barcode :'" + in + "' CountyUrl :" + qrURLFromRes);
                return null;
            }
            // The marker must come after the host prefix; for example host/checkin?code=F|x yields
            // F|x.
            if (decoded.indexOf(CODE) > 0) {
                result = decoded.substring(decoded.indexOf(CODE) + CODE.length());
                return result;
            }
        } catch (Exception ex) {
            Log.e(TAG, "getConfigFromText '" + in + "'", ex);
        }

        // Reached when the marker is missing or decoding throws; the original, undecoded input is
        // returned.
        return in;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.qr_code_iv_flash_light) {
            if (flashLightOn) {
                turnFlashLightOff();
            } else {
                turnFlashlightOn();
            }

        } else if (i == R.id.qr_code_header_black_pic) {

        }
    }

    Camera mCamera = null;

    /**
     * Holds mCamera only for the time between open() and release(), so mCamera is null again when
     * the method returns.
     */
    public void openCameraDriver() {
        try {
            // Skips opening while a driver is still held.
            if (mCamera != null) {
                return;
            }
            android.util.Log.d(TAG, "--> openDriver camera");
            mCamera = Camera.open();
            if (mCamera == null) {
                Log.e(TAG, "openCameraDriver: No Camera !");
                return;
            }
            mCamera.release();
            mCamera = null;
        } catch (Exception ex) {
            Log.e(TAG, "openCameraDriver for flash light", ex);
        }
    }

    /**
     * Cached camera taken out of the CameraSource for flash control; onPause clears it.
     */
    private Camera camera = null;

    private void setFlashLight(boolean on) {
        // Repeats the reflective lookup when nothing is cached, so a source that has started since
        // the last attempt can be found.
        if (camera == null) {
            camera = getCamera(cameraSource);
        }
        if (camera != null) {
            Camera.Parameters parameters;
            try {
                parameters = camera.getParameters();
                // TORCH keeps the flash on continuously; OFF turns it off; any failure while
                // changing parameters is printed and the flash state is left as it was.
                parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Reads the private Camera instance of the CameraSource via reflection.
    private Camera getCamera(CameraSource cameraSource) {
        try {
            // Takes the first declared field of type Camera in CameraSource and returns its
            // current value, or null when the field is empty, cannot be read or does not exist.
            Field[] declaredFields = CameraSource.class.getDeclaredFields();
            for (Field field : declaredFields) {
                if (field.getType() == Camera.class) {
                    field.setAccessible(true);
                    Camera camera = null;
                    try {
                        camera = (Camera) field.get(cameraSource);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        return null;
                    }
                    if (camera != null) {
                        return camera;
                    }
                    return null;
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "get camera", ex);
        }
        return null;
    }

    CameraManager cameraManager;
    String cameraId;

    private void initCamera2Manager() {
        try {
            cameraManager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
            // Uses the first id in the camera list; an empty list throws, which is logged and
            // leaves cameraId null.
            cameraId = cameraManager.getCameraIdList()[0];
        } catch (Exception ex) {
            Log.e(TAG, "Get camera id", ex);
        }
    }

    private void setFlashLightCamera2(boolean on) {
        try {
            // Camera2 torch control works by camera id, without needing an open Camera object.
            cameraManager.setTorchMode(cameraId, on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag, the icon and the hardware state are set together, so the next click on the flash
     * icon toggles the right way.
     */
    private void turnFlashlightOn() {
        flashLightOn = true;
        mIvFlashLight.setBackgroundResource(R.drawable.flashlight_turn_on);
        setFlashLight(flashLightOn);
    }

    private void turnFlashLightOff() {
        flashLightOn = false;
        mIvFlashLight.setBackgroundResource(R.drawable.flashlight_turn_off);
        setFlashLight(flashLightOn);
    }

}
