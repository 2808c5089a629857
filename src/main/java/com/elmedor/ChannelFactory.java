package com.elmedor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ChannelFactory {
   @NotNull
   public static final CompletableSignal wrap(@Nullable Delegate parent) {
      return new CompletableSignalImpl(parent);
   }

   /**
    * Default-argument helper: if bit 0 of mask is set, parent was omitted and becomes null.
    */
   public static CompletableSignal wrap$default(Delegate parent, int mask, Object unused) {
      if ((mask & 1) != 0) {
         parent = null;
      }

      return wrap(parent);
   }

   /**
    * Completes the signal with the value, or with the exception the result holds, and returns what
    * that completion call reports.
    */
   public static final boolean deliverResult(@NotNull CompletableSignal signal, @NotNull Object result) {
      Throwable error = Result2.exceptionOrNull(result);
      boolean delivered;
      if (error == null) {
         delivered = signal.complete(result);
      } else {
         delivered = signal.completeExceptionally(error);
      }

      return delivered;
   }
}
