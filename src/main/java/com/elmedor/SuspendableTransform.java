/*
 * Contract for turning one Rect into another and for running a function with a coroutine
 * continuation.
 */
package com.elmedor;

import androidx.compose.ui.geometry.Rect;
import kotlin.jvm.functions.Function0;

public interface SuspendableTransform {
    Rect transform(Rect rect);

    Object runSuspending(Function0 function0, Continuation continuation);
}
