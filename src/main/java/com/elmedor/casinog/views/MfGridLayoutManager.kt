/*
 * A grid layout manager whose predictive item animations can be switched off by a feature flag.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import com.elmedor.appupdate.FeatureFlag

class MfGridLayoutManager : GridLayoutManager {
    constructor(context: Context?, spanCount: Int) : super(context, spanCount)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean)
            : super(context, spanCount, orientation, reverseLayout)

    /**
     * With the flag on, the decision is left to GridLayoutManager. With it off, RecyclerView is
     * told predictive animations are unsupported, so it skips the pre-layout pass it would run for
     * them.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return if (FeatureFlag.VIEW_PREDICTIVE_ITEM_ANIMATION.on()) {
            super.supportsPredictiveItemAnimations()
        } else {
            false
        }
    }
}
