/*
 * Base class for a reactive source that emits at most one value. subscribe rejects a null
 * observer, lets the global subscribe hook replace it, rejects a null replacement, and hands the
 * result to the subclass's subscribeActual. toFlowable wraps this source as a Flowable and passes
 * it through the assembly hook.
 */
package com.elmedor;

import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeToFlowable;

public abstract class AbstractMaybe implements MaybeSource {
    @Override
    public final void subscribe(MaybeObserver observer) {
        NullChecks.requireNonNull(observer, "observer is null");
        MaybeObserver hookedObserver = RxJavaPlugins.onSubscribe(this, observer);
        NullChecks.requireNonNull(hookedObserver, "The RxJavaPlugins.onSubscribe hook returned a null MaybeObserver. Please check the handler provided to RxJavaPlugins.setOnMaybeSubscribe for invalid null returns. Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");
        try {
            subscribeActual(hookedObserver);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable ex) {
            // throwIfFatal rethrows fatal errors; any other failure leaves subscribe as a
            // NullPointerException whose cause is the original.
            Exceptions.throwIfFatal(ex);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(ex);
            throw nullPointerException;
        }
    }

    public final Flowable toFlowable() {
        return RxJavaPlugins.onAssembly(new MaybeToFlowable(this));
    }

    protected abstract void subscribeActual(MaybeObserver observer);
}
