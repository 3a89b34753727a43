/*
 * Runs a fingerprint check backed by an Android Keystore key. authenticate first creates an AES
 * key that requires user authentication, then initialises a cipher with it and passes that cipher
 * to FingerprintManagerCompat. After that it shows a BiometricDialog whose status line follows the
 * sensor callbacks. On success the caller's callback runs, and an optional script expression is
 * then evaluated. cancelAuthentication stops the sensor and closes the sheet, and it also runs
 * whenever the sheet is dismissed.
 */
package de.dravirix.app.services.biometric;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.ExpressionParser;
import de.dravirix.app.utils.Log;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.ProviderException;
import java.security.cert.CertificateException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.inject.Inject;

public class BiometricManager {
    private static final String TAG = "BiometricManager";
    /**
     * Static, so one random alias is used for every key this class generates while the process
     * lives.
     */
    private static final String KEY_NAME = UUID.randomUUID().toString();
    private KeyStore keyStore;
    private KeyGenerator keyGenerator;
    private Cipher cipher;
    private BiometricDialog biometricDialog;

    private CancellationSignal cancellationSignal;
    private FingerprintManagerCompat.CryptoObject cryptoObject;

    @Inject
    L10NService l10NService;

    /**
     * The l10NService is taken straight from the application component because this class is built
     * with new, not by injection.
     */
    public BiometricManager() {
        l10NService = Injector.INSTANCE.getApplicationComponent().l10NService();
    }

    public void authenticate(Context context, BiometricCallback biometricCallback) {
        authenticate(context, biometricCallback, null, null);
    }

    public void authenticate(Context context, final BiometricCallback biometricCallback, final String postExpression, final Environment env) {
        // Generates a fresh key under the same alias on every call, so each attempt uses a new
        // key.
        generateKey();

        // If the cipher cannot be set up, nothing is shown and neither callback nor expression
        // ever runs.
        if (initCipher()) {
            cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);

            cancellationSignal = new CancellationSignal();

            final BiometricManager self = this;

            FingerprintManagerCompat.from(context).authenticate(
                    cryptoObject,
                    0,
                    cancellationSignal,
                    new FingerprintManagerCompat.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errMsgId, CharSequence errString) {
                            super.onAuthenticationError(errMsgId, errString);
                            self.updateStatus(String.valueOf(errString));
                        }

                        @Override
                        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                            super.onAuthenticationHelp(helpMsgId, helpString);
                            self.updateStatus(String.valueOf(helpString));
                        }

                        @Override
                        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);
                            self.updateStatus("");
                            // The caller's success callback runs before the post expression is
                            // evaluated.
                            biometricCallback.onAuthenticationSuccessful();

                            // The expression only runs when both the expression and the
                            // environment are given; parse or evaluation errors are logged and not
                            // passed on.
                            if (postExpression != null && env != null) {
                                try {
                                    new ExpressionParser(postExpression).parse().evaluate(env);
                                } catch (Exception e) {
                                    Log.e(TAG, "exec post expression '" + postExpression + "'", e);
                                }
                            }
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            super.onAuthenticationFailed();
                            // A rejected finger does not end the session; the sensor keeps
                            // listening and only the status text changes.
                            self.updateStatus(l10NService.getString(R.string.ux_android_fingerprint_not_recognized));
                        }
                    },
                    null);

            // The sheet is created after the sensor starts listening, so early sensor callbacks
            // can arrive while biometricDialog is still null.
            biometricDialog = new BiometricDialog(context);
            // Closing the sheet by its cancel button or by swiping it away stops the sensor too.
            biometricDialog.setOnDismissListener(dialog -> cancelAuthentication());

            biometricDialog.show();
        }
    }

    /**
     * Clears each field after using it, so calling this again, including from the dismiss
     * listener, does not cancel the same signal twice.
     */
    public void cancelAuthentication() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }

        if (biometricDialog != null) {
            biometricDialog.dismiss();
            biometricDialog = null;
        }
    }

    /**
     * Ignores updates while no sheet exists, both before it is created and after
     * cancelAuthentication has cleared it.
     */
    private void updateStatus(String status) {
        if (biometricDialog != null) {
            biometricDialog.updateStatus(status);
        }
    }

    private void generateKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // Loading with null is how the Android Keystore is opened; it needs no stream or
            // password.
            keyStore.load(null);

            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            // The key can only be used after user authentication, so the cipher built from it
            // becomes usable once the fingerprint is accepted.
            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(
                            KEY_NAME,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build());

            keyGenerator.generateKey();

        } catch (KeyStoreException
                | ProviderException
                | NoSuchAlgorithmException
                | NoSuchProviderException
                | InvalidAlgorithmParameterException
                | CertificateException
                | IOException exc) {

            // Failures are only logged; initCipher then fails to find or use the key and returns
            // false.
            Log.e(TAG, "generateKey", exc);
        }
    }

    private boolean initCipher() {
        try {
            // Builds "AES/CBC/PKCS7Padding", which must match the block mode and padding allowed
            // by the key spec.
            cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (Exception e) {
            Log.e(TAG, "initCipher", e);
            return false;
        }

        try {
            keyStore.load(null);

            SecretKey key;

            key = (SecretKey) keyStore.getKey(KEY_NAME, null);

            // Initialising for encryption here is what checks that the freshly generated key
            // exists and is valid; any failure returns false.
            cipher.init(Cipher.ENCRYPT_MODE, key);

            return true;
        } catch (Exception e) {
            Log.e(TAG, "initCipher", e);

            return false;
        }
    }
}
