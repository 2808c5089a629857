package com.elmedor

import android.graphics.drawable.Drawable

/** A loaded preview and whether the drawable runs its own animation. */
class LoadedPreview(val drawable: Drawable, val canHandleOwnAnimation: Boolean)
