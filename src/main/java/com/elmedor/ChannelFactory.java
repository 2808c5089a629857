/*
 * Helpers around kotlinx CompletableDeferred. wrap creates one, optionally tied to a parent Job.
 * deliverResult completes it from a Kotlin Result value and fails it when the result holds an
 * exception.
 */
package com.elmedor;

import kotlin.Result;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ChannelFactory {
   @NotNull
   public static final CompletableDeferred wrap(@Nullable Job parent) {
      return CompletableDeferredKt.CompletableDeferred(parent);
   }

   /**
    * Kotlin default-argument entry point: bit 0 of mask means the caller left out parent, so null
    * is used.
    */
   public static CompletableDeferred wrap$default(Job parent, int mask, Object unused) {
      if ((mask & 1) != 0) {
         parent = null;
      }

      return wrap(parent);
   }

   public static final boolean deliverResult(@NotNull CompletableDeferred signal, @NotNull Object result) {
      // Only a Result.Failure carries an exception; any other object counts as a success value and
      // is stored as it is.
      Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
      boolean delivered;
      if (error == null) {
         delivered = signal.complete(result);
      } else {
         delivered = signal.completeExceptionally(error);
      }

      // False when the deferred was already completed, so only the first delivery takes effect.
      return delivered;
   }
}
