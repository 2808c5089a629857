/*
 * Glide view target that shows a loaded resource in its ImageView as a bitmap.
 */
package com.elmedor;

import android.graphics.Bitmap;
import android.widget.ImageView;
import com.bumptech.glide.request.target.ImageViewTarget;

public class BitmapImageTarget extends ImageViewTarget {
   public BitmapImageTarget(ImageView view) {
      super(view);
   }

   protected void setBitmap(Bitmap bitmap) {
      ((ImageView)this.view).setImageBitmap(bitmap);
   }

   @Override
   protected void setResult(Object resource) {
      // The cast assumes the load produces a Bitmap; any other resource type throws
      // ClassCastException here.
      this.setBitmap((Bitmap)resource);
   }
}
