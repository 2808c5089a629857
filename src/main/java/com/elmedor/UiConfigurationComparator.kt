package com.elmedor

import com.salesforce.android.smi.ui.UIConfiguration

internal object UiConfigurationComparator : Function2<UIConfiguration?, UIConfiguration, Boolean> {
    /**
     * Compares only a(). A null cached entry yields null, so it differs from any non-null
     * requested a().
     */
    override fun invoke(cached: UIConfiguration?, requested: UIConfiguration): Boolean {
        return cached?.a() != requested.a()
    }
}
