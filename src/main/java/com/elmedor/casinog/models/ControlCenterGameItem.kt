package com.elmedor.casinog.models

import com.elmedor.PokerGameInfo

/**
 * A plain class, so equality is by reference.
 */
class ControlCenterGameItem(val tableDesc: String, val game: PokerGameInfo)
