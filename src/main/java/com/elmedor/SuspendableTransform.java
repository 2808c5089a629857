package com.elmedor;

import kotlin.jvm.functions.Function0;

/**
 * Either maps a rectangle directly or runs the given block as a suspending call.
 */
public interface SuspendableTransform {
    RectF2 transform(RectF2 rect);

    Object runSuspending(Function0 function0, Continuation continuation);
}
