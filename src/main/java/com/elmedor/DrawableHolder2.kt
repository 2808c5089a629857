package com.elmedor

import android.graphics.drawable.Drawable

/** A loaded preview and whether the drawable runs its own animation. */
class DrawableHolder2(val drawable: Drawable, val canHandleOwnAnimation: Boolean)
