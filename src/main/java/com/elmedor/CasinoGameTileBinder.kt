/*
 * Binds one casino lobby tile from a CasinoGameInfo: header, table-games text, image or video art,
 * jackpot counter and top-games rank. bindItem sets the badge views, runs the superclass binding,
 * then calls bindTableGamesText, bindTileArt and bindJackpot in that order before applying the
 * hidden-title and top-games rules from gameObject. The order matters because the hidden-title
 * rule can only override the header visibility that bindJackpot chose. The optional pattern
 * decides the image format, and onRecycled clears the jackpot view tags.
 */
package com.elmedor

import android.view.Gravity
import android.view.View
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.gson.JsonObject
import com.elmedor.casinog.models.CasinoGameTileDesign
import com.elmedor.casinog.models.mosaic.Dimensions
import com.elmedor.casinog.models.mosaic.Pattern
import com.elmedor.casinog.models.mosaic.Shape
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MoneyFormatter

/**
 * View holder for a casino lobby game tile.
 */
class CasinoGameTileBinder(
    private val binding: CasinoGameTileBinding,
    title: String,
    gameObject: JsonObject,
    private val pattern: Pattern?,
    design: CasinoGameTileDesign = CasinoGameTileDesign.DEFAULT,
    badges: List<String>,
    inversePriority: Int? = null
) : CasinoGameViewHolder(binding.root, gameObject, design, badges, inversePriority) {

    private val title: String = title

    /**
     * The deep link path is the constructor title, not anything read from the bound item.
     */
    override fun getDeepLinkPath(): String = title

    private fun playVideo(source: String) {
        // The player has no controller, loops and is shown as soon as play starts.
        binding.playerView.apply {
            setupPlayer(context, true, withController = false)
            setResizeMode(3)
            setRepeatAll()
            playMedia(source)
            play()
            visibility = View.VISIBLE
            // On any playback error the view is hidden and the player released.
            getPlayer()?.addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    visibility = View.GONE
                    release()
                }
            })
        }
    }

    private fun bindTableGamesText(item: CasinoGameInfo) = binding.run {
        with (item.data) {
            // Only live-modality items whose lobby title is "table_games" get this text; any other
            // item hides the view, so text from an earlier bound item does not remain.
            if (isLiveModality() && "table_games" == item.getLobbyTitle()) {
                val currency = Currency.from(item.getCurrency().toString())
                // Both participant counts use the item's currency and fill the two placeholders of
                // R.string.tableLimits.
                val regularPlayers = MoneyFormatter.formatAmount(totalParticipants, currency, 2, 1)
                val promotionPlayers = MoneyFormatter.formatAmount(totalParticipantsWithPromotions, currency, 2, 1)

                val text = root.resources.getString(R.string.tableLimits, regularPlayers, promotionPlayers)
                coinText.visibility = View.VISIBLE
                coinText.text = text
            } else {
                coinText.visibility = View.GONE
            }
        }
    }

    private fun bindTileArt(index: Int, item: CasinoGameInfo, count: Int) {
        val label = item.getOwner().name

        // render image or video for tile
        val imageSource: String?
        val overlayUrl: String?

        if (pattern != null) {
            // An index at or past count skips the pattern and uses the default shape with 1.
            val dimensions =
                if (index < count) pattern.getDimensions(index, count) else Dimensions(Shape.getDefault(), 1)

            // 2:3 tiles use format 3, the others their aspect ratio
            val simplifiedAspectRatio =
                if (dimensions.simplifiedAspectRatio == 0.67F) 3 else dimensions.aspectRatio.toInt()
            // The same format number picks both the image URL and the overlay name; for example,
            // an aspect ratio of 1.78 truncates to format 1.
            imageSource = item.getOwner().getImageUrl(simplifiedAspectRatio)
            overlayUrl = item.getOwner().getTtName(simplifiedAspectRatio)

            // small square tiles hide the second and third badge
            if (dimensions.aspectRatio == 1.0F && pattern.getSpanSize() / pattern.getSpans() * dimensions.height <= 60) {
                // For example, a span size of 120 over 4 spans with a height of 2 gives 60, which
                // passes the test; this only hides the second and third badges and never shows
                // them again.
                val tagViews = badges
                if (tagViews != null && tagViews.size >= 3) {
                    tagViews[1]?.visibility = View.INVISIBLE
                    tagViews[2]?.visibility = View.INVISIBLE
                }
            }
        } else {
            // Without a pattern, the URL and label come from the superclass helpers for the owner.
            imageSource = getImageUrl(item.getOwner())
            overlayUrl = getLabel(item.getOwner())
        }

        // A failed load shows the owner's name as a placeholder and requests a new layout.
        val onImageStateListener: (Boolean) -> Unit = {
            if (it) { // successfully loaded
                binding.placeholderTitle.visibility = View.GONE
                binding.placeholderTitle.text = ""
            } else {
                binding.placeholderTitle.visibility = View.VISIBLE
                binding.placeholderTitle.text = label
                binding.root.requestLayout()
            }
        }


        loadImage(itemId, imageSource, onImageStateListener, Gravity.CENTER)

        // The video overlay plays only when an overlay name exists and both feature flags are on.
        if (overlayUrl != null && FeatureFlag.ICN_ANIMATED.on() && FeatureFlag.CAN_PLAY_MOVIE.on()) {
            binding.playerView.visibility = View.VISIBLE
            playVideo(overlayUrl)
        }
    }

    private fun bindJackpot(item: CasinoGameInfo) {
        // A jackpot needs the first flag and a non-null last currency; jackpotAsOverlay defaults
        // to false when missing.
        val hasJackpot = item.isFlag1() && item.getLastCurrency() != null
        val jackpotAsOverlay = MfJson.asBoolean(gameObject["jackpotAsOverlay"], false)

        with (binding) {
            if (hasJackpot) {
                val currencyCode = item.getLastCurrency()?.code
                val value = item.getLastValue()

                // Exactly one of the overlay and inline jackpot views is shown, and the header is
                // hidden while either is shown.
                if (jackpotAsOverlay) {
                    jackpotOverlayView.visibility = View.VISIBLE

                    currencyCode?.let { CounterAnimator.animateNumber(jackpotOverlayView, it, value, 10000L) }
                    jackpotView.visibility = View.GONE
                } else {
                    jackpotView.visibility = View.VISIBLE

                    currencyCode?.let { CounterAnimator.animateNumber(jackpotView, it, value, 10000L) }
                    jackpotOverlayView.visibility = View.GONE
                }

                headerView.visibility = View.GONE
            } else {
                jackpotView.visibility = View.GONE
                jackpotOverlayView.visibility = View.GONE
                headerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Binds the casino game item at [index] of [count] tiles in the grid.
     */
    override fun bindItem(index: Int, item: CasinoGameInfo?, count: Int): Unit = with(binding) {
        // The three tag views are assigned before super.bindItem and bindTileArt, so the badge
        // check works on this tile's views.
        badges = arrayOf(tagView1, tagView2, tagView3)
        super.bindItem(index, item, count)
        // A null item gets only the superclass binding.
        item?.run {
            headerView.text = item.getOwner().name

            bindTableGamesText(item)
            bindTileArt(index, item, count)
            bindJackpot(item)

            // hide the header when the title is marked as hidden
            val titleDefinition =
                if (MfJson.asBoolean(MfJson.asJsonObject(gameObject["title"]).get("hidden"), false)) View.GONE
                else View.VISIBLE

            // This is set after bindJackpot; only a hidden title replaces the header visibility chosen there.
            if (titleDefinition == View.GONE) headerView.visibility = titleDefinition
            // The rank is index + 1, padded below 10: index 0 gives " 1" and index 9 gives "10".
            val topGames = MfJson.asBoolean(gameObject["topGames"], false)
            binding.topGamesBadge.visibility = if (topGames) View.VISIBLE else View.GONE

            if (topGames) {
                binding.rankText.text =
                    if (index + 1 < 10) {
                        " " + (index + 1)
                    } else {
                        "" + (index + 1)
                    }
            }
        }
    }

    override fun onRecycled() {
        super.onRecycled()
        binding.run {
            // Both jackpot view tags are cleared after the superclass recycle step.
            jackpotView.tag = null
            jackpotOverlayView.tag = null
        }
    }
}
