/*
 * Supplies log text for a message box's Navigator action result.
 */
package com.elmedor

import com.elmedor.mpbba.api.Navigator

class AlertResultLogger(private val actionResult: Navigator.ActionResult?) : () -> String {
    override fun invoke(): String = "Mf - actionResult: $actionResult"
}
