/*
 * Contract for a pool that hands out bitmaps by width, height and config, takes them back, and
 * clears or trims its memory.
 */
package com.elmedor;

import android.graphics.Bitmap;

public interface BitmapRecycler {
    Bitmap get(int width, int height, Bitmap.Config config);
    
    Bitmap getDirty(int width, int height, Bitmap.Config config);
    
    void put(Bitmap bitmap);
    
    void clearMemory();
    
    void trimMemory(int level);
}
