/*
 * Function wrapper that forwards every incoming STOMP message to the provider singleton.
 */
package com.elmedor.mf.casinoraces

import ua.naiksoftware.stomp.dto.StompMessage

object RaceStompListener : (StompMessage) -> Unit {
    override fun invoke(msg: StompMessage) {
        onStompMessage(msg)
    }

    private fun onStompMessage(msg: StompMessage) {
        MfCasinoRacesProvider.instance.onStompMessage(msg)
    }
}
