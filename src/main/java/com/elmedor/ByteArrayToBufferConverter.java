/*
 * Wraps a byte array in a ByteBuffer that shares the array's storage; the source object must be a
 * byte array.
 */
package com.elmedor;

import java.nio.ByteBuffer;

public final class ByteArrayToBufferConverter implements SuspendAction {
  @Override
  public Object perform(Object source, PayloadLoaderContext context) {
    return wrapBytes((byte[])source, context);
  }

  public ByteBuffer wrapBytes(byte[] bytes, PayloadLoaderContext context) {
    return ByteBuffer.wrap(bytes);
  }
}
