/*
 * Adapts Glide's ImageDecoder-based bitmap decoder to ByteBuffer input. The untyped interface
 * methods cast their source to ByteBuffer and forward to typed methods. Decoding wraps the buffer
 * in a platform ImageDecoder source before delegating.
 */
package com.elmedor;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public final class ByteBufferImageDecoder implements ResourceDecoder {

    private final BitmapImageDecoderResourceDecoder delegate = new BitmapImageDecoderResourceDecoder();

    @Override
    public boolean handles(Object obj, Options decodeOptions) {
        // A source that is not a ByteBuffer fails here with ClassCastException instead of
        // returning false.
        return handlesBuffer((ByteBuffer) obj, decodeOptions);
    }

    @Override
    public Resource decode(Object obj, int outWidth, int outHeight, Options decodeOptions) throws IOException {
        return decodeBuffer((ByteBuffer) obj, outWidth, outHeight, decodeOptions);
    }

    public Resource decodeBuffer(ByteBuffer source, int outWidth, int outHeight, Options decodeOptions) throws IOException {
        return this.delegate.decode(ImageDecoder.createSource(source), outWidth, outHeight, decodeOptions);
    }

    public boolean handlesBuffer(ByteBuffer obj, Options decodeOptions) {
        // Accepts every buffer without inspecting its content or the options.
        return true;
    }
}
