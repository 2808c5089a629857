package com.elmedor

import com.salesforce.android.smi.ui.MessagingInappContent
import com.salesforce.android.smi.ui.UIConfiguration

object UiInstanceCache :
    ResettableCache({ UiInstanceFactory(it as UIConfiguration) }, null, { cached, requested -> UiConfigurationComparator(cached as UIConfiguration?, requested as UIConfiguration) }),
    MessagingUiProvider {
    /**
     * Synchronized so that concurrent callers run update one at a time; a configuration with another conversation id gets a new instance.
     */
    @Synchronized
    override fun getForConfiguration(configuration: UIConfiguration): MessagingInappContent {
        return update(configuration) as MessagingInappContent
    }

    override fun destroy() {
        reset()
    }
}
