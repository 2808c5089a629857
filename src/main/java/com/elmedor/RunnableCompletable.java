package com.elmedor;

public final class RunnableCompletable extends BaseCompletable {
    final Task2 task;
    public RunnableCompletable(Task2 task) { this.task = task; }
    @Override
    protected void subscribeActual(CompletableSubscriber observer) {
        // The disposable is handed over before the task runs. Once it is disposed, no terminal
        // signal is sent.
        Disposable d = DisposableFactory.empty();
        observer.onSubscribe(d);
        try {
            task.run();
        } catch (Throwable e) {
            // Fatal errors are rethrown rather than delivered through onError.
            ErrorUtils.throwIfFatal(e);
            if (!d.isDisposed()) {
                observer.onError(e);
            }
            // Returning here stops onComplete from following an error.
            return;
        }
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}
