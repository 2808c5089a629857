/*
 * Recognizes, opens and closes the Salesforce chat activity, and handles its deep links. The
 * activity opens from a screen description, an optional parent fragment and JSON extras.
 */
package com.elmedor.library.delegate

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.appupdate.ScreenDesc

interface SalesforceDelegate {

    fun isSalesforceActivity(activity: Activity): Boolean

    fun showSalesforceActivity(screen: ScreenDesc, parentFragment: Fragment?, extraData: JsonObject)

    fun closeSalesforceChat()

    fun handleDeeplink(uri: Uri)

}
