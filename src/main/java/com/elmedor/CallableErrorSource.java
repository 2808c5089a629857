/*
 * Flowable that, on each subscription, calls a Callable to get a Throwable and at once signals it
 * as an error to the subscriber through an empty subscription, so no items are ever emitted.
 */
package com.elmedor;

import io.reactivex.rxjava3.core.Flowable;
import org.reactivestreams.Subscriber;
import java.util.concurrent.Callable;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.subscriptions.EmptySubscription;

public final class CallableErrorSource extends Flowable {
   final Callable callable;

   public CallableErrorSource(Callable callable) {
      this.callable = callable;
   }

   @Override
   public void subscribeActual(Subscriber subscriber) {
      Throwable error;
      try {
         // A null result makes requireNonNull throw a NullPointerException, which the catch below
         // turns into the signalled error.
         error = (Throwable)ObjectHelper.requireNonNull(this.callable.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
      } catch (Throwable callError) {
         error = callError;
         // Fatal JVM errors are rethrown instead of being delivered downstream.
         Exceptions.throwIfFatal(error);
      }

      EmptySubscription.error(error, subscriber);
   }
}
