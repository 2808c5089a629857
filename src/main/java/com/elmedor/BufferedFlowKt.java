/*
 * Wraps an upstream into a buffered stream with a fixed capacity of 16.
 */
package com.elmedor;

public abstract class BufferedFlowKt {
   public static final BufferedStream buffered(Upstream upstream) {
      return StreamOps.buffer(upstream, BufferCapacity.of(16));
   }
}
