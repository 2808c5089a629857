package com.elmedor;

import kotlin.coroutines.CoroutineContext;

class SuspendLauncher extends ConfigManager implements DeferredValue {
    public SuspendLauncher(CoroutineContext coroutineContext, boolean active) {
        // The second flag is always true; callers choose only whether it starts active.
        super(coroutineContext, true, active);
    }

    @Override
    public Object getCompleted() {
        return getCompletedInternal();
    }

    @Override
    public Object await(Continuation continuation) {
        Object result = awaitInternal(continuation);
        CoroutineIntrinsics.suspendedMarker();
        return result;
    }
}
