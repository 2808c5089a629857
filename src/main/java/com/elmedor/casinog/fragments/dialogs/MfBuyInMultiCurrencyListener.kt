/*
 * Handles multi-currency convert option replies. When a reply's id equals the current value in the
 * shared SerializableLong holder, the listener marks the buy-in fragment for refresh and restarts
 * the buy-in through the lobby manager.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.PokerLobbyManager
import com.elmedor.SerializableLong
import com.elmedor.mppoker.Settings

/**
 * The holder's value is read on every callback, so later changes to the expected id are seen.
 */
class MfBuyInMultiCurrencyListener internal constructor(
    private val lastMultiCurrencyRequestId: SerializableLong,
    private val fragment: MfBuyInFragment,
) : Settings.Listener() {

    override fun onSetMultiCurrencyConvertOptions(requestId: Long) {
        // only the reply to our own pending request triggers a refresh
        if ((lastMultiCurrencyRequestId.value == requestId)) {
            // The flag is set before restartBuyIn is called, so it is already true during the
            // restart.
            fragment.refreshPending = true
            PokerLobbyManager.instance.restartBuyIn()
        }
    }
}
