/*
 * Decides whether fingerprint login can be offered by checking the hardware, enrolled fingerprints
 * and permission through FingerprintManagerCompat and ActivityCompat. The appContext field must be
 * injected before isSupported is called.
 */
package de.dravirix.app.services.biometric;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import javax.inject.Inject;

public class BiometricUtils {

    @Inject
    Context appContext;

    /**
     * Checks run in order and stop at the first false, so the later ones are skipped once an
     * earlier check fails.
     */
    public boolean isSupported() {
        return isSdkVersionSupported()
                && isHardwareSupported()
                && isFingerprintAvailable()
                && isPermissionGranted();
    }

    private boolean isHardwareSupported() {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(appContext);

        return fingerprintManager.isHardwareDetected();
    }

    private boolean isFingerprintAvailable() {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(appContext);

        return fingerprintManager.hasEnrolledFingerprints();
    }

    private boolean isPermissionGranted() {
        return ActivityCompat.checkSelfPermission(appContext, "android.permission.USE_FINGERPRINT")
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isSdkVersionSupported() {
        // Fixed to true, so the SDK level never blocks support here.
        return true;
    }
}
