/*
 * A LinearLayoutManager whose only change is that predictive item animations depend on a feature
 * flag.
 */
package com.elmedor.casinog.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmedor.appupdate.FeatureFlag

open class MfLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean)
            : super(context, orientation, reverseLayout)

    /**
     * Predictive item animations run only while the flag is on, as in MfGridLayoutManager.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        // The flag is read on every call. Returning false makes RecyclerView skip the predictive
        // pre-layout pass, so the change takes effect the next time it asks.
        return if (FeatureFlag.VIEW_PREDICTIVE_ITEM_ANIMATION.on()) {
            super.supportsPredictiveItemAnimations()
        } else {
            false
        }
    }
}
