/*
 * Casts any object to MediaParser.InputReader without checking first: null passes through, and
 * other types throw ClassCastException.
 */
package com.elmedor;

import android.media.MediaParser;

public abstract class InputReaderCast {
   public static MediaParser.InputReader asInputReader(Object value) {
      return (MediaParser.InputReader)value;
   }
}
