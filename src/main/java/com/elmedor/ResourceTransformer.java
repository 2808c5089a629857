/*
 * A Glide transcoder that turns a decoded resource into a lazily built bitmap-drawable resource,
 * using the Resources supplied at construction.
 */
package com.elmedor;

import androidx.core.util.Preconditions;
import com.bumptech.glide.load.engine.Resource;
import android.content.res.Resources;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

public class ResourceTransformer implements ResourceTranscoder {
    private final Resources resources;

    public ResourceTransformer(Resources resources) {
        // Resources are passed through Preconditions.checkNotNull once, at construction.
        this.resources = (Resources) Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource a(Resource resource, Options decodeOptions) {
        // LazyBitmapDrawableResource.obtain returns null for a null input resource, so a null
        // result is passed straight back to the caller.
        return LazyBitmapDrawableResource.obtain(this.resources, resource);
    }
}
