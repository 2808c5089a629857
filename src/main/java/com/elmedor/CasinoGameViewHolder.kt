/*
 * Binds a casino game tile. On construction it applies the JSON style from gameObject and looks up
 * optional icon views. bindItem then sets badges and icon visibility from the game's owner tags
 * and flags, stores the room name as a view tag, installs a click that launches the game, and
 * installs one of two long-press actions chosen by MfRAMService. A tag shown on the game is
 * suppressed when it appears in the tags list. Subclasses may override getDeepLinkPath and
 * getImageUrl.
 */
package com.elmedor

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.elmedor.casinog.fragments.CasinoCategoryFragment
import com.elmedor.casinog.fragments.DeepInfoFragment
import com.elmedor.casinog.models.CasinoGameTileDesign
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LobbyTile
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.Navigator
import java.util.Locale

/**
 * View holder to show casino game preview (image) and on click - start play
 */
abstract class CasinoGameViewHolder(
    view: View,
    val gameObject: JsonObject,
    styleElement: CasinoGameTileDesign?,
    var tags: List<String>? = null,
    private val limit: Int? = null
) : ImageViewHolder(view) {
    /**
     * Non-null, so the layout must contain R.id.game_title or construction fails when init assigns
     * it.
     */
    @JvmField
    val titleView: TextView
    /**
     * Sent with the game card only when it is set and not blank; bindItem does not assign it.
     */
    var raceId: String? = null
    /**
     * These views come from findViewById and are null when the layout lacks the id, so each use in
     * bindItem is guarded by a null check.
     */
    private val multiplayerView: ImageView?
    private val bonusView: ImageView?
    @JvmField
    var badges: Array<TextView>? = null
    private val trackText: TextView?
    private val exclusiveView: ImageView?

    /**
     * Override it for different link path for a deep link. By default - internal.deep-link
     *
     * @return link path
     */
    open fun getDeepLinkPath(): String {
        return "internal.deep-link"
    }

    /**
     * A null game leaves the views and listeners as a previous bind left them.
     */
    override fun bindItem(position: Int, game: CasinoGameInfo?, selectedPosition: Int) {
        if (game != null) {
            val uuid = game.getRoomName()
            // Each badge flag needs the owner tag to be present and the tag not hidden. For
            // example, owner tag "High Roller" with tags containing "highroller" gives false.
            val isNew = game.getOwner().hasTag("New") && !hasTag("New")
            var isExclusive = false
            if (game.getOwner().hasTag("Exclusive") && !hasTag("Exclusive")) {
                isExclusive = true
            }
            val isHot = game.getOwner().hasTag("Hot") && !hasTag("Hot")
            val isHighRoller = game.getOwner().hasTag("High Roller") && !hasTag("High Roller")
            val multiplier = game.getOwner().multiplier

            val multiplayer = game.isMultiplier()
            val isCashier = game.active
            val gameId: Long = game.getVariantId()
            // The marketing icon reads "o_Exclusive" directly and is not subject to the hidden
            // tags list.
            val isMarketing: Boolean = game.getOwner().hasTag("o_Exclusive")
            if (badges != null) {
                BadgeHelper.applyBadges(
                    badges!!, isNew, isExclusive, isHot, isHighRoller, multiplier, limit
                )
            }
            if (bonusView != null) {
                bonusView.visibility = if (isCashier) View.VISIBLE else View.GONE
            }
            if (exclusiveView != null) {
                exclusiveView.visibility = if (isMarketing) View.VISIBLE else View.GONE
            }
            val multiplayerIcon = MfJson.asObject(gameObject["multiplayerIcon"])
            if (multiplayerView != null) {
                // The icon is hidden only when multiplayerIcon.hidden is true; a missing field
                // defaults to shown.
                val hasMultiplayerIcon: Boolean = !MfJson.asBoolean(multiplayerIcon["hidden"], false)
                multiplayerView.visibility =
                    if (multiplayer && hasMultiplayerIcon) View.VISIBLE else View.GONE
            }
            if (trackText != null) {
                trackText.visibility = View.GONE
            }
            MainThreadRunner.runOnMain {
                itemView.setTag(R.id.game_uuid, uuid)
            }
            setupClick(game)
            // Only one long-press path is installed: the game-card screen when details info is
            // enabled, otherwise the deep-info overlay, which also needs its feature flag. A null
            // room name is passed as an empty string.
            if (MfRAMService.getInstance().withCasinoDetailsInfo()) {
                setupLongClick(game)
            } else {
                setupDeepInfoLongClick(uuid ?: "", gameId)
            }
        }
    }

    /**
     * Set on click listener for item
     *
     * @param game item
     */
    private fun setupClick(game: CasinoGameInfo?) {
        itemView.setOnClickListener {
            // The category is read at click time, not bind time, so it reflects whichever fragment
            // is current when the tile is tapped. Outside a CasinoCategoryFragment the deep-link
            // path is used.
            val lastFragment = NavigatorFacade.getCurrentFragment()
            var category: String? = getDeepLinkPath()
            if (lastFragment is CasinoCategoryFragment) {
                category = lastFragment.categoryId
            }
            TableManager.notifyLoadingGameIndicator()
            GameLaunchManager.restoreLaunch(AnalyticsEvent(game, category))
        }
    }

    /**
     * Checks whether the tag is in the list of tags whose elements are hidden
     *
     * @param tag tag to check
     */
    private fun hasTag(tag: String): Boolean {
        // For example, "High Roller" becomes "highroller", so entries in tags must already be
        // lowercase and without spaces to match.
        return tags != null && tags!!.contains(tag.lowercase(Locale.ROOT).replace(" ", ""))
    }

    private fun setupLongClick(game: CasinoGameInfo) {
        itemView.setOnLongClickListener {
            // The action JSON carries game details for the screen sn.casino.game.card. The image
            // URL falls back to 2 columns when gameObject has no "ar" value.
            val action = ShowScreenAction.buildShowScreenJson("sn.casino.game.card")
            GameCardBetRange.addGameProperties(game, action)
            action.addProperty("name", game.getOwner().name)
            action.addProperty("imageUrl", getImageUrl(game.getOwner(), 2))
            action.addProperty("description", game.getDescription())
            action.addProperty("gameUUID", game.getRoomName())
            action.addProperty("catId", game.getLobbyTitle())
            action.addProperty("isNew", game.getOwner().hasTag("New"))
            action.addProperty("isHot", game.getOwner().hasTag("Hot"))
            action.addProperty("isExclusive", game.getOwner().hasTag("Exclusive"))
            action.addProperty("multiplier", game.isMultiplier())
            action.addProperty("isHighRoller", game.getOwner().hasTag("High Roller"))
            action.addProperty("isWithMarketingIcon", game.getOwner().hasTag("o_Exclusive"))
            action.addProperty("isJackpotGame", game.isFlag1())
            action.addProperty("vId", game.getVariantId())
            action.addProperty("hasFreeSpins", game.isFlag8())
            action.addProperty("hasBonusRound", game.isFlag16())
            action.addProperty("lines", game.getLines())
            action.addProperty("gameId", game.getVariantId())
            action.addProperty("hasWilds", game.isWilds())
            action.addProperty("hasMultiplier", game.isMultiplier())
            action.addProperty("hasBonusRound", game.isFlag16())
            // The currency is added only when present, while jackpotValue is always added.
            if (game.getLastCurrency() != null) {
                action.addProperty("jackpotCurrency", game.getLastCurrency().toString())
            }
            action.addProperty("jackpotValue", game.getLastValue())
            if (raceId != null && !raceId!!.isBlank()) {
                action.addProperty("raceId", raceId)
            }
            MfActionFactory.getInstance().handleAction(null, action)
            // Returning true consumes the long press, so the click listener does not fire on
            // release.
            true
        }
    }

    private fun setupDeepInfoLongClick(roomName: String, variantId: Long) {
        // When the flag is off, no long-press listener is set here.
        if (FeatureFlag.DEEP_INFO.on()) {
            itemView.setOnLongClickListener { v: View ->
                val fragment = DeepInfoFragment.newInstance(
                    MfLobbyService.getInstance().getDeepTouchInfoRoot(), roomName, variantId
                )
                NavigatorFacade.presentOverlay2(
                    fragment,
                    Navigator.AnimationType.FADE_IN_OUT,
                    null
                )
                true
            }
        }
    }

    /**
     * columns is passed to MfJson.asInt as the fallback for gameObject's "ar" value, and the
     * tile's result goes through StringUtils.nullToEmpty.
     */
    open fun getImageUrl(tile: LobbyTile, columns: Int = 1): String {
        return StringUtils.nullToEmpty(tile.getImageUrl(MfJson.asInt(gameObject["ar"], columns)))
    }

    /**
     * Uses the same "ar" lookup as getImageUrl, with a fixed fallback of 0 instead of a
     * caller-chosen value.
     */
    fun getLabel(tile: LobbyTile): String {
        return StringUtils.nullToEmpty(tile.getTtName(MfJson.asInt(gameObject["ar"], 0)))
    }

    init {
        StyleBinder.applyStyleObject(view, gameObject)
        titleView = view.findViewById<TextView>(R.id.game_title)
        multiplayerView = view.findViewById<ImageView>(R.id.multiplayer_icon)
        bonusView = view.findViewById<ImageView>(R.id.bonus_icon)
        trackText = view.findViewById<TextView>(R.id.track_text)
        exclusiveView = view.findViewById<ImageView>(R.id.exclusive_icon)
    }
}
