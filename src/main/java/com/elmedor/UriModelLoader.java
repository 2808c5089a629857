package com.elmedor;

import android.content.Context;
import android.net.Uri;

public class UriModelLoader
    implements ModelLoader
{

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, DecodeOptions options)
    {
        // model is cast to Uri, so a non-Uri model throws ClassCastException.
        return buildUriLoadData((Uri)model, width, height, options);
    }

    public ModelLoader.LoadData buildUriLoadData(Uri uri, int width, int height, DecodeOptions options)
    {
        // A null result means this loader offers no data for the requested size.
        if (!UriUtils.isSizeSupported(width, height))
        {
            return null;
        } else
        {
            return new ModelLoader.LoadData(new UriFetcher(uri), ThumbnailLoader.buildFetcher(appContext, uri));
        }
    }

    @Override
    public boolean handles(Object model)
    {
        return isUriSupported((Uri)model);
    }

    public boolean isUriSupported(Uri uri)
    {
        return UriUtils.isSupportedUri(uri);
    }

    private final Context appContext;

    public UriModelLoader(Context context)
    {
        // The application context is kept so the loader does not hold on to an activity context.
        appContext = context.getApplicationContext();
    }

    public static class UriLoaderFactory
        implements ModelLoaderFactory
    {

        @Override
        public ModelLoader build(MultiModelFactory multiFactory)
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
