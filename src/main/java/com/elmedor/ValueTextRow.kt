/*
 * Binds a feed tile that shows a game image and falls back to the owner's name as text when the
 * image does not load. The init block hands three text views to the base holder as badges and
 * stores the race key. bindItem runs the base binding first, then loads the image and toggles the
 * subtitle in its callback.
 */
package com.elmedor

import android.view.Gravity
import android.view.View
import com.google.gson.JsonObject
import com.elmedor.appupdate.CasinoGameInfo

class ValueTextRow(
        val binding: FeedItemBinding,
        widgetConfig: JsonObject,
        widgetIndex: Int,
        raceKey: String,
        currencyAmount: Int? = null
) : CasinoGameTileHolder(binding.root, widgetConfig, widgetIndex) {

    init {
        badges = arrayOf(binding.labelText, binding.detailText, binding.footerText)
        raceId = raceKey
    }

    override fun bindItem(pid: Int, game: CasinoGameInfo?, position: Int) {
        super.bindItem(pid, game, position)

        // With a null game, the row keeps whatever the base binding set.
        game?.let {
            val tile = it.getOwner()
            loadImage(null, getImageUrl(tile), { isImageLoaded: Boolean ->
                with(binding) {
                    subtitleText.apply {
                        // A loaded image hides and clears the subtitle. Otherwise the owner's name
                        // is shown, or an empty string if the name is null.
                        if (isImageLoaded) {
                            visibility = View.GONE
                            text = ""
                        } else {
                            visibility = View.VISIBLE
                            text = tile.name ?: ""
                        }
                    }
                    // Switching between GONE and VISIBLE changes the row's size, so a new layout
                    // pass is requested.
                    root.requestLayout()
                }
            }, Gravity.CENTER)
        }
    }
}
