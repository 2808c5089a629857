package com.elmedor;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes ByteBuffer sources through ImageDecoder and hands the actual decoding to a delegate.
 */
public final class ByteBufferImageDecoder implements ImageSourceDecoder {

    private final BitmapDecoderDelegate delegate = new BitmapDecoderDelegate();

    @Override
    public boolean handles(Object obj, DecodeOptions decodeOptions) {
        // The cast assumes callers pass a ByteBuffer; any other type throws ClassCastException.
        return handlesBuffer((ByteBuffer) obj, decodeOptions);
    }

    @Override
    public DecodedResource decode(Object obj, int outWidth, int outHeight, DecodeOptions decodeOptions) throws IOException {
        return decodeBuffer((ByteBuffer) obj, outWidth, outHeight, decodeOptions);
    }

    public DecodedResource decodeBuffer(ByteBuffer source, int outWidth, int outHeight, DecodeOptions decodeOptions) throws IOException {
        return this.delegate.decode(ImageDecoder.createSource(source), outWidth, outHeight, decodeOptions);
    }

    /**
     * Accepts every buffer regardless of options, so this decoder never declines input.
     */
    public boolean handlesBuffer(ByteBuffer obj, DecodeOptions decodeOptions) {
        return true;
    }
}
