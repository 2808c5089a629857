/*
 * Channel contract for sending, closing and close callbacks, with a helper that fills close's
 * default argument.
 */
package com.elmedor;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface MessageChannel {
    boolean close(Throwable th);

    boolean isClosedForSend();

    Object send(Object obj, Continuation continuation);

    void invokeOnClose(Function1 function1);

    Object trySend(Object obj);

    public static abstract class Defaults {
        /**
         * Bit 1 of i marks th as omitted and makes it null; a non-null obj signals a super call,
         * which is rejected.
         */
        public static boolean close$default(MessageChannel channel, Throwable th, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
            }
            if ((i & 1) != 0) {
                th = null;
            }
            return channel.close(th);
        }
    }
}
