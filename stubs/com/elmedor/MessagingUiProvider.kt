// Stand-in for the messaging SDK's UI client provider contract (the SDK is served by no registry): gives
// the UI client for a configuration and drops it on destroy.
package com.elmedor

import com.salesforce.android.smi.ui.MessagingInappContent
import com.salesforce.android.smi.ui.UIConfiguration

interface MessagingUiProvider {
    fun getForConfiguration(configuration: UIConfiguration): MessagingInappContent

    fun destroy()
}
