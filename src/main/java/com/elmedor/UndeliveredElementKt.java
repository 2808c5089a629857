/*
 * Runs a handler on an element that could not be delivered and reports its failure as an
 * UndeliveredElementException. undeliveredHandler wraps this in a one-argument function that
 * ignores the Throwable it receives. callUndeliveredHandler passes any resulting exception to
 * coroutine exception handling for the given context. invokeUndeliveredHandler runs the handler
 * and merges a failure into an exception passed in, if there is one.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlin.ExceptionsKt;

public abstract class UndeliveredElementKt {
    public static final Function1 undeliveredHandler(Function1 function1, Object obj, CoroutineContext coroutineContext) {
        final class UndeliveredHandler extends Lambda implements Function1 {
            UndeliveredHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                // The generic entry point casts its argument to Throwable and always returns Unit.
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable th) {
                UndeliveredElementKt.callUndeliveredHandler(function1, obj, coroutineContext);
            }
        }
        return new UndeliveredHandler();
    }

    public static final void callUndeliveredHandler(Function1 function1, Object obj, CoroutineContext coroutineContext) {
        UndeliveredElementException exception = invokeUndeliveredHandler(function1, obj, null);
        if (exception != null) {
            CoroutineExceptionHandlerKt.handleCoroutineException(coroutineContext, exception);
        }
    }

    public static final UndeliveredElementException invokeUndeliveredHandler(Function1 function1, Object obj, UndeliveredElementException exception) {
        try {
            function1.invoke(obj);
            return exception;
        } catch (Throwable th) {
            // A new exception is created when there is none to merge into, or when this throwable
            // is already that exception's cause, so it is never added as suppressed to its own
            // wrapper.
            if (exception == null || exception.getCause() == th) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + obj, th);
            }
            // Otherwise the failure is attached as suppressed and the existing exception is
            // returned, so several failing handlers end in a single exception.
            ExceptionsKt.addSuppressed(exception, th);
            return exception;
        }
    }

    public static UndeliveredElementException invokeUndeliveredHandler$default(Function1 function1, Object obj, UndeliveredElementException exception, int i, Object obj2) {
        // Bit 1 of the mask marks the exception argument as omitted, which makes it null.
        if ((i & 2) != 0) {
            exception = null;
        }
        return invokeUndeliveredHandler(function1, obj, exception);
    }
}
