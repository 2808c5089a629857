package com.elmedor;

public interface TranscoderFactory extends FileEncoder {
    /**
     * Chooses an encoding strategy from the given options.
     */
    EncodingStrategy create(Options options);
}
