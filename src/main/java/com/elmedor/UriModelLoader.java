/*
 * Glide model loader that turns a media store Uri into thumbnail load data. handles accepts only
 * URIs that MediaStoreUtil recognises. buildLoadData returns null for unsupported sizes, and
 * otherwise pairs an ObjectKey of the Uri, used as cache key, with a ThumbFetcher. The nested
 * factory creates a new loader from its stored context on every build.
 */
package com.elmedor;

import android.content.Context;
import android.net.Uri;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

public class UriModelLoader
    implements ModelLoader
{

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options)
    {
        return buildUriLoadData((Uri)model, width, height, options);
    }

    public ModelLoader.LoadData buildUriLoadData(Uri uri, int width, int height, Options options)
    {
        if (!MediaStoreUtil.isSizeSupported(width, height))
        {
            // A null result means this loader supplies no data for these dimensions.
            return null;
        } else
        {
            return new ModelLoader.LoadData(new ObjectKey(uri), ThumbFetcher.buildFetcher(appContext, uri));
        }
    }

    @Override
    public boolean handles(Object model)
    {
        return isUriSupported((Uri)model);
    }

    public boolean isUriSupported(Uri uri)
    {
        return MediaStoreUtil.isSupportedUri(uri);
    }

    private final Context appContext;

    public UriModelLoader(Context context)
    {
        // Keeping the application context instead of the passed one stops the loader from holding
        // on to a shorter-lived context such as an activity.
        appContext = context.getApplicationContext();
    }

    public static class UriLoaderFactory
        implements ModelLoaderFactory
    {

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory)
        {
            return new UriModelLoader(context);
        }

        private final Context context;

        public UriLoaderFactory(Context context)
        {
            this.context = context;
        }
    }

}
