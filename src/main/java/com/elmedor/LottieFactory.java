/*
 * Factory contract that builds a Lottie animation Content from a drawable, a composition and a
 * base layer.
 */
package com.elmedor;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.layer.BaseLayer;

public interface LottieFactory {
    Content create(com.airbnb.lottie.LottieDrawable lottieComposition, LottieComposition settings, BaseLayer callback);
}
