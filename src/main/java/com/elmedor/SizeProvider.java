/*
 * Fetches a SizeSource from ServiceLocator once per instance and returns its size, or null when
 * there is none.
 */
package com.elmedor;

import android.util.Size;

public class SizeProvider {
  private final SizeSource sizeSource;

  {
    sizeSource = (SizeSource) ServiceLocator.get(SizeSource.class);
  }

  public Size getSize() {
    return sizeSource != null ? sizeSource.getSize() : null;
  }
}
