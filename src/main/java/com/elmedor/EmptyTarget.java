/*
 * Glide target base whose load-start, load-failed, load-cleared and destroy callbacks do nothing,
 * so subclasses override only the callbacks they need.
 */
package com.elmedor;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.Target;

public abstract class EmptyTarget implements Target {
   @Override
   public void onLoadStarted(Drawable placeholder) {
   }

   @Override
   public void onLoadFailed(Drawable errorDrawable) {
   }

   @Override
   public void onLoadCleared(Drawable placeholder) {
   }

   @Override
   public void onDestroy() {
   }
}
