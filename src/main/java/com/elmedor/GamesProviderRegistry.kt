package com.elmedor

import com.elmedor.mppoker.Error
import com.elmedor.mppoker.HomeGamesProvider

/**
 * Holds the engine's home games (poker clubs) provider once poker runs, and passes its replies
 * to the callback of the screen that last asked for it.
 */
object GamesProviderRegistry {
    private var provider: HomeGamesProvider? = null
    private var callback: PokerLobbyCallback? = null

    private class Provider : HomeGamesProvider() {
        override fun onUserClubsUpdated(requestId: Long) {
            callback?.onUpdate()
        }

        override fun onUserClubsError(error: Error) {
            callback?.onError(error)
        }

        override fun onJoinHomeClub(requestId: Long) {
            callback?.onSuccess(requestId)
        }

        override fun onJoinHomeClubError(error: Error) {
            callback?.onError(error)
        }

        override fun onLeaveHomeClub(requestId: Long) {
            callback?.onSuccess(requestId)
        }

        override fun onLeaveHomeClubError(error: Error) {
            callback?.onError(error)
        }
    }

    /**
     * The provider, made on first use once the poker engine has started; a given callback
     * receives the replies from then on.
     */
    fun getHomeGamesProvider(callback: PokerLobbyCallback? = null): HomeGamesProvider? {
        if (!PokerLobbyManager.isStarted()) return null
        if (callback != null) this.callback = callback
        return provider ?: Provider().also { provider = it }
    }

    fun refresh() {
        getHomeGamesProvider()?.requestUserClubs()
    }

    fun getClubs(): List<HomeGamesProvider.HgClubInfo> = provider?.clubInfo?.toList() ?: emptyList()

    fun hasClubs(): Boolean = getClubs().isNotEmpty()

    /** Active once the user belongs to a club. */
    fun isKsiActive(): Boolean = hasClubs()

    fun getClubName(clubId: Long): String = getClubs().firstOrNull { it.clubId == clubId }?.clubName.orEmpty()

    fun getClubColor(clubId: Long): String = getClubs().firstOrNull { it.clubId == clubId }?.clubColor.orEmpty()
}
