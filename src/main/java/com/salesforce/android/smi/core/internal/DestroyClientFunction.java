/*
 * Turns client teardown into a one-argument Kotlin function object. invoke casts its argument to
 * ConversationStreamer, calls destroy, and returns Unit.INSTANCE because Function1 must return an
 * object even for a void action.
 */
package com.salesforce.android.smi.core.internal;

import kotlin.jvm.internal.FunctionReference;
import com.elmedor.ConversationStreamer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class DestroyClientFunction extends FunctionReference implements Function1 {
    public static final DestroyClientFunction instance = new DestroyClientFunction();

    DestroyClientFunction() {
        super(1);
    }

    public final void destroyClient(ConversationStreamer client) {
        // A null argument throws NullPointerException here.
        client.destroy();
    }

    @Override
    public Object invoke(Object p1) {
        destroyClient((ConversationStreamer) p1);
        return Unit.INSTANCE;
    }

}
