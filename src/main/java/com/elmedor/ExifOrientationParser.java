/*
 * Glide header parser that only reads orientation. Both getType methods report UNKNOWN, and
 * getOrientation reads the EXIF Orientation tag from the stream.
 */
package com.elmedor;

import android.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class ExifOrientationParser implements ImageHeaderParser {
   @Override
   public ImageHeaderParser.ImageType getType(InputStream stream) {
      return ImageHeaderParser.ImageType.UNKNOWN;
   }

   @Override
   public ImageHeaderParser.ImageType getType(ByteBuffer buffer) {
      return ImageHeaderParser.ImageType.UNKNOWN;
   }

   @Override
   public int getOrientation(InputStream stream, ArrayPool pool) throws IOException {
      // A missing tag yields 1, the default passed in. A stored 0 is returned as -1, Glide's
      // unknown-orientation value.
      int orientation = (new ExifInterface(stream)).getAttributeInt("Orientation", 1);
      if (orientation == 0) {
         orientation = -1;
      }

      return orientation;
   }
}
