/*
 * Passes items from a source Flowable downstream only while the subscriber has unmet demand, and
 * drops the rest. It requests everything from upstream, counts downstream requests in the
 * subscriber's own AtomicLong value, and spends one unit per forwarded item. Dropped items go to
 * the onDrop consumer, which is this operator itself, whose accept does nothing.
 */
package com.elmedor;

import io.reactivex.rxjava3.core.Flowable;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.concurrent.atomic.AtomicLong;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.BackpressureHelper;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class FlowableOnBackpressureDrop extends AbstractFlowable implements Consumer {
    /**
     * The drop consumer handed to each subscriber. It is this operator, so dropped items are
     * simply discarded.
     */
    final Consumer self = this;

    static final class BackpressureDropSubscriber extends AtomicLong implements FlowableSubscriber, Subscription {
        private static final long serialVersionUID = -6246093802440953054L;
        boolean done;
        final Subscriber downstream;
        final Consumer onDrop;
        Subscription upstream;

        BackpressureDropSubscriber(Subscriber actual, Consumer onDrop) {
            this.downstream = actual;
            this.onDrop = onDrop;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // downstream.onSubscribe runs before the upstream request so the downstream can
            // register demand before items arrive. Long.MAX_VALUE asks upstream for an unbounded
            // stream, since this operator decides what to drop.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
                s.request(9223372036854775807L);
            }
        }

        @Override
        public void onNext(Object t) {
            if (!this.done) {
                // Forward only when there is outstanding demand, otherwise drop the item
                if (get() != 0) {
                    this.downstream.onNext(t);
                    // produced leaves a count of Long.MAX_VALUE unchanged, so an unbounded
                    // downstream never runs out of demand.
                    BackpressureHelper.produced(this, 1);
                    return;
                }
                try {
                    this.onDrop.accept(t);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    cancel();
                    onError(ex);
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // Errors after a terminal event go to the global RxJavaPlugins handler, because the
            // downstream may receive only one terminal signal.
            if (this.done) {
                RxJavaPlugins.onError(t);
                return;
            }
            this.done = true;
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }

        @Override
        public void request(long n) {
            // validate rejects a non-positive n. add caps the sum at Long.MAX_VALUE, so requests
            // of 5 then 3 give a demand of 8.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(this, n);
            }
        }

        @Override
        public void cancel() {
            this.upstream.cancel();
        }
    }

    public FlowableOnBackpressureDrop(Flowable source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Subscriber s) {
        this.source.subscribe(new BackpressureDropSubscriber(s, this.self));
    }

    @Override
    public void accept(Object t) {
    }
}
