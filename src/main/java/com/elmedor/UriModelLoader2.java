package com.elmedor;

import android.content.Context;
import android.net.Uri;

public class UriModelLoader2 implements ResourceLoader {
    private final Context appContext;

    public static class Factory implements ResourceLoaderFactory {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ResourceLoader build(MultiModelFactory multiFactory) {
            return new UriModelLoader2(this.context);
        }
    }

    public UriModelLoader2(Context context) {
        // Holds the application context rather than the passed one, so an Activity context is not
        // kept alive.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ResourceLoader.LoadData buildLoadData(Object uri, int width, int height, DecodeOptions options) {
        return buildLoadDataForUri((Uri) uri, width, height, options);
    }

    public ResourceLoader.LoadData buildLoadDataForUri(Uri uri, int width, int height, DecodeOptions options) {
        // Returns null unless the size counts as a thumbnail size and the target frame option is
        // -1.
        if (!UriUtils.isThumbnailSize(width, height) || !isUnlimited(options)) {
            return null;
        }
        return new ResourceLoader.LoadData(new UriFetcher(uri), ThumbnailLoader.buildFetcher(this.appContext, uri));
    }

    public boolean isUriSupported(Uri uri) {
        return UriUtils.isSupportedUri(uri);
    }

    private boolean isUnlimited(DecodeOptions options) {
        Long targetFrame = (Long) options.get(OptionKeys.TARGET_FRAME);
        // A missing option counts as not unlimited, so that request is also answered with null.
        return targetFrame != null && targetFrame.longValue() == -1;
    }

    @Override
    public boolean handles(Object uri) {
        return isUriSupported((Uri) uri);
    }
}
