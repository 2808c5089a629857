/*
 * Base TableManager.TableListener whose overridden callbacks all have empty bodies, so subclasses
 * implement only the game and table events they care about. Construction queues the registration
 * on App.sHandler rather than registering at once, so events start only after that posted task
 * runs.
 */
package com.elmedor.appupdate

import com.elmedor.GameHandle
import com.elmedor.TableManager
import com.elmedor.casinog.App
import com.elmedor.mppoker.GameManager

abstract class MfTableServiceDelegate constructor() : TableManager.TableListener {
    /**
     * Volatile because destroy may run on a different thread from the App.sHandler task that reads
     * this flag.
     */
    @Volatile
    private var destroyed = false

    init {
        App.sHandler.post { if (!destroyed) TableManager.addListener(this) }
    }

    fun destroy() {
        // Runs immediately. A destroy issued before the posted registration keeps that
        // registration from happening.
        destroyed = true
        TableManager.removeListener(this)
    }

    override fun onSelectGame(prevIndex: Int, newIndex: Int, force: Boolean) {
    }

    override fun onGameOpened(game: GameHandle, index: Int) {
    }

    override fun onGameClosed(gameIndex: Int, game: GameHandle, isLastGame: Boolean) {
    }

    override fun onGameCardsUpdated(index: Int) {
    }

    override fun onUpdateMessage(gameId: Long, message: GameManager.Message) {
    }

    override fun onShowMessage(gameId: Long, message: GameManager.Message) {
    }

    override fun onHideMessage(messageId: Long) {
    }

    override fun onGameActionRequired(index: Int, required: Boolean) {
    }

    override fun onTableButtonsUpdated() {}
    override fun onTableTournInfoUpdated() {}
    override fun onRebuyAddonButtonsUpdated(game: GameHandle) {}
    override fun onResponsibleGamingRequested() {}
}
