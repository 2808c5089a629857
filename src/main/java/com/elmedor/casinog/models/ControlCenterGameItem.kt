/*
 * Pairs a table description string with a GameTile.
 */
package com.elmedor.casinog.models

import com.elmedor.GameTile

class ControlCenterGameItem(val tableDesc: String, val game: GameTile)
