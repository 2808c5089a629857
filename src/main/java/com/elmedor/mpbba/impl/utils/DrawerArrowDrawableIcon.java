/*
 * Replaces the drawer arrow drawing with an icon held in a state list drawable, so a navigation
 * toggle can show a bitmap or vector image that follows view state. The public constructors either
 * take a prepared state list or wrap a single drawable under an empty state set. On each draw, the
 * list's current drawable is picked. A color set through setTintColor affects only bitmaps, since
 * only they are drawn with the tint paint.
 */
package com.elmedor.mpbba.impl.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.annotation.NonNull;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import com.elmedor.mpbba.impl.StyleManagerImpl;

public class DrawerArrowDrawableIcon extends DrawerArrowDrawable {
  private final Paint tintPaint;
  private StyleManagerImpl.CustomizedStateListDrawable stateListDrawable = null;

  /**
   * Shared setup for the public constructors, which always assign the state list afterward; the
   * paint smooths bitmaps when they are drawn scaled.
   */
  private DrawerArrowDrawableIcon(Context context) {
    super(context);
    tintPaint = new Paint();
    tintPaint.setAntiAlias(true);
    tintPaint.setFilterBitmap(true);
    tintPaint.setDither(true);
  }

  public DrawerArrowDrawableIcon(Context context, StyleManagerImpl.CustomizedStateListDrawable drawable) {
    this(context);
    this.stateListDrawable = drawable;
    this.stateListDrawable.setUseCustomMode(true);
  }

  public DrawerArrowDrawableIcon(Context context, BitmapDrawable drawable) {
    this(context);
    this.stateListDrawable = new StyleManagerImpl.CustomizedStateListDrawable();
    stateListDrawable.setUseCustomMode(true);
    // An empty state set matches every state, so this single drawable is always the current one.
    stateListDrawable.addState(new int[0], drawable);
  }

  public DrawerArrowDrawableIcon(Context context, VectorDrawable drawable) {
    this(context);
    this.stateListDrawable = new StyleManagerImpl.CustomizedStateListDrawable();
    stateListDrawable.setUseCustomMode(true);
    stateListDrawable.addState(new int[0], drawable);
  }

  public DrawerArrowDrawableIcon(Context context, VectorDrawableCompat drawable) {
    this(context);
    this.stateListDrawable = new StyleManagerImpl.CustomizedStateListDrawable();
    stateListDrawable.setUseCustomMode(true);
    stateListDrawable.addState(new int[0], drawable);
  }

  @Override
  public void draw(Canvas canvas) {
    if (stateListDrawable != null) {
      Drawable drawable = stateListDrawable.getCurrent();
      if (drawable instanceof BitmapDrawable) {
        // Bitmaps are drawn at the canvas origin at their own pixel size, with the tint paint
        // applied.
        canvas.drawBitmap(((BitmapDrawable) drawable).getBitmap(), 0, 0, tintPaint);
      } else if (drawable instanceof VectorDrawable) {
        VectorDrawable vectorDrawable = (VectorDrawable) drawable;
        // A vector drawable renders into its bounds, so it is given its intrinsic size at the
        // origin before drawing.
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        vectorDrawable.draw(canvas);
      } else if (drawable instanceof VectorDrawableCompat) {
        VectorDrawableCompat vectorDrawable = (VectorDrawableCompat) drawable;
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        vectorDrawable.draw(canvas);
      }
    }
  }

  @Override
  public boolean isStateful() {
    // Reporting stateful makes the view system pass state changes down to setState.
    return true;
  }

  @Override
  public int getIntrinsicHeight() {
    // The size comes from the state list, which every public constructor sets.
    return stateListDrawable.getIntrinsicHeight();
  }

  @Override
  public int getIntrinsicWidth() {
    return stateListDrawable.getIntrinsicWidth();
  }

  @Override
  public boolean setState(@NonNull int[] stateSet) {
    if (stateListDrawable != null) {
      // Delegating lets the state list choose the current drawable that draw will use.
      return stateListDrawable.setState(stateSet);
    }
    return false;
  }

  public void setTintColor(int color) {
    if (tintPaint != null) {
      // SRC_IN keeps the bitmap's alpha and replaces its colors with the tint, so the shape keeps
      // its outline in one solid color.
      tintPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }
  }
}
