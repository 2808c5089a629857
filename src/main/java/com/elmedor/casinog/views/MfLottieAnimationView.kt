/*
 * A Lottie animation view that switches to software rendering when a feature flag is on.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.elmedor.appupdate.FeatureFlag

class MfLottieAnimationView: LottieAnimationView {

    /**
     * This runs after the superclass constructor for every instance. When the flag is off, the
     * default render mode stays.
     */
    init {
        if (FeatureFlag.DEVICE_IN_LOTTIE_SOFTWARE_RENDERING_LIST.on()) {
            setRenderMode(RenderMode.SOFTWARE)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

}
