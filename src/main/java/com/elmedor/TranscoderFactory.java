/*
 * Extends FileEncoder with a method returning an EncodeStrategy for the given options.
 */
package com.elmedor;

import com.bumptech.glide.load.EncodeStrategy;

public interface TranscoderFactory extends FileEncoder {
    EncodeStrategy create(Options options);
}
