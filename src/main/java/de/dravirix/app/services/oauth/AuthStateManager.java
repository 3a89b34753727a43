/*
 * Keeps a single shared AuthState in memory and mirrors it, encrypted, in a private preferences
 * file under one key. getCurrent loads the state lazily through readState on first use. The update
 * and replace methods change the cached state or swap it out, then persist it through writeState.
 * A lock serializes reads and writes of the stored string. Encryption uses Cryptography first. If
 * that throws, it falls back to PwEncrypt, keyed on the app's signing certificate when that can be
 * read.
 */
package de.dravirix.app.services.oauth;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import de.dravirix.app.utils.AndroidDeviceUtils;
import de.dravirix.app.utils.Cryptography;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.PwEncrypt;
import de.dravirix.app.utils.StringUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.RegistrationResponse;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;

/** Persists {@link AuthState} in {@link android.content.SharedPreferences}. */
public class AuthStateManager {
    private static final String TAG = "AuthStateManager";

    /**
     * Holds the shared manager only weakly, so the garbage collector can reclaim it once no caller
     * keeps it. getInstance then builds a new manager, whose cache is empty and is reloaded from
     * preferences.
     */
    private static final AtomicReference<WeakReference<AuthStateManager>> INSTANCE_REF =
            new AtomicReference<>(new WeakReference<AuthStateManager>(null));

    private static final String STORE_NAME = "state";
    private static final String KEY_STATE = "state";
    /**
     * Null until the first getCurrent or replace call. After that it holds the object that every
     * caller receives.
     */
    private final AtomicReference<AuthState> mCurrentAuthState;
    private final SharedPreferences mPrefs;
    private final ReentrantLock mPrefsLock;
    private final PwEncrypt encrypt;
    private final Cryptography cryptography;
    private final AndroidDeviceUtils deviceUtils;

    /**
     * Builds the manager from the application context rather than the caller's context, so the
     * long-lived object keeps no reference to an activity. The deviceUtils argument is used only
     * when it creates a new manager.
     */
    public static AuthStateManager getInstance(Context context, AndroidDeviceUtils deviceUtils) {
        AuthStateManager manager = INSTANCE_REF.get().get();
        if (manager == null) {
            manager = new AuthStateManager(context.getApplicationContext(), deviceUtils);
            INSTANCE_REF.set(new WeakReference<>(manager));
        }

        return manager;
    }

    private AuthStateManager(Context context, AndroidDeviceUtils deviceUtils) {
        this.deviceUtils = deviceUtils;
        mPrefs = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        mPrefsLock = new ReentrantLock();
        mCurrentAuthState = new AtomicReference<>();
        this.cryptography = new Cryptography(context);
        PwEncrypt encrypt;
        try {
            // The first signing certificate's bytes are the key material for the fallback cipher.
            // A failed package lookup or an empty signature array lands in the catch, which logs
            // and builds PwEncrypt without a key.
            byte[] sign = (
                    context
                            .getPackageManager()
                            .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0]
            ).toByteArray();
            encrypt = new PwEncrypt(sign);
        } catch (Exception e) {
            Log.e(TAG, Log.Type.OAuth, "getPackageInfo", e);
            encrypt = new PwEncrypt();
        }

        this.encrypt = encrypt;
    }

    public AuthState getCurrent() {
        if (mCurrentAuthState.get() != null) {
            return mCurrentAuthState.get();
        }

        AuthState state = readState();
        // If two threads read at the same time, only the first state stored wins. The other thread
        // discards its own copy and returns the winner, so all callers share one object.
        if (mCurrentAuthState.compareAndSet(null, state)) {
            return state;
        } else {
            return mCurrentAuthState.get();
        }
    }

    /**
     * Persists the cached state after it has been changed in place, for example by a token refresh
     * inside AuthState itself.
     */
    public void updateAfterRefreshToken() {
        writeState(getCurrent());
        mCurrentAuthState.set(getCurrent());
    }

    public AuthState replace(AuthState state) {
        // The write comes before the cache update. If writeState throws, the cache still holds the
        // previous state.
        writeState(state);
        mCurrentAuthState.set(state);

        return state;
    }

    public AuthState updateAfterAuthorization(
            AuthorizationResponse response,
            AuthorizationException exception) {
        AuthState current = getCurrent();
        // Changes the cached object in place. Holders of that reference therefore see the update
        // even if the later write fails.
        current.update(response, exception);

        return replace(current);
    }


    public AuthState updateAfterTokenResponse(
            TokenResponse response,
            AuthorizationException exception) {
        AuthState current = getCurrent();
        current.update(response, exception);

        return replace(current);
    }


    public AuthState updateAfterRegistration(
            RegistrationResponse response,
            AuthorizationException ex) {
        AuthState current = getCurrent();
        // On a registration error, the state is returned unchanged and nothing is written.
        if (ex != null) {
            return current;
        }
        current.update(response);
        return replace(current);
    }

    /**
     * Read from SharedPreferences with deserialize a new {@link AuthState}.
     */
    private AuthState readState() {
        mPrefsLock.lock();
        try {
            String currentState = mPrefs.getString(KEY_STATE, null);
            if (currentState == null) {
                return new AuthState();
            }

            String oldCurrentState = currentState;
            try {
                try {
                    // If the primary decryption throws, the code logs install diagnostics and
                    // retries with PwEncrypt on the raw string's bytes. That is the format
                    // writeState stores when its own encryption fails. An empty result yields a
                    // fresh state.
                    currentState = cryptography.decryptData(currentState);
                } catch (Exception e) {
                    String diag = "";
                    if (deviceUtils != null) {
                        diag += " firstTime :" + deviceUtils.isFirstInstall() + ", isUpdated :" + deviceUtils.isInstallFromUpdate();
                    }
                    Log.e(TAG, Log.Type.OAuth, "decrypt state :" + diag, e);
                    currentState = encrypt.decryptPassword(oldCurrentState.getBytes());
                    if (StringUtil.isEmpty(currentState)) {
                        return new AuthState();
                    }
                }
                return AuthState.jsonDeserialize(currentState);
            } catch (JSONException ex) {
                Log.w(TAG, "Failed to deserialize stored auth state - discarding");
                removeState();
                return new AuthState();
            }
        } finally {
            mPrefsLock.unlock();
        }
    }

    /**
     * Write {@link AuthState} in {@link android.content.SharedPreferences}
     */
    private void writeState(AuthState state) {
        mPrefsLock.lock();
        try {
            SharedPreferences.Editor editor = mPrefs.edit();
            // A null state removes the key instead of storing anything.
            if (state == null) {
                editor.remove(KEY_STATE);
            } else {
                String jsonState = state.jsonSerializeString();
                try {
                    jsonState = cryptography.encryptData(jsonState);
                } catch (Exception e) {
                    Log.e(TAG, Log.Type.OAuth, "encrypt", e);
                    jsonState = new String(encrypt.encryptPassword(jsonState));
                }
                editor.putString(KEY_STATE, jsonState);
            }

            // commit writes synchronously and reports success. A failed write surfaces as an
            // exception here, unlike removeState.
            if (!editor.commit()) {
                throw new IllegalStateException("Failed to write state to shared prefs");
            }
        } finally {
            mPrefsLock.unlock();
        }
    }

    /**
     * Applies the removal asynchronously through apply and only logs exceptions. It takes no lock,
     * so readState can call it while holding the lock.
     */
    public void removeState() {
        try {
            mPrefs.edit().remove(KEY_STATE).apply();
        } catch (Exception e) {
            Log.e(TAG, Log.Type.OAuth, "removeState", e);
        }
    }
}
