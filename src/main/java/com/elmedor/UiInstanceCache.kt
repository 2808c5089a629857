package com.elmedor

import com.salesforce.android.smi.ui.MessagingInappContent
import com.salesforce.android.smi.ui.UIConfiguration

object UiInstanceCache :
    ResettableCache({ UiInstanceFactory(it as UIConfiguration) }, null, { cached, requested -> UiConfigurationComparator(cached as UIConfiguration?, requested as UIConfiguration) }),
    MessagingUiProvider {
    /**
     * Synchronized so that concurrent callers run getOrCreate one at a time.
     */
    @Synchronized
    override fun getForConfiguration(configuration: UIConfiguration): MessagingInappContent {
        return getOrCreate(configuration) as MessagingInappContent
    }

    override fun destroy() {
        reset()
    }
}
