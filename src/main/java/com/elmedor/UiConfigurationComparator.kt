package com.elmedor

import com.salesforce.android.smi.ui.UIConfiguration

internal object UiConfigurationComparator : Function2<UIConfiguration?, UIConfiguration, Boolean> {
    /**
     * Compares only the conversation id. A null cached entry yields null, so it differs from any non-null
     * requested id.
     */
    override fun invoke(cached: UIConfiguration?, requested: UIConfiguration): Boolean {
        return cached?.conversationId != requested.conversationId
    }
}
