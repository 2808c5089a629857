package com.elmedor

import com.salesforce.android.smi.ui.UIConfiguration

object UiInstanceCache :
    ResettableCache<UIConfiguration, com.salesforce.android.smi.ui.a>(UiInstanceFactory, null, UiConfigurationComparator, 2, null),
    UiInstanceProvider {
    /**
     * Synchronized so that concurrent callers run getOrCreate one at a time.
     */
    @Synchronized
    override fun getForConfiguration(configuration: UIConfiguration): com.salesforce.android.smi.ui.a {
        return getOrCreate(configuration)
    }

    override fun destroy() {
        reset()
    }
}
