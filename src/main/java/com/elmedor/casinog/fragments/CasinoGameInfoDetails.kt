/*
 * Shows a casino game's info card: name, description, bet limits, line count, image, badges,
 * marketing icon, an animated jackpot counter and the bonus-feature rows. onViewCreated first
 * applies the style, then copies the "action-payload" JSON argument into fields, then pushes those
 * fields into the views in one pass. Because the fields are filled before any view is set, every
 * view reflects the payload. The bonus-features button asks the parent GamesDetailsFragment to
 * show the bonus screen. The binding lives only from onCreateView to onDestroyView.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.elmedor.BadgeHelper
import com.elmedor.CasinoGameInfoBinding
import com.elmedor.CounterAnimator
import com.elmedor.ResourceUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.FragmentDelegate

class CasinoGameInfoDetails : Fragment(), FragmentDelegate {
    private var catId: String = ""
    private var description: String? = null
    private var gameId: Long? = null
    private var gameUuid: String? = ""
    private var hasBonusRound = false
    private var hasFreeSpins = false
    private var hasMultiplier = false
    private var hasWilds = false
    private var imageUrl: String? = null
    private var isExclusive = false
    private var isHighRoller = false
    private var isHot = false
    private var isJackpotGame = false
    private var isNew = false
    private var isWithMarketingIcon = false
    private var jackpotCurrency: String = ""
    private var jackpotValue: Long = 0
    /**
     * Holds the three badge views in first-to-third order, and that order is the one passed to
     * BadgeHelper.applyBadges.
     */
    private var labelViews: Array<TextView>? = null
    private var lines: String? = ""
    private var maxBet: String? = null
    private var minBet: String? = null
    private var multiplier = 0
    private var name: String? = null
    private var raceId: String? = null
    /**
     * When the payload is present but lacks vId, vId falls back to -1, and gameId does the same.
     * Missing string fields fall back to empty strings instead.
     */
    private var vId: Long = -1L

    /**
     * Set in onCreateView and cleared in onDestroyView, so every later use goes through a safe
     * call.
     */
    var binding: CasinoGameInfoBinding? = null

    /**
     * Each feature row follows its own flag, and the container is hidden only when all four flags
     * are false. For example, hasWilds true and the rest false shows the container with only
     * wildsView inside.
     */
    private fun applyVisibility() {
        this.binding?.let { it ->
            it.freeSpinsView.visibility = if (this.hasFreeSpins) View.VISIBLE else View.GONE
            it.bonusRoundView.visibility = if (this.hasBonusRound) View.VISIBLE else View.GONE
            it.multiplierView.visibility = if (this.hasMultiplier) View.VISIBLE else View.GONE
            it.wildsView.visibility = if (this.hasWilds) View.VISIBLE else View.GONE
            it.bonusFeaturesContainer.visibility = if (this.hasFreeSpins || this.hasBonusRound || this.hasMultiplier || this.hasWilds) View.VISIBLE else View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): CasinoGameInfoDetails {
            return CasinoGameInfoDetails()
        }
    }

    override fun getScreenName(): String {
        return "sn.casino.game.info"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = CasinoGameInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val config = StyleManager2.getInstance().getStyle("@game-detail-info-style")
        val style = MfJson.asObject(config)
        StyleBinder.applyStyleObject(view, style)

        this.binding?.let { ui ->
            this.labelViews = arrayOf(ui.firstBadge, ui.secondBadge, ui.thirdBadge)

            // Without this argument every field keeps its initial value. For example, minBet and
            // maxBet stay null, so both bet rows are hidden below.
            arguments?.getString("action-payload")?.let {
                val tmp = MfJson.parseObject(it)
                this.imageUrl = MfJson.asStringOr(tmp.get("imageUrl"), "")
                this.name = MfJson.asStringOr(tmp.get("name"), "")
                this.minBet = MfJson.asStringOr(tmp.get("minBet"), "")
                this.maxBet = MfJson.asStringOr(tmp.get("maxBet"), "")
                this.raceId = MfJson.asStringOr(tmp.get("raceId"), "")
                this.description = MfJson.asStringOr(tmp.get("description"), "")
                this.gameUuid = MfJson.asStringOr(tmp.get("gameUUID"), "")
                this.catId = MfJson.asStringOr(tmp.get("catId"), "")
                this.raceId = MfJson.asStringOr(tmp.get("raceId"), "")
                this.isNew = MfJson.asBoolean(tmp.get("isNew"), false)
                this.isExclusive = MfJson.asBoolean(tmp.get("isExclusive"), false)
                this.isHot = MfJson.asBoolean(tmp.get("isHot"), false)
                this.isHighRoller = MfJson.asBoolean(tmp.get("isHighRoller"), false)
                this.multiplier = MfJson.asInt(tmp.get("multiplier"), 0)
                this.isWithMarketingIcon = MfJson.asBoolean(tmp.get("isWithMarketingIcon"), false)
                this.isJackpotGame = MfJson.asBoolean(tmp.get("isJackpotGame"), false)
                this.hasFreeSpins = MfJson.asBoolean(tmp.get("hasFreeSpins"), false)
                this.hasBonusRound = MfJson.asBoolean(tmp.get("hasBonusRound"), false)
                this.lines = MfJson.asStringOr(tmp.get("lines"), "")
                this.jackpotValue = MfJson.asLong(tmp.get("jackpotValue"), 0)
                this.jackpotCurrency = MfJson.asStringOr(tmp.get("jackpotCurrency"), "")
                this.hasMultiplier = MfJson.asBoolean(tmp.get("hasMultiplier"), false)
                this.hasWilds = MfJson.asBoolean(tmp.get("hasWilds"), false)
                this.vId = MfJson.asLong(tmp.get("vId"), -1L)
                this.gameId = MfJson.asLong(tmp.get("gameId"), -1L)
            }

            // The badge flags and multiplier read here come from the payload parsed just above, so
            // this call must stay after parsing.
            this.labelViews?.let {
                BadgeHelper.applyBadges(it, this.isNew, this.isExclusive, this.isHot, this.isHighRoller, this.multiplier)
            }

            ui.marketingIcon.visibility = if (this.isWithMarketingIcon) View.VISIBLE else View.GONE
            ui.bonusFeaturesButton.setOnClickListener {
                onBonusFeaturesClicked(it)
            }

            // The counter is animated only for jackpot games. For other games it is hidden and
            // jackpotValue is not used.
            ui.jackpotCounter.visibility = if (this.isJackpotGame) View.VISIBLE else View.GONE
            if (this.isJackpotGame) {
                CounterAnimator.animateNumber(ui.jackpotCounter, this.jackpotCurrency, this.jackpotValue, 0L)
            }

            // isNullOrEmpty covers both the null initial value and the empty-string fallback from
            // asStringOr, so a bet row shows only when its value has text.
            ui.minBetRow.visibility = if (this.minBet.isNullOrEmpty()) View.GONE else View.VISIBLE
            ui.maxBetRow.visibility = if (this.maxBet.isNullOrEmpty()) View.GONE else View.VISIBLE
            applyVisibility()

            ui.nameText.text = name
            ui.descriptionText.text = description
            ui.maxBetText.text = maxBet
            ui.minBetText.text = minBet
            // An empty or missing line count shows "---" instead of a blank field.
            ui.linesText.text = (if (this.lines.isNullOrEmpty()) "---" else lines)
            // gameId is null when there is no payload and -1 when the payload lacks it. The icon
            // picked here is passed to displayIcon together with imageUrl.
            val iconRef = ResourceUtils.pickPrimaryIcon(gameId)
            ResourceUtils.displayIcon(ui.gameImage, this.imageUrl, iconRef, null, 17)
        }
    }

    private fun onBonusFeaturesClicked(view: View) {
        // The cast throws unless this fragment is a child of GamesDetailsFragment.
        val parent = this.parentFragment as GamesDetailsFragment
        parent.showCasinoBonusFeatures()
    }
}
