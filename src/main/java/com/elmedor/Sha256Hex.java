package com.elmedor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Computes lowercase hex SHA-256 digests. */
public final class Sha256Hex {
    /**
     * Stateless, so one shared instance serves all callers.
     */
    public static final Sha256Hex INSTANCE = new Sha256Hex();
    private Sha256Hex() {}

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /** Encodes a byte array as a lowercase hexadecimal string. */
    private final String toHex(byte[] bArr) {
            char[] cArr = new char[bArr.length * 2];
            for (int i = 0; i < bArr.length; i++) {
                // Masks to 0..255 because Java bytes are signed; byte -1 becomes 255 and encodes
                // as "ff".
                int i2 = bArr[i] & 255;
                int i3 = i * 2;
                cArr[i3] = HEX_DIGITS[i2 >>> 4];
                cArr[i3 + 1] = HEX_DIGITS[i2 & 15];
            }
            return new String(cArr);
        }
        
        /** Generates a digest for the given string using the given algorithm. */
        private final String digest(String str, String algorithm) {
            try {
                MessageDigest instance = MessageDigest.getInstance(algorithm);
                // UTF-8 is fixed so the digest does not depend on the platform's default charset.
                byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
                instance.update(bytes, 0, bytes.length);
                return toHex(instance.digest());
            } catch (Exception e) {
                // Every failure, an unknown algorithm included, comes out as an unchecked
                // ArithmeticException carrying only the message.
                throw new ArithmeticException(e.getMessage());
            }
        }
        
        /** Generate a sha-256 digest in lowercase hex form for the given string. */
        public final String sha256(String str) {
            return digest(str, "SHA-256");
        }
}
