/*
 * Connects the library's Salesforce hooks to SalesforceChatManager. The opening calls pick an
 * activity to open the chat from and do nothing when none is found.
 */
package com.elmedor

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.appupdate.ScreenDesc
import com.elmedor.casinog.App
import com.elmedor.library.delegate.SalesforceDelegate
import com.salesforce.android.smi.ui.MessagingInappActivity

/**
 * The app's [SalesforceDelegate]: opens and closes the Salesforce chat through [SalesforceChatManager].
 */
object SalesforceDelegateImpl : SalesforceDelegate {

    /**
     * True for the Salesforce messaging activity class and its subclasses.
     */
    override fun isSalesforceActivity(activity: Activity): Boolean = activity is MessagingInappActivity

    /**
     * screen and extraData are not read. The fragment's activity is preferred, then the current
     * one.
     */
    override fun showSalesforceActivity(screen: ScreenDesc, parentFragment: Fragment?, extraData: JsonObject) {
        (parentFragment?.activity ?: currentActivity())?.let {
            SalesforceChatManager.openChat(it)
        }
    }

    override fun closeSalesforceChat() = SalesforceChatManager.closeChat()

    /**
     * Opens the chat with the deep link's uri, from the current activity only.
     */
    override fun handleDeeplink(uri: Uri) {
        currentActivity()?.let {
            SalesforceChatManager.openChat(it, uri)
        }
    }

    // the consumer's activity in library mode; the app's own navigator activity otherwise
    private fun currentActivity(): Activity? = App.getInstance().navigatorImpl.let {
        it.consumerActivity ?: it.getBottomMostNonDestroyedNavigatorActivity()
    }
}
