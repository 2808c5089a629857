package com.elmedor

/**
 * A single shared instance, so every row passes the same block rather than a new one.
 */
internal object EmptyBlockLambda : Function1<SemanticsReceiver, Unit> {
    // Intentionally empty: no semantics properties are set.
    override operator fun invoke(receiver: SemanticsReceiver) {
    }
}
