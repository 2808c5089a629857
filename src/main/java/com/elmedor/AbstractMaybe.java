package com.elmedor;

public abstract class AbstractMaybe implements MaybeSubscribable {
    @Override
    public final void subscribe(MaybeSubscriber observer) {
        NullChecks.requireNonNull(observer, "observer is null");
        MaybeSubscriber hookedObserver = PluginHooks.onSubscribe(this, observer);
        NullChecks.requireNonNull(hookedObserver, "The RxJavaPlugins.onSubscribe hook returned a null MaybeObserver. Please check the handler provided to RxJavaPlugins.setOnMaybeSubscribe for invalid null returns. Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");
        try {
            subscribeActual(hookedObserver);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable ex) {
            FatalErrors.throwIfFatal(ex);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(ex);
            throw nullPointerException;
        }
    }

    /**
     * Wraps this Maybe in a stream view and passes it through the assembly hook.
     */
    public final FlowableStream toFlowable() {
        return PluginHooks.onAssembly(new MaybeToStream(this));
    }

    protected abstract void subscribeActual(MaybeSubscriber observer);
}
