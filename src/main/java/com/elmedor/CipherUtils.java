/*
 * Both public methods share one lazily loaded key from getKey. A null input or CipherVersion.NONE
 * passes through unchanged. encrypt lets the cipher pick a fresh IV, prepends it to the GCM output
 * and Base64-encodes the whole, and decrypt splits that same layout back apart. Crypto failures
 * are logged and become null instead of being thrown.
 */
package com.elmedor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.elmedor.casinog.App;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts the messaging values kept on the device. VERSION_1 text is Base64 of the
 * 12-byte IV followed by the AES-GCM cipher text; the key is made once and kept in private
 * preferences. A value that cannot be handled comes back null.
 */
public final class CipherUtils {
    private static final String TAG = "CipherUtils";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    /**
     * Cached for the life of the process after the first getKey call; only getKey reads or writes
     * it.
     */
    private static SecretKey secretKey;

    private CipherUtils() {
    }

    public static String encrypt(CipherVersion version, String plainText) {
        if (plainText == null || version == CipherVersion.NONE) {
            return plainText;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            // The cipher generates a new IV on each init, so encrypting the same text twice gives
            // different output.
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // Example: a 3-byte UTF-8 input gives 19 bytes from doFinal (3 plus the 16-byte tag),
            // so out is 12 + 19 = 31 bytes and the Base64 text is 44 characters.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            EvdeDexLogger.INSTANCE.logWarningWithCause(TAG, "encrypt failed", e);
            return null;
        }
    }

    public static String decrypt(CipherVersion version, String cipherText) {
        if (cipherText == null || version == CipherVersion.NONE) {
            return cipherText;
        }
        try {
            byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Reads the first IV_LENGTH bytes as the IV and uses a 128-bit tag, matching what
            // encrypt wrote. A different key or altered bytes fail the tag check and end in the
            // catch below.
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(128, data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            EvdeDexLogger.INSTANCE.logWarningWithCause(TAG, "decrypt failed", e);
            return null;
        }
    }

    /**
     * synchronized so that two threads asking for the key for the first time cannot each generate
     * and store a different one. If the stored entry disappears, a new key is made and values
     * encrypted earlier no longer decrypt.
     */
    private static synchronized SecretKey getKey() throws GeneralSecurityException {
        if (secretKey == null) {
            SharedPreferences prefs = App.getContext().getSharedPreferences(TAG, Context.MODE_PRIVATE);
            String stored = prefs.getString("key", null);
            if (stored != null) {
                secretKey = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
            } else {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                secretKey = generator.generateKey();
                prefs.edit().putString("key", Base64.encodeToString(secretKey.getEncoded(), Base64.NO_WRAP)).apply();
            }
        }
        return secretKey;
    }
}
