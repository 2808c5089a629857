/*
 * Observable operator that passes items, completion and the subscription through unchanged but
 * lets a predicate turn upstream errors into normal completion. Each subscription wraps the
 * downstream observer in a SuppressingObserver and subscribes it to the source. When the predicate
 * returns true the error is swallowed and downstream sees onComplete; when it returns false the
 * original error is forwarded as is.
 */
package com.elmedor;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Predicate;

public final class ErrorSuppressingObservable extends Observable {
   final ObservableSource source;
   final Predicate predicate;

   public ErrorSuppressingObservable(ObservableSource source, Predicate predicate) {
      this.source = source;
      this.predicate = predicate;
   }

   @Override
   protected void subscribeActual(Observer observer) {
      this.source.subscribe(new ErrorSuppressingObservable.SuppressingObserver(observer));
   }

   final class SuppressingObserver implements Observer {
      private final Observer downstream;

      SuppressingObserver(Observer downstream) {
         this.downstream = downstream;
      }

      @Override
      public void onNext(Object value) {
         this.downstream.onNext(value);
      }

      @Override
      public void onComplete() {
         this.downstream.onComplete();
      }

      @Override
      public void onError(Throwable error) {
         boolean suppress;
         try {
            suppress = ErrorSuppressingObservable.this.predicate.test(error);
         } catch (Throwable testError) {
            Exceptions.throwIfFatal(testError);
            this.downstream.onError(new CompositeException(error, testError));
            return;
         }

         if (suppress) {
            this.downstream.onComplete();
         } else {
            this.downstream.onError(error);
         }

      }

      @Override
      public void onSubscribe(Disposable disposable) {
         this.downstream.onSubscribe(disposable);
      }
   }
}
