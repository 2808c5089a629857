/*
 * Glide model loader for media-store Uris. handles accepts a Uri that MediaStoreUtil supports.
 * buildLoadData returns a ThumbFetcher for video only when the requested size counts as a
 * thumbnail and the options set VideoDecoder.TARGET_FRAME to -1; otherwise it returns null,
 * meaning this loader supplies nothing for the request. Factory creates a new loader on each build
 * call.
 */
package com.elmedor;

import android.content.Context;
import android.net.Uri;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.model.ModelLoader;

public class UriModelLoader2 implements ResourceLoader {
    private final Context appContext;

    /**
     * Holds whatever context it is given; the loader constructor narrows it to the application
     * context.
     */
    public static class Factory implements ModelLoaderFactory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ResourceLoader build(MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader2(this.context);
        }
    }

    public UriModelLoader2(Context context) {
        // Keeping the application context avoids holding a short-lived context such as an Activity
        // for the loader's lifetime.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object uri, int width, int height, Options options) {
        return buildLoadDataForUri((Uri) uri, width, height, options);
    }

    public ModelLoader.LoadData buildLoadDataForUri(Uri uri, int width, int height, Options options) {
        // Both tests must pass. A thumbnail-sized request whose options lack TARGET_FRAME gets
        // null, and so does a request with TARGET_FRAME -1 at a non-thumbnail size.
        if (!MediaStoreUtil.isThumbnailSize(width, height) || !isUnlimited(options)) {
            return null;
        }
        // ObjectKey(uri) makes the cache key depend on the Uri alone, so width, height and options
        // do not change it.
        return new ModelLoader.LoadData(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(this.appContext, uri));
    }

    public boolean isUriSupported(Uri uri) {
        return MediaStoreUtil.isSupportedUri(uri);
    }

    private boolean isUnlimited(Options options) {
        // A missing option yields null and so false; only an explicit -1 counts as unlimited.
        Long targetFrame = (Long) options.get(VideoDecoder.TARGET_FRAME);
        return targetFrame != null && targetFrame.longValue() == -1;
    }

    @Override
    public boolean handles(Object uri) {
        return isUriSupported((Uri) uri);
    }
}
