package com.elmedor

import com.salesforce.android.smi.ui.UIConfiguration

/**
 * Builds a new UiInstance on every call. Any reuse happens in the cache, not here.
 */
internal object UiInstanceFactory : Function1<UIConfiguration, com.salesforce.android.smi.ui.a> {
    override fun invoke(configuration: UIConfiguration): com.salesforce.android.smi.ui.a {
        return UiInstance(configuration)
    }
}
