/*
 * Keeps the featured game names in preferences as one semicolon-joined string. When a category's
 * items differ from what is stored, it rewrites the string and sets the flag that asks for the new
 * set to be shown.
 */
package com.elmedor.appupdate

import android.text.TextUtils

object FeaturedGamesStore {

    private fun loadFeaturedGames(): ArrayList<String> {
        val string = MfPreferences.getInstance().getString("mfprefs_new_featured_games")
        val list = TextUtils.split(string, ";")
        val arrayList = arrayListOf<String>()
        arrayList.addAll(list.asList())
        return arrayList
    }

    @JvmStatic
    fun updateFeaturedGames(featuredGames: BonusCategory) {
        val newFeaturedGames = featuredGames.items
        val oldFeaturedGames = loadFeaturedGames()
        // The comparison is element by element, so the same names in a different order still count
        // as a change and cause a save.
        if (oldFeaturedGames != newFeaturedGames) {
            saveFeaturedGames(newFeaturedGames)
        }
    }

    private fun saveFeaturedGames(games: List<String>) {
        val savedFeaturedGames = TextUtils.join(";", games)
        val preferences = MfPreferences.getInstance()
        preferences.setString("mfprefs_new_featured_games", savedFeaturedGames)
        // This flag is raised only from this path, so it goes up only when the stored list has
        // actually changed.
        preferences.setBoolean("mfprefs_show_new_featured_games", true)
    }
}
