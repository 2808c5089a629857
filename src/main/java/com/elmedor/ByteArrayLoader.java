/*
 * Feeds raw byte arrays into Glide as image models. A factory builds a ByteArrayLoader around a
 * ByteArrayDecoder. For each request the loader returns LoadData whose cache key wraps the array
 * and whose fetcher runs the decoder when Glide calls loadData, handing the result straight to the
 * callback. The two nested factories differ only in their decoder, giving either an InputStream or
 * a ByteBuffer over the same bytes. Nothing is opened or held between calls, so cleanup, cancel
 * and teardown have no work to do.
 */
package com.elmedor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class ByteArrayLoader implements com.bumptech.glide.load.model.ModelLoader {
    /**
     * Shared by every fetcher this loader creates, and it decides the data type Glide receives.
     */
    private final ByteArrayDecoder decoder;

    /**
     * getDataClass must name the type that decode returns, because the fetcher reports that class
     * to Glide as its data class.
     */
    public interface ByteArrayDecoder {
        Class getDataClass();

        Object decode(byte[] data);
    }

    public ByteArrayLoader(ByteArrayDecoder byteArrayDecoder) {
        this.decoder = byteArrayDecoder;
    }

    /**
     * Bridges Glide's untyped call to the byte[] overload, so a model that is not a byte[] fails
     * here with ClassCastException.
     */
    @Override
    public com.bumptech.glide.load.model.ModelLoader.LoadData buildLoadData(Object model, int width, int height, com.bumptech.glide.load.Options options) {
        return buildLoadData((byte[]) model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return handles((byte[]) model);
    }

    public com.bumptech.glide.load.model.ModelLoader.LoadData buildLoadData(byte[] model, int width, int height, com.bumptech.glide.load.Options options) {
        // ObjectKey relies on the model's equals and hashCode, which for arrays mean identity, so
        // two arrays with equal contents get separate cache keys.
        return new com.bumptech.glide.load.model.ModelLoader.LoadData(new ObjectKey(model), new ByteArrayFetcher(model, this.decoder));
    }

    /**
     * Accepts every array, including an empty one, without looking at the bytes.
     */
    public boolean handles(byte[] model) {
        return true;
    }

    private static class ByteArrayFetcher implements com.bumptech.glide.load.data.DataFetcher {
        private final byte[] data;
        private final ByteArrayDecoder decoder;

        ByteArrayFetcher(byte[] data, ByteArrayDecoder byteArrayDecoder) {
            this.data = data;
            this.decoder = byteArrayDecoder;
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public com.bumptech.glide.load.DataSource getDataSource() {
            // The bytes are already in memory, so no disk or network fetch takes place.
            return com.bumptech.glide.load.DataSource.LOCAL;
        }

        @Override
        public void loadData(com.bumptech.glide.Priority priority, com.bumptech.glide.load.data.DataFetcher.DataCallback callback) {
            // Decoding runs synchronously on the calling thread and the callback fires once when
            // decode returns; an exception from decode propagates out of loadData uncaught.
            callback.onDataReady(this.decoder.decode(this.data));
        }

        @Override
        public Class getDataClass() {
            return this.decoder.getDataClass();
        }
    }

    public static class InputStreamFactory implements com.bumptech.glide.load.model.ModelLoaderFactory {
        @Override
        public com.bumptech.glide.load.model.ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader(new ByteArrayDecoder() {
                @Override
                public Class getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream decode(byte[] data) {
                    // ByteArrayInputStream reads the caller's array directly rather than copying
                    // it.
                    return new ByteArrayInputStream(data);
                }
            });
        }

        @Override
        public void teardown() {
        }
    }

    public static class ByteBufferFactory implements com.bumptech.glide.load.model.ModelLoaderFactory {
        @Override
        public com.bumptech.glide.load.model.ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader(new ByteArrayDecoder() {
                @Override
                public Class getDataClass() {
                    return ByteBuffer.class;
                }

                @Override
                public ByteBuffer decode(byte[] data) {
                    // ByteBuffer.wrap shares the array, so later writes to it show through the
                    // buffer; position starts at 0 and limit at the array length.
                    return ByteBuffer.wrap(data);
                }
            });
        }

        @Override
        public void teardown() {
        }
    }
}
