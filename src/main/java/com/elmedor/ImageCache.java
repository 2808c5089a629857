package com.elmedor;

import android.graphics.Bitmap;

public interface ImageCache {
    /**
     * Retrieves the Bitmap stored under {@code key}.
     *
     * @param key Cache key
     */
    public Bitmap get(String key);

    /**
     * Stores the Bitmap under {@code key}.
     *
     * @param key Cache key
     * @param bitmap The bitmap to cache
     */
    public void put(String key, Bitmap bitmap);

    public void remove(String key);

    /**
     * Capacity limit in the same unit as size(). The implementation sets that unit.
     */
    public int maxSize();

    public int size();
}
