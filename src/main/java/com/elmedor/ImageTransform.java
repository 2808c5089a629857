/*
 * A Glide Key that can also transform a resource, given a context and two ints.
 */
package com.elmedor;

import android.content.Context;
import com.bumptech.glide.load.Key;

public interface ImageTransform extends Key {
    com.bumptech.glide.load.engine.Resource transform(Context context, com.bumptech.glide.load.engine.Resource data, int i, int i2);
}
