package com.elmedor.mppoker

import android.widget.FrameLayout
import com.elmedor.mppoker.impl.GameViewHolder
import com.elmedor.mppoker.impl.ReplayerGameViewHolder
import com.elmedor.mpsrv.NativeHeap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app starts once a process: StartTest starts it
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

    /** A table's root parked for a game that is not ready stays parked when the engine updates the game, still not ready. */
    @Test
    fun aParkedGameUpdatedBeforeItIsReadyStaysParked() {
        val root = FrameLayout(RuntimeEnvironment.getApplication())
        GameViewManager.attachGame(9, root)
        NativeHeap.directors(GameManager.Listener::class.java)
            .first { it!!.javaClass.name.startsWith(GameViewManager::class.java.name) }.onGameItemUpdated(9)
        assertSame(root, GameViewManager.getPendingAttachGames()[9L])
    }
}
