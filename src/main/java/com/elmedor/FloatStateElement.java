/*
 * Coroutine-context motion scale whose factor lives in a Compose snapshot float state that starts
 * at 1, so setValue changes the scale that readers of getScaleFactor see. The four
 * CoroutineContext methods all delegate to the interface's default implementations.
 */
package com.elmedor;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.MotionDurationScale;

final class FloatStateElement implements MotionDurationScale {
    @NotNull
    private final MutableFloatState value = PrimitiveSnapshotStateKt.mutableFloatStateOf(1f);

    public FloatStateElement() {
    }

    @Override
    public float getScaleFactor() {
        // This reads snapshot state, so a read inside a snapshot observer registers a dependency,
        // and later setValue calls can trigger updates.
        return value.getFloat();
    }

    public void setValue(float f) {
        value.setFloat(f);
    }

    @Override
    public Object fold(Object o, Function2 function) {
        return MotionDurationScale.DefaultImpls.fold(this, o, function);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return MotionDurationScale.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return MotionDurationScale.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return MotionDurationScale.DefaultImpls.plus(this, context);
    }
}
