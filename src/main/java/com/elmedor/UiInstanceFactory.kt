/*
 * Creates a fresh UiInstance from each UIConfiguration passed in and keeps no cache of its own.
 */
package com.elmedor

import com.salesforce.android.smi.ui.MessagingInappContent
import com.salesforce.android.smi.ui.UIConfiguration

internal object UiInstanceFactory : Function1<UIConfiguration, MessagingInappContent> {
    override fun invoke(configuration: UIConfiguration): MessagingInappContent {
        return UiInstance(configuration)
    }
}
