package com.elmedor;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class PreChatEntryComposables {

    /**
     * Both lambdas are built once at class load and then reused. The keys must match those passed
     * to ComposerKt.S in each lambda.
     */
    public static Function2<Composer, Integer, Unit> lambda1 = ComposableLambdaKt.composableLambdaInstance(1012512306, false, PreChatEntryLambda1.INSTANCE);

    public static Function2<Composer, Integer, Unit> lambda2 = ComposableLambdaKt.composableLambdaInstance(60317897, false, PreChatEntryLambda2.INSTANCE);
    public static final PreChatEntryComposables INSTANCE = new PreChatEntryComposables();

    public final Function2<Composer, Integer, Unit> getLambda1() {
        return lambda1;
    }
}
