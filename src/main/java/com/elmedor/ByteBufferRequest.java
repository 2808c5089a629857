/*
 * Contract for a cancellable read into a ByteBuffer, with completion exposed as a
 * ListenableFuture, a blocking mode and a settable position.
 */
package com.elmedor;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;

public interface ByteBufferRequest {
   boolean cancel();

   ListenableFuture getCompletionFuture();

   ByteBuffer getBuffer();

   boolean isClosed();

   void setBlocking(boolean blocking);

   void setPosition(long position);
}
