/*
 * Encrypts and decrypts strings with one AES key per app package, which is looked up by alias in
 * the Android key store on every call and created if missing. encryptData lets the cipher choose
 * the IV and returns Base64, without line breaks, of the IV followed by the cipher text and its
 * GCM tag. decryptData splits that layout again, so both sides depend on IV_LENGTH and
 * TAG_LENGTH_BITS.
 */
package de.dravirix.app.utils;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES/GCM encryption of short texts with a key kept in the Android key store. The result is Base64
 * of the 12-byte IV followed by the cipher text.
 */
public class Cryptography {

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_LENGTH_BITS = 128;

    private final String keyAlias;

    public Cryptography(Context context) {
        // The alias is built from the package name, so each app id has its own key.
        this.keyAlias = context.getPackageName() + ".cryptography";
    }

    public String encryptData(String data) throws GeneralSecurityException, IOException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey());
        byte[] iv = cipher.getIV();
        // doFinal appends the 16-byte tag, so a 3-byte text gives 12 + 3 + 16 = 31 bytes, which
        // Base64 turns into 44 characters.
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        ByteBuffer buffer = ByteBuffer.allocate(iv.length + encrypted.length);
        buffer.put(iv).put(encrypted);
        return Base64.encodeToString(buffer.array(), Base64.NO_WRAP);
    }

    public String decryptData(String data) throws GeneralSecurityException, IOException {
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        // Input no longer than the IV alone holds no cipher text, so it is rejected before the
        // cipher is set up.
        if (bytes.length <= IV_LENGTH) {
            throw new GeneralSecurityException("cipher text too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getOrCreateKey(), new GCMParameterSpec(TAG_LENGTH_BITS, bytes, 0, IV_LENGTH));
        // Changed text or a different key fails the tag check here with AEADBadTagException, which
        // is a GeneralSecurityException.
        byte[] decrypted = cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH);
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private SecretKey getOrCreateKey() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        if (keyStore.containsAlias(keyAlias)) {
            return (SecretKey) keyStore.getKey(keyAlias, null);
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        keyGenerator.init(new KeyGenParameterSpec.Builder(keyAlias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return keyGenerator.generateKey();
    }
}
