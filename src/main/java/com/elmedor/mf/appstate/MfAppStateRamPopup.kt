/*
 * An app state that, on entry, passes its JSON payload to the action factory with no host
 * fragment.
 */
package com.elmedor.mf.appstate

import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.MfActionFactory

class MfAppStateRamPopup(private val payload: JsonObject) : MfAppState() {
    override fun enterState() {
        MfActionFactory.getInstance().handleAction(null as Fragment?, this.payload)
    }
}
