/*
 * Subclasses ExoPlayer's PlayerControlView, adding nothing beyond a context-and-attributes
 * constructor.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.PlayerControlView

class PlayerControlViewCompat(context: Context, attrs: AttributeSet) : PlayerControlView(context, attrs)
