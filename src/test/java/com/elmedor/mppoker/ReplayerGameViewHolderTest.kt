package com.elmedor.mppoker

import com.elmedor.mppoker.impl.GameViewHolder
import com.elmedor.mppoker.impl.ReplayerGameViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReplayerGameViewHolderTest {
    /** The engine's hide of a replayer with nothing to slide out still ends in its close. */
    @Test
    fun hidingAReplayerWithNoTableOrNoViewFinishesOnce() {
        var closed = 0
        val noTable = HashMap<Long, GameViewHolder>()
        ReplayerGameViewHolder.attachReplayerView(5, 7, noTable)
        ReplayerGameViewHolder.hideReplayerView(7, { closed++ }, noTable)
        ReplayerGameViewHolder.detachReplayerView(7, noTable)
        assertEquals(1, closed)

        val tableWithoutView = hashMapOf(5L to GameViewHolder(5))
        ReplayerGameViewHolder.attachReplayerView(5, 7, tableWithoutView)
        ReplayerGameViewHolder.hideReplayerView(7, { closed++ }, tableWithoutView)
        ReplayerGameViewHolder.detachReplayerView(7, tableWithoutView)
        assertEquals(2, closed)
    }
}
