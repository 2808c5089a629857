/*
 * An RxJava ObservableSource is exposed as a Flowable. Each subscriber gets an ObserverBridge that
 * forwards onNext, onError and onComplete unchanged and turns cancel into disposing the upstream.
 * request does nothing, so items arrive as fast as the source emits, whatever the demand.
 */
package com.elmedor;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Flowable;
import org.reactivestreams.Subscriber;
import io.reactivex.rxjava3.disposables.Disposable;
import org.reactivestreams.Subscription;

public final class SourceObservable extends Flowable {
   private final ObservableSource upstream;

   public SourceObservable(ObservableSource upstream) {
      this.upstream = upstream;
   }

   protected void subscribeActual(Subscriber subscriber) {
      // A new bridge is created for each subscriber, so upstream subscriptions are not shared.
      this.upstream.subscribe(new SourceObservable.ObserverBridge(subscriber));
   }

   static final class ObserverBridge implements Observer, Subscription {
      Disposable subscription;
      final Subscriber downstream;

      ObserverBridge(Subscriber downstream) {
         this.downstream = downstream;
      }

      public void onSubscribe(Disposable subscription) {
         // Stored before the downstream is told, so a cancel made inside downstream onSubscribe
         // already has something to dispose.
         this.subscription = subscription;
         this.downstream.onSubscribe(this);
      }

      public void cancel() {
         this.subscription.dispose();
      }

      public void onComplete() {
         this.downstream.onComplete();
      }

      public void onError(Throwable error) {
         this.downstream.onError(error);
      }

      public void onNext(Object value) {
         this.downstream.onNext(value);
      }

      /**
       * Demand is not tracked; the count is ignored.
       */
      public void request(long count) {
      }
   }
}
