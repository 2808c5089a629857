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
    private final String toHex(byte[] bytes) {
            char[] hexChars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Masks to 0..255 because Java bytes are signed; byte -1 becomes 255 and encodes
                // as "ff".
                int value = bytes[i] & 255;
                int charIndex = i * 2;
                hexChars[charIndex] = HEX_DIGITS[value >>> 4];
                hexChars[charIndex + 1] = HEX_DIGITS[value & 15];
            }
            return new String(hexChars);
        }
        
        /** Generates a digest for the given string using the given algorithm. */
        private final String digest(String text, String algorithm) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                // UTF-8 is fixed so the digest does not depend on the platform's default charset.
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                messageDigest.update(bytes, 0, bytes.length);
                return toHex(messageDigest.digest());
            } catch (Exception e) {
                // Every failure, an unknown algorithm included, comes out as an unchecked
                // ArithmeticException carrying only the message.
                throw new ArithmeticException(e.getMessage());
            }
        }
        
        /** Generate a sha-256 digest in lowercase hex form for the given string. */
        public final String sha256(String text) {
            return digest(text, "SHA-256");
        }
}
