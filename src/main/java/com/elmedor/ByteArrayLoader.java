package com.elmedor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Loads in-memory byte arrays; the decoder chooses the output type.
 */
public class ByteArrayLoader implements wp6 {
    private final ByteArrayDecoder decoder;

    public interface ByteArrayDecoder {
        Class getDataClass();

        Object decode(byte[] data);
    }

    public ByteArrayLoader(ByteArrayDecoder byteArrayDecoder) {
        this.decoder = byteArrayDecoder;
    }

    @Override
    public wp6.a a(Object model, int width, int height, h87 options) {
        return buildLoadData((byte[]) model, width, height, options);
    }

    @Override
    public boolean b(Object model) {
        return handles((byte[]) model);
    }

    public wp6.a buildLoadData(byte[] model, int width, int height, h87 options) {
        return new wp6.a(new UriFetcher(model), new ByteArrayFetcher(model, this.decoder));
    }

    /**
     * Every byte array is accepted.
     */
    public boolean handles(byte[] model) {
        return true;
    }

    private static class ByteArrayFetcher implements jv1 {
        private final byte[] data;
        private final ByteArrayDecoder decoder;

        ByteArrayFetcher(byte[] data, ByteArrayDecoder byteArrayDecoder) {
            this.data = data;
            this.decoder = byteArrayDecoder;
        }

        @Override
        public void b() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public qv1 d() {
            // The bytes are already in memory, so the source is reported as local.
            return qv1.LOCAL;
        }

        @Override
        public void e(nv7 priority, jv1.a callback) {
            callback.f(this.decoder.decode(this.data));
        }

        @Override
        public Class a() {
            return this.decoder.getDataClass();
        }
    }

    public static class InputStreamFactory implements xp6 {
        @Override
        public wp6 b(MultiModelFactory multiFactory) {
            return new ByteArrayLoader(new ByteArrayDecoder() {
                @Override
                public Class getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream decode(byte[] data) {
                    // ByteArrayInputStream reads the array without copying it, so later writes to
                    // the array show through.
                    return new ByteArrayInputStream(data);
                }
            });
        }
    }

    public static class ByteBufferFactory implements xp6 {
        @Override
        public wp6 b(MultiModelFactory multiFactory) {
            return new ByteArrayLoader(new ByteArrayDecoder() {
                @Override
                public Class getDataClass() {
                    return ByteBuffer.class;
                }

                @Override
                public ByteBuffer decode(byte[] data) {
                    // ByteBuffer.wrap shares the array, so changes to either one are visible in
                    // the other.
                    return ByteBuffer.wrap(data);
                }
            });
        }
    }
}
