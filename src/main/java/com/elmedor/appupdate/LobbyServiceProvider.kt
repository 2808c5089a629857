/*
 * Exposes MfLobbyService.getInstance() as a function object, usable as a lazy initializer.
 */
package com.elmedor.appupdate

internal object LobbyServiceProvider : () -> MfLobbyService {
    override fun invoke(): MfLobbyService = MfLobbyService.getInstance()
}
