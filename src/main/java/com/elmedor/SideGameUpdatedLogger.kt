/*
 * Holds seven values describing a side game update and renders them, in constructor order, into
 * one log line when invoke is called.
 */
package com.elmedor

import com.elmedor.mppoker.PKRSideGameStatusType
import com.elmedor.mppoker.PKRSideGameType
import kotlin.jvm.functions.Function0

internal class SideGameUpdatedLogger(
    private val gameId: Long,
    private val visible: Boolean,
    private val showNudge: Boolean,
    private val topText: String,
    private val bottomText: String,
    private val gameType: PKRSideGameType,
    private val gameStatus: PKRSideGameStatusType
) : Function0<String> {
    /**
     * Both Boolean flags go through emoji(), while the type and status values print via their
     * toString.
     */
    override fun invoke(): String {
        return "PKR - onSideGameUpdated() gameId: $gameId, visible: ${visible.emoji()}, showNudge: ${showNudge.emoji()}, topText: $topText, bottomText: $bottomText, gameType: $gameType, gameStatus: $gameStatus"
    }
}
