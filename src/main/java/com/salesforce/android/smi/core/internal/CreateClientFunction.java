/*
 * Turns client construction into a one-argument Kotlin function object with one shared instance.
 * invoke casts its argument to Pair, and createClient takes the context from the first slot and
 * the configuration from the second.
 */
package com.salesforce.android.smi.core.internal;

import kotlin.jvm.internal.FunctionReference;
import android.content.Context;

import com.elmedor.ConversationStreamer;
import com.salesforce.android.smi.core.Configuration;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

final class CreateClientFunction extends FunctionReference implements Function1 {
    public static final CreateClientFunction instance = new CreateClientFunction();

    CreateClientFunction() {
        super(1);
    }

    public final ConversationStreamer createClient(Pair pair) {
        // The slot order must match the Pair that CoreClientCache.getClient builds: context first,
        // configuration second.
        return InternalCoreClient.factory.create((Context) pair.getFirst(), (Configuration) pair.getSecond());
    }

    @Override
    public Object invoke(Object p1) {
        return createClient((Pair) p1);
    }

}
