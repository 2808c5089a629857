/*
 * Glide bitmap transformation that scales an image with fit-center into the requested output size.
 * All instances are interchangeable: equals accepts any instance of this class and hashCode
 * returns one fixed constant, keeping the two consistent. The disk cache key gets a fixed UTF-8
 * identifier, so every instance contributes the same key component.
 */
package com.elmedor;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.graphics.Bitmap;

import java.security.MessageDigest;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class FitCenterTransformation extends BitmapTransformation {
   private static final byte[] ID_BYTES;

   static {
      ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(DigestUpdatable.UTF_8);
   }

   @Override
   public boolean equals(Object other) {
      boolean same;
      if (other instanceof FitCenterTransformation) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public int hashCode() {
      return 1572326941;
   }

   @Override
   protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
      return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
   }

   @Override
   public void updateDiskCacheKey(MessageDigest messageDigest) {
      messageDigest.update(ID_BYTES);
   }
}
