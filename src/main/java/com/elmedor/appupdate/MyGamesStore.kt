/*
 * Keeps the user's game list as one semicolon-joined preference string, with newer entries usually
 * at the front. Every read falls back to the lobby's "my_games" array when the stored list is
 * empty, and saves that default at once. Only getMyGames passes names through
 * MfGameCache.toGameNames; updates work on the unfiltered list.
 */
package com.elmedor.appupdate

import android.text.TextUtils

object MyGamesStore {

    private val myGames = mutableListOf<String>()

    @JvmStatic
    fun updateMyGames(featuredGames: List<CasinoGameInfo>) {
        // The buffer is shared object state, so it is cleared on each call before being rebuilt.
        myGames.clear()

        // The stored list is read once before the loop. The result puts newly featured games
        // first, then the previous list.
        val oldGames = loadMyGames(false)
        featuredGames.forEach { game ->
            game.getRoomName()?.let { if (it !in oldGames && it !in myGames) myGames.add(it) }
        }
        // Example: stored [A, B] and featured [C, A, C] give [C, A, B]. C is new and added once,
        // and A is skipped because it is already stored.
        myGames.addAll(oldGames)
        saveMyGames(myGames)
    }

    @JvmStatic
    fun addMyGameIfMissing(game: CasinoGameInfo) {
        game.getRoomName()?.let { gameName ->
            val storedGames = loadMyGames(false)
            val missingGame = storedGames.firstOrNull { it == gameName } == null
            if (missingGame) {
                // A missing game is appended at the end, whereas moveGameToFront inserts it at
                // index 0.
                storedGames.add(gameName)
                saveMyGames(storedGames)
            }
        }
    }

    @JvmStatic
    fun getMyGames(): ArrayList<String> {
        return loadMyGames(true)
    }

    private fun loadMyGames(filterAvailable: Boolean): ArrayList<String> {
        val string = MfPreferences.getInstance().getString("mfprefs_my_games")
        var list = ArrayList(TextUtils.split(string, ";").asList())

        // An empty stored string splits into an empty list, which triggers the lobby default.
        if (list.size == 0) {
            list = fetchDefaultGames()
        }
        return if (filterAvailable) MfGameCache.toGameNames(list) else list
    }

    private fun fetchDefaultGames(): ArrayList<String> {
        val fetched = MfLobbyService.getInstance().getDataArrayForKey("my_games")
        // Saving the default right away means later reads use the stored copy instead of asking
        // the lobby again.
        saveMyGames(fetched)
        return fetched
    }

    private fun saveMyGames(list: List<String>) {
        val gameNames = TextUtils.join(";", list)
        MfPreferences.getInstance().setString("mfprefs_my_games", gameNames)
    }

    fun moveGameToFront(game: CasinoGameInfo) {
        // Like addMyGameIfMissing, a game without a room name is not stored.
        val roomName = game.getRoomName() ?: return
        val myGames = loadMyGames(false)
        val index = myGames.indexOf(roomName)
        if (index != -1) {
            // A game that is already first causes no write.
            if (index != 0) {
                myGames.remove(roomName)
                myGames.add(0, roomName)
                saveMyGames(myGames)
            }
        } else {
            myGames.add(0, roomName)
            saveMyGames(myGames)
        }
    }
}
