/*
 * Exposes commands from the web page under the object name starsweb.homegames, mapping each
 * command name to a handler. Table and tournament commands read clubId and an id from the JSON in
 * the second argument. If both ids are positive, they start a club-table list request, which opens
 * the matching games when the list loads. Every handler returns true.
 */
package com.elmedor

import com.elmedor.casinog.fragments.starsweb.HomeGamesWebFragment
import com.elmedor.appupdate.MfJson
import com.elmedor.mpbba.api.components.starsweb.BaseStarsWebModule
import com.elmedor.mppoker.PKRTileListType

class HomeGamesWebModule : BaseStarsWebModule() {
    override fun objectName(): String {
        return "starsweb.homegames"
    }

    override fun buildFunctions(funcs: MutableMap<String, (String, Array<String>) -> Boolean>) {
        // The inherited functions are registered first, so a name repeated here replaces the
        // inherited handler.
        super.buildFunctions(funcs)
        funcs.putAll(mapOf("openTable" to ::openTable))
        funcs.putAll(mapOf("openTourn" to ::openTourn))
        funcs.putAll(mapOf("leaveTourn" to ::leaveTourn))
        funcs.putAll(mapOf("refresh" to ::refresh))
        funcs.putAll(mapOf("menuItemsVisibility" to ::menuItemsVisibility))
        funcs.putAll(mapOf("bruteForceClose" to ::bruteForceClose))
    }

    private fun openTourn(command: String, args: Array<String>): Boolean {
        // Only args[1] is read, so a call with fewer than two arguments does nothing.
        if (args.size > 1) {
            val json = MfJson.parseObject(args[1])
            val myClubId = MfJson.getLongByPath(json, "clubId", -1)
            val tournId = MfJson.getLongByPath(json, "tournId", -1)
            // Missing keys yield -1, so an absent or non-positive id skips the request; for
            // example, clubId 7 with tournId 0 opens nothing.
            if (myClubId > 0 && tournId > 0) {
                openClubGames(tournId, myClubId)
            }
        }
        return true
    }

    private fun leaveTourn(command: String, args: Array<String>): Boolean {
        // Leaving runs the same open path with the same arguments.
        openTourn(command, args)
        return true
    }

    private fun openTable(command: String, args: Array<String>): Boolean {
        if (args.size > 1) {
            val json = MfJson.parseObject(args[1])
            val myClubId = MfJson.getLongByPath(json, "clubId", -1)
            val tableId = MfJson.getLongByPath(json, "tableId", -1)
            if (myClubId > 0 && tableId > 0) {
                // The table id fills the same parameter as a tournament id, and ClubTableProvider
                // compares it with both id fields.
                openClubGames(tableId, myClubId)
            }
        }
        return true
    }

    private fun refresh(command: String, args: Array<String>): Boolean {
        // Does nothing if no home-games provider is returned.
        GamesProviderRegistry.getHomeGamesProvider()?.requestUserClubs()
        return true
    }

    private fun menuItemsVisibility(command: String, args: Array<String>): Boolean {
        if (args.size > 1) {
            val str = args[1]
            // These are plain substring checks on the raw text: "share,settings" passes true for
            // both, while a missing word passes false.
            val shareVisibility = str.contains("share")
            val settingsVisibility = str.contains("settings")
            (getFragment() as? HomeGamesWebFragment)?.let {
                it.setMenuItems(shareVisibility, settingsVisibility)
            }
        }
        return true
    }

    private fun bruteForceClose(command: String, args: Array<String>) : Boolean {
        getWebContainer()?.forceCloseWebScreen()
        return true
    }

    private fun openClubGames(tableId: Long, myClubId: Long) {
        // The provider is not stored; its onItemsReloaded callback opens the games once the items
        // arrive.
        with(ClubTableProvider(myClubId, tableId, PKRTileListType.PKRL_HomeGames_All)) {
            //we wanna take all Club Tables
            requestItems(Long.MAX_VALUE)
        }
    }

    companion object
}
