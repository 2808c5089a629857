package com.elmedor.appupdate

/**
 * A lobby event handed to the lobby list holders (BaseViewHolder.onLobbyEvent). Nothing in the app
 * sends one yet.
 */
class LobbyEvent
