/*
 * Declares a getter and setter pair for one Android Drawable.
 */
package com.elmedor;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
    Drawable getDrawable();

    void setDrawable(Drawable drawable);
}
