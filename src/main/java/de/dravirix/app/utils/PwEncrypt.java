package de.dravirix.app.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class PwEncrypt {

    private static final String LOG_TAG = "PwEncrypt";

    private SecretKey _key;

    /** The recognize pw. */
    private final String RECOGNIZE_PW = "";

    /**
     * Instantiates a new pw encrypt.
     */
    public PwEncrypt() {
        // key bytes: the tag name followed by a trailing 'B'
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bos.write(LOG_TAG.getBytes("UTF8"));
            bos.write(new byte[]{66});// trailing 'B'
            bos.flush();
            init(bos.toByteArray());
        } catch (Exception e) {
            Log.e(LOG_TAG, "generateSecret " + e.toString());
        }
    }

    /**
     * Instantiates a new pw encrypt.
     *
     * @param uuid
     *            key bytes, at least 8
     */
    public PwEncrypt(byte[] uuid) {
        init(uuid);
    }

    private void init(byte[] uuid) {
        // DESKeySpec needs at least 8 key bytes
        // one encryption algorith, DES used
        try {
            DESKeySpec keySpec = new DESKeySpec(uuid);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            _key = keyFactory.generateSecret(keySpec);
        } catch (Exception e) {
            Log.e(LOG_TAG, "generateSecret2 " + e.toString());
        }
    }

    /**
     * Encrypt password.
     *
     * @param password
     *            the password
     * @return the byte[]
     */
    public byte[] encryptPassword(String password) {
        try {
            // Encode the string into bytes using utf-8
            byte[] utf8 = password.getBytes("UTF8");
            // Encrypt
            Cipher ecipher = Cipher.getInstance("DES");
            ecipher.init(Cipher.ENCRYPT_MODE, _key);
            byte[] enc = ecipher.doFinal(utf8);
            byte[] encr = Base64.encode(enc, android.util.Base64.NO_WRAP);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bos.write(encr);
            bos.write(RECOGNIZE_PW.getBytes());
            bos.flush();
            return bos.toByteArray();
        } catch (Exception e) {
            Log.e(LOG_TAG, "encryptPW " + e.toString());
            return null;
        }
    }

    /**
     * Decrypt password.
     *
     * @param input
     *            the input
     * @return the string
     */
    public String decryptPassword(byte[] input) {
        try {
            // Read the stored bytes as a string
            String decoded = new String(input);
            int tail = decoded.length() - RECOGNIZE_PW.length();
            if (!isEncrypted(decoded)) {
                Log.d(LOG_TAG, "No encrypted PW");
                return null;
            }
            byte[] decode = Base64.decode(decoded.substring(0, tail), android.util.Base64.NO_WRAP);
            Cipher dcipher = Cipher.getInstance("DES");
            dcipher.init(Cipher.DECRYPT_MODE, _key);
            byte[] decodedString = dcipher.doFinal(decode);
            return new String(decodedString, "UTF8");
        } catch (Exception e) {
            Log.e(LOG_TAG, "decryptPW " + e.toString());
        }
        return "";
    }

    /**
     * Checks if is encrypted.
     *
     * @param input
     *            the input
     * @return true, if is encrypted
     */
    public boolean isEncrypted(String input) {
        return input != null && input.endsWith(RECOGNIZE_PW) && input.length() - RECOGNIZE_PW.length() >= 0;
    }
}
