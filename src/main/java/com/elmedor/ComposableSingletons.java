/*
 * Wraps each AppBarLambdaN singleton in a composable-lambda instance and publishes the twelve
 * wrappers as static fields. Bodies taking a Composer and an int become Function2 fields, and
 * those that also take a RowScope become Function3 fields. The fields are public and non-final, so
 * callers read them directly, and only lambda1 and lambda2 also have getters reached through
 * INSTANCE.
 */
package com.elmedor;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;

/**
 * Each lambda is built once, at class load. The first number passed to ComposableLambdaKt.composableLambdaInstance
 * equals the key its body passes to ComposerKt.traceEventStart, for example -1023749866 for lambda1, so
 * change both together.
 */
public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Every call passes false for the tracked flag together with the body's shared INSTANCE. Field
     * lambdaN wraps AppBarLambdaN, so lambda11 and lambda12 are Function2 even though lambda10 is
     * Function3.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1023749866, false, AppBarLambda1.INSTANCE);
    public static Function3 lambda2 = ComposableLambdaKt.composableLambdaInstance(-1394022792, false, AppBarLambda2.INSTANCE);
    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(-448652169, false, AppBarLambda3.INSTANCE);
    public static Function3 lambda4 = ComposableLambdaKt.composableLambdaInstance(2098467925, false, AppBarLambda4.INSTANCE);
    public static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(1103559359, false, AppBarLambda5.INSTANCE);
    public static Function3 lambda6 = ComposableLambdaKt.composableLambdaInstance(319435933, false, AppBarLambda6.INSTANCE);
    public static Function2 lambda7 = ComposableLambdaKt.composableLambdaInstance(1648696171, false, AppBarLambda7.INSTANCE);
    public static Function3 lambda8 = ComposableLambdaKt.composableLambdaInstance(-994959539, false, AppBarLambda8.INSTANCE);
    public static Function2 lambda9 = ComposableLambdaKt.composableLambdaInstance(1044424363, false, AppBarLambda9.INSTANCE);
    public static Function3 lambda10 = ComposableLambdaKt.composableLambdaInstance(-703422839, false, AppBarLambda10.INSTANCE);
    public static Function2 lambda11 = ComposableLambdaKt.composableLambdaInstance(-2107138081, false, AppBarLambda11.INSTANCE);
    public static Function2 lambda12 = ComposableLambdaKt.composableLambdaInstance(-535903298, false, AppBarLambda12.INSTANCE);

    /**
     * The getter reads the static field on each call, so a reassignment of lambda1 is returned
     * here.
     */
    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function3 getLambda2() {
        return lambda2;
    }
}
