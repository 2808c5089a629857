/*
 * Recognizes Plaid activities and opens Plaid from a parent activity with a link token.
 */
package com.elmedor.library.delegate

import android.app.Activity

interface PlaidDelegate {

    fun isPlaidActivity(activity: Activity): Boolean

    fun openPlaid(parentActivity: Activity, linkToken: String)

}
