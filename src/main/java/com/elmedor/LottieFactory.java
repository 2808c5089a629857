package com.elmedor;

/**
 * Builds an animation result from a composition, settings and callback.
 */
public interface LottieFactory {
    AnimationResult create(com.airbnb.lottie.LottieDrawable lottieComposition, AnimationSettings settings, AnimationCallback callback);
}
