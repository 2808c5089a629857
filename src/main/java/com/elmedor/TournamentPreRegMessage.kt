package com.elmedor

import com.google.gson.JsonObject

/**
 * The message shown before a tournament pre-registration, as the lobby configuration gives it
 * ("cfg.tournamentPreRegMessage"); an empty object means none.
 */
class TournamentPreRegMessage(val config: JsonObject)
