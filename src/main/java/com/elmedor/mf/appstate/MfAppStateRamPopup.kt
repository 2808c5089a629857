package com.elmedor.mf.appstate

import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.Navigator2

/**
 * Forwards the payload as-is to the action router, with no host fragment.
 */
class MfAppStateRamPopup(private val payload: JsonObject) : MfAppState() {
    override fun enterState() {
        Navigator2.getInstance().handleAction(null as Fragment?, this.payload)
    }
}
