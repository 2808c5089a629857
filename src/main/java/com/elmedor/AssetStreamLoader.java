/*
 * Supplies asset input streams to the inherited Glide asset fetcher: openAsset opens the path
 * through the AssetManager, getResourceClass reports InputStream, and closeResource closes the
 * stream through closeStream.
 */
package com.elmedor;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.data.AssetPathFetcher;

public class AssetStreamLoader extends AssetPathFetcher {
    @Override
    public Class getResourceClass() {
        return InputStream.class;
    }

    public AssetStreamLoader(AssetManager manager, String path) {
        super(manager, path);
    }

    @Override
    protected void closeResource(Object resource) throws IOException {
        // The cast throws ClassCastException unless the resource is an InputStream.
        this.closeStream((InputStream)resource);
    }

    protected void closeStream(InputStream stream) throws IOException {
        stream.close();
    }

    @Override
    protected InputStream openAsset(AssetManager manager, String path) throws IOException {
        return manager.open(path);
    }
}
