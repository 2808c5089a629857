/*
 * Lets the provider's STOMP handler be passed where a plain function taking a message is expected.
 */
package com.elmedor.mf.casinoraces

import ua.naiksoftware.stomp.dto.StompMessage

object RaceStompForwarder : (StompMessage) -> Unit {
    override fun invoke(msg: StompMessage) {
        onStompMessage(msg)
    }

    private fun onStompMessage(msg: StompMessage) {
        MfCasinoRacesProvider.instance.onStompMessage(msg)
    }
}
