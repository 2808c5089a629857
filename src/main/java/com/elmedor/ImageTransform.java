package com.elmedor;

import android.content.Context;

public interface ImageTransform extends ImageTransformBase {
    /**
     * Returns the transformed data for the given context and two integer arguments.
     */
    nl8 transform(Context context, nl8 data, int i, int i2);
}
