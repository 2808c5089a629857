package com.elmedor

// Floating-point animation spec using spring physics for natural motion
class SpringFloatSpec(
    private val dampingRatio: Float = 1f,
    private val stiffness: Float = 1500f,
    private val visibilityThreshold: Float = 0.01f
) : FloatAnimationSpec {
    // Internal spring state for animation calculations
    private val springState = SpringState(1f)

    // Initialize spring state with configuration
    init {
        // getDurationNanos reads these back, so the duration uses the same spring parameters as
        // the value and velocity.
        springState.dampingRatio = dampingRatio
        springState.stiffness = stiffness
    }

    // Get the current value from spring at given play time
    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        // Integer division truncates to whole milliseconds, e.g. 1_999_999 ns becomes 1 ms.
        val playTimeMillis = playTimeNanos / 1_000_000L
        // springState is shared by all calls and each call overwrites finalPosition, so one
        // instance serves any target.
        springState.finalPosition = targetValue
        val springValues = springState.update(initialValue, initialVelocity, playTimeMillis)
        return SpringValues.position(springValues)
    }

    // Get the current velocity from spring at given play time
    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        val playTimeMillis = playTimeNanos / 1_000_000L
        springState.finalPosition = targetValue
        val springValues = springState.update(initialValue, initialVelocity, playTimeMillis)
        return SpringValues.velocity(springValues)
    }

    // Calculate total duration for spring to settle within visibility threshold
    override fun getDurationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long {
        // Dividing by visibilityThreshold makes threshold 1.0 mean settling within
        // visibilityThreshold; e.g. going from 0 to 100 with 0.01 gives a displacement of -10000.
        val durationMillis = SpringMath.durationMillis(
            dampingRatio = springState.dampingRatio,
            stiffness = springState.stiffness,
            displacement = (initialValue - targetValue) / visibilityThreshold,
            initialVelocity = initialVelocity / visibilityThreshold,
            threshold = 1.0f
        )
        // Duration has whole-millisecond precision and is converted back to nanoseconds.
        return durationMillis * 1_000_000L
    }

    // End velocity is always zero for this spec
    override fun getEndVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float): Float = 0f
}
