package com.elmedor;

/**
 * How a stored messaging value is encrypted: NONE keeps it as plain text, VERSION_1 uses AES-GCM.
 */
public enum CipherVersion {
    NONE,
    VERSION_1
}
