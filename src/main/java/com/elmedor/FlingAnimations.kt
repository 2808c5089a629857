/*
 * Runs a fling animation and turns each frame's change in value into a scroll on animatable,
 * passing what scrollBy consumed to onConsumed. The decay path stops at targetOffset, while the
 * snap path animates to targetOffset but stops scrolling at limit. Both cancel the animation when
 * scrollBy takes noticeably less than asked. Both return the distance still left together with an
 * animation state. The public functions only forward to the private ones.
 */
package com.elmedor

object FlingAnimations{
  @PublishedApi
  internal val maxFlingDistance = 400.dp
  suspend fun flingDecay(
    animatable: ValueAnimatable,
    targetOffset: Float,
    state: FlingState,
    decaySpec: SpecFactory,
    onConsumed: (Float) -> Unit
  ): FlingResult {
    return   decayInternal(animatable, targetOffset, state, decaySpec, onConsumed)
  }

  fun applyDelta(scope: AnimationScope, animatable: ValueAnimatable, onConsumed: (Float) -> Unit, delta: Float) {
    reportOverflow(scope, animatable, onConsumed, delta)
  }

  suspend fun flingSnap(
    animatable: ValueAnimatable, targetOffset: Float, limit: Float, state: FlingState, animationSpec: ModifierFactory, onConsumed: (Float) -> Unit
  ): FlingResult {
    return snapInternal(animatable, targetOffset, limit, state, animationSpec, onConsumed)
  }

  suspend fun flingWithAnimation(
    animatable: ValueAnimatable, offset: Float, velocity: Float, flinger: SpringFlinger, onConsumed: (Float) -> Unit
  ): Any? {
    return flingWithSpring(animatable, offset, velocity, flinger, onConsumed)
  }

  fun limitDelta(value: Float, limit: Float): Float {
    return clampMagnitude(value, limit)
  }

  private suspend fun decayInternal(
      animatable: ValueAnimatable,
      targetOffset: Float,
      state: FlingState,
      decaySpec: SpecFactory,
      onConsumed: (Float) -> Unit
  ): FlingResult {
    var consumed = 0.0f
    // hasVelocity is false only for an exactly zero velocity and is passed on to the animation
    // loop.
    val hasVelocity = !((state.velocity().toFloat()) == 0.0f)
    val limit = targetOffset
    AnimationLoop.animateDecay(state, decaySpec, hasVelocity, { scope ->
      // Stop once the animation reaches the target offset
      if (Math.abs((scope.value().toFloat())) >= Math.abs(limit)) {
        // The final step is clamped to the limit so it does not overshoot: limit 100, consumed 90
        // and value 105 give a delta of 10.
        val clamped = limitDelta((scope.value().toFloat()), limit)
        val delta = (clamped - consumed)
        applyDelta(scope, animatable, onConsumed, delta)
        scope.cancel()
        consumed = clamped
      } else {
        val delta = ((scope.value().toFloat()) - consumed)
        applyDelta(scope, animatable, onConsumed, delta)
        // Here consumed follows the animation value rather than what scrollBy returned.
        consumed = (scope.value().toFloat())
      }
    })
    // The remaining distance is the target minus what was counted as consumed: a target of 100
    // with 100 consumed leaves 0.
    return FlingResult(targetOffset - consumed, state)
  }
  private fun reportOverflow(
     scope: AnimationScope, animatable: ValueAnimatable, onConsumed: (Float) -> Unit, delta: Float
  ) {
    // The gap between the delta and what scrollBy consumed may be up to 0.5 before the animation
    // is cancelled.
    val consumedNow = animatable.scrollBy(delta)
    onConsumed(consumedNow)
    // Cancel when the target could not take the whole delta
    if (Math.abs(delta - consumedNow) > 0.5f) scope.cancel()
  }

  private suspend fun snapInternal(
      animatable: ValueAnimatable,
      targetOffset: Float,
      limit: Float,
      state: FlingState,
      animationSpec: ModifierFactory,
      onConsumed: (Float) -> Unit
  ): FlingResult {
    val initialVelocity = (state.velocity().toFloat())
    val hasVelocity = !((state.velocity().toFloat()) == 0.0f)
    var consumed = 0.0f
    AnimationLoop.animateTo(state, targetOffset, animationSpec, hasVelocity, { scope ->
      val clamped = limitDelta((scope.value().toFloat()), limit)
      val delta = (clamped - consumed)
      val consumedNow = animatable.scrollBy(delta)
      onConsumed(consumedNow)
      // This also cancels once the animation passes limit: with limit 50 and value 58 the value
      // clamps to 50, so this frame scrolls up to 50 and then stops.
      if (Math.abs(delta - consumedNow) > 0.5f || clamped != (scope.value().toFloat())) {
        scope.cancel()
      }
      // Unlike the decay path, consumed adds up what scrollBy actually took.
      consumed += consumedNow
    })
    // The returned velocity cannot exceed the starting one in its direction: a start of 300 and an
    // end of 320 give 300.
    val finalVelocity = clampMagnitude((state.velocity().toFloat()), initialVelocity)
    return FlingResult(targetOffset - consumed, AnimationStates.copy(state, velocity = finalVelocity))
  }

  private suspend fun flingWithSpring(
    animatable: ValueAnimatable, offset: Float, velocity: Float, flinger: SpringFlinger, onConsumed: (Float) -> Unit
  ): Any? {
    return    flinger.fling(animatable, offset, velocity, onConsumed)
  }
  // Keeps the value from passing the target in the target's direction
  private fun clampMagnitude(value: Float, target: Float): Float = if (target == 0f) {
    // A zero target always gives zero.
    0f
  } else if (target > 0f) {
    value.coerceAtMost(target)
  } else {
    value.coerceAtLeast(target)
  }

}
