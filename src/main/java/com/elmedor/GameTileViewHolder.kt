/*
 * Shows one poker lobby item as a tile. Each label takes its style from a JSON section of the tile
 * data and its text from the engine item's fields. populateBadges puts the status in badges.badges
 * at index 0 and, when details are hidden, the prize, buy-in, entrants and details at indexes 1 to
 * 4. It also stores the status colour in badges.count. bindTitle copies those slots into the
 * matching views and hides any view whose slot is null. Text and colour depend on the item type,
 * the tournament status, and whether a Progressive Plus item is guaranteed.
 */
package com.elmedor

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View

import com.google.gson.JsonObject
import com.elmedor.appupdate.MfJson
import com.elmedor.casinog.App
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mppoker.GameItem
import com.elmedor.mppoker.PKRGameItemType
import com.elmedor.mppoker.PKRHandType
import com.elmedor.mppoker.PKRPotStructure
import com.elmedor.mppoker.PKRTournStatus
import com.elmedor.mppoker.PKRTournVariants
import com.elmedor.mpsrv.Configuration

 /**
  * height fixes the layout height of every tile. tileJson, from which the four style sections are
  * read, comes from the superclass built with the two data files.
  */
 class GameTileViewHolder(itemView: View, tilesetDatafile: String, tileDataFile: String, private val variant : String, height : Int) : GameItemViewHolder(itemView, tilesetDatafile, tileDataFile) {
    /**
     * Makes sure requestLayout is called only once, on the first bind with details hidden.
     */
    private var layoutRequested = false;

    private val binding: GameItemBinding = GameItemBinding.bind(itemView)
    /**
     * Drops everything up to and including the first "poker-" before asking PokerLobbyManager. A
     * name without that text is passed whole.
     */
    private val isPoker = PokerLobbyManager.isHomeGameTile(tilesetDatafile.substringAfter("poker-"))

    private val buyInJson: JsonObject = MfJson.getObjectByPath(tileJson, "buyin")
    private val titleJson: JsonObject = MfJson.getObjectByPath(tileJson, "title")
    private val prizeJson: JsonObject = MfJson.getObjectByPath(tileJson, "prize")
    private val statusJson: JsonObject = MfJson.getObjectByPath(tileJson, "status")

    init {
        itemView.layoutParams.height = height

        StyleBinder.applyStyleElement(binding.buyInLabel, buyInJson)
        StyleBinder.applyStyleElement(binding.titleLabel, titleJson)
        StyleBinder.applyStyleElement(binding.prizeLabel, prizeJson)
        StyleBinder.applyStyleElement(binding.statusBadge, statusJson)
        // The entrants label takes the prize style, the same section its text builders receive.
        StyleBinder.applyStyleElement(binding.entrantsLabel, prizeJson)
    }

    private fun getStatusColor(item: GameItem): Int {
        // Starts from the base colour, which depends on AcmsAvailability. Only non-guaranteed and
        // non-Progressive Plus items can move away from it below.
        var colorRes = if (AcmsAvailability.isEnabled()) {
            R.color.statusAcms
        } else {
            R.color.statusDefault
        }
        if (item.type != PKRGameItemType.PKRIT_ProgressivePlus || !isGuaranteed(item)) {
            when (item.tournStatus) {
                PKRTournStatus.PKRTS_Published -> {}
                PKRTournStatus.PKRTS_Started -> {
                    // Late registration needs a non-zero end after the start time that has not yet
                    // passed on the server clock. Example: start 100 and end 200 give late
                    // registration at server time 150, and registration closed at 250.
                    colorRes = if (item.lateRegEnds != 0L && item.startTime < item.lateRegEnds && Configuration.getServerTime() < item.lateRegEnds) {
                        R.color.statusLateRegistration
                    } else {
                        R.color.statusRegistrationClosed
                    }
                }
                else -> colorRes = R.color.statusRegistrationClosed
            }
        }
        return UiUtils.getColorCompat(App.getContext().resources, colorRes)
    }

    private fun formatBuyIn(item: GameItem): CharSequence? {
        return ItemLabelFormatter.INSTANCE.buildBuyInLabel(
            item.type, item.minBuyIn, item.maxBuyIn, item.amountOnHead, item.rake, item.currency,
            item.fppBuyIn, item.ticketNames, item.tournVariantFlags, buyInJson,
            3
        )
    }

    private fun getEntrantsText(item: GameItem): CharSequence? {
        // Spin and Go Max is checked before the type switch and shows the fixed range "3 - 8".
        // Other Spin and Go items share the Sit and Go label, which takes the on-demand flag.
        return if (item.type == PKRGameItemType.PKRIT_SpinAndGo && LabelFormatter.hasVariant(PKRTournVariants.PKRTV_SpinAndGoMax, item.tournVariantFlags)
        ) {
            ItemLabelFormatter.INSTANCE.buildPlayersText("3 - 8", prizeJson)
        } else {
            when (item.type) {
                PKRGameItemType.PKRIT_SitAndGo, PKRGameItemType.PKRIT_SpinAndGo -> ItemLabelFormatter.INSTANCE.buildPlayersLabel(
                    item.minPlayers, item.maxPlayers, LabelFormatter.hasVariant(PKRTournVariants.PKRTV_OnDemand, item.tournVariantFlags), prizeJson
                )
                PKRGameItemType.PKRIT_Tournament -> ItemLabelFormatter.INSTANCE.buildPlayerCountLabel(
                    item.entrants,
                    prizeJson
                )
                // Progressive Plus always shows the fixed players text "4".
                PKRGameItemType.PKRIT_ProgressivePlus -> ItemLabelFormatter.INSTANCE.buildPlayersText("4", prizeJson)
                else -> ItemLabelFormatter.INSTANCE.buildPlayerCountLabel(item.entrants, prizeJson)
            }
        }
    }

    private fun getPrizeText(item: GameItem): CharSequence? {
        return when (item.type) {
            PKRGameItemType.PKRIT_SitAndGo, PKRGameItemType.PKRIT_Tournament ->
                LabelFormatter.prizeLabel(
                    item.type, item.prizePool, item.maxPayout,
                    item.currency, item.prizeUnit, prizeJson
                )
            PKRGameItemType.PKRIT_SpinAndGo ->
                LabelFormatter.awardLabel(
                    item.type, item.prizePool, item.maxPayout,
                    item.currency, item.sagPromoPayoutAmount, item.awards, prizeJson
                )
            // A guaranteed Progressive Plus item shows no prize. Otherwise its award label uses
            // maxWinToDisplay where Spin and Go uses maxPayout.
            PKRGameItemType.PKRIT_ProgressivePlus -> if (!isGuaranteed(item)) {
                LabelFormatter.awardLabel(
                    item.type, item.prizePool, item.maxWinToDisplay,
                    item.currency, item.sagPromoPayoutAmount, item.awards, prizeJson
                )
            } else null


            // Cash tables and ring games show their ante in the prize slot.
            PKRGameItemType.PKRIT_Table, PKRGameItemType.PKRIT_RingGame ->
                ItemLabelFormatter.INSTANCE.buildAnteLabel(
                    item.ante, item.variableAntes,
                    item.currency, prizeJson
                )
            else -> null
        }
    }

    private fun getStatusText(item: GameItem): CharSequence? {
        // On home game tile sets, every item that is not a tournament shows its name as its
        // status.
        if (isPoker && item.type != PKRGameItemType.PKRIT_Tournament) {
            return item.name
        } else {
            return when (item.type) {
                // Sit and Go status appears only for statuses LabelFormatter reports as visible,
                // while tournaments always get a status label.
                PKRGameItemType.PKRIT_SitAndGo -> if (LabelFormatter.isVisibleStatus(item.tournStatus)) {
                    LabelFormatter.statusLabel(
                        item.tournStatus, item.startTime,
                        item.lateRegEnds, statusJson
                    )
                } else null
                PKRGameItemType.PKRIT_Tournament -> LabelFormatter.statusLabel(
                    item.tournStatus, item.startTime,
                    item.lateRegEnds, statusJson
                )
                // A guaranteed Progressive Plus item shows the translated continue text as its
                // status.
                PKRGameItemType.PKRIT_ProgressivePlus -> if (isGuaranteed(item)) {
                    LobbyTranslations.translate("TXTCLI_Continue")
                } else null
                else -> null
            }
        }
    }

    private fun getDetailsText(item: GameItem): CharSequence? {
        return when (item.type) {
            PKRGameItemType.PKRIT_Table, PKRGameItemType.PKRIT_RingGame -> {
                // Six Plus Hold'em shows a button blind from hiBet, limit games show a loBet to
                // hiBet range, and every other cash game shows its blinds.
                if (item.handType == PKRHandType.PKRH_SixPlusHoldem) {
                    ItemLabelFormatter.INSTANCE.buildButtonBlindLabel(
                        item.hiBet, item.currency,
                        titleJson
                    )
                } else if (PKRPotStructure.PKRPS_Limit == item.potStructure) {
                    ItemLabelFormatter.INSTANCE.buildRangeLabel(
                        item.loBet, item.hiBet,
                        item.currency, titleJson
                    )
                } else {
                    ItemLabelFormatter.INSTANCE.buildStakesText(
                        item.blinds,
                        item.currency, titleJson, true
                    )
                }
            }
            PKRGameItemType.PKRIT_Tournament -> {
                // A blank mobile name falls back to the translated tournament text.
                item.mobileName.takeUnless {
                    it.isBlank()
                }?: LobbyTranslations.translate("TXTCLI_Tournament")
                }
            else -> LabelFormatter.gameTypeLabel(
                item.type, item.isZoom, item.isStealth,
                item.tournVariantFlags, titleJson
            )

        }
    }

    // Progressive Plus items with more on the head than the buy-in and rake are shown as "continue"
    private fun isGuaranteed(item: GameItem): Boolean {
        // Example: with 12 on the head, a rake of 1 and a buy-in of 10, 12 > 11 holds, so the item
        // is guaranteed. With 11 on the head it is not.
        return item.amountOnHead > (item.rake + item.minBuyIn)
    }

    protected override fun populateBadges(
        item: GameItem, badges: BadgeState,
        showDetails: Boolean, showIcon: Boolean
    ) {
//        Add status
        badges.badges.add(0, getStatusText(item))
        // count holds a colour int here, which bindTitle uses as the status badge background.
        badges.count = getStatusColor(item)

        // With details shown, only slot 0 is filled, so bindTitle reads indexes 1 to 4 only when
        // details are hidden.
        if (!showDetails) {
//        Prize pool
            badges.badges.add(1, getPrizeText(item))
//        Buy in
            badges.badges.add(2, formatBuyIn(item))
//        Entrants
            badges.badges.add(3, getEntrantsText(item))
//        Details
            badges.badges.add(4, getDetailsText(item))
        }
    }

    /**
     * Only tournament and Sit and Go items start a load on a timer tick. All other types ignore
     * it.
     */
    override fun refreshTimer(item: GameItem) {
        if (item.type == PKRGameItemType.PKRIT_Tournament || item.type == PKRGameItemType.PKRIT_SitAndGo) {
            startLoadIfNeeded()
        }
    }

    /**
     * A registered tournament gets the badge and a fully desaturated image. An unregistered one
     * has full saturation restored unless isRestricted, in which case the current filter stays.
     * Other item types leave both untouched.
     */
    override fun bindTournament(item: GameItem) {
        if (item.type == PKRGameItemType.PKRIT_Tournament) {
            if (item.isUserRegistered) {
                binding.registeredBadge.text =
                    LobbyTranslations.translate("TXTCLI_Registered")
                binding.registeredBadge.visibility = View.VISIBLE
                binding.tileImage.colorFilter =
                    ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0F) })
            } else {
                binding.registeredBadge.visibility = View.GONE
                if (!isRestricted()){
                    binding.tileImage.colorFilter =
                        ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(1F) })
                }
            }
        }
    }

    override fun bindTitle(badges: BadgeState, showDetails: Boolean, showIcon: Boolean) {
        // A null or empty status hides the badge. Otherwise the colour from populateBadges becomes
        // the badge background.
        badges.badges[0].let {
            if (it != null && !it.isEmpty()){
                binding.statusBadge.text = it
                binding.statusBadge.setBackgroundColor(badges.count)
                binding.statusBadge.visibility = View.VISIBLE
            } else {
                binding.statusBadge.visibility = View.GONE
            }
        }
        if(!showDetails){
            badges.badges[4].let {
                if (it != null){
                    // The title view shows the details slot at index 4, not the item name.
                    binding.titleLabel.text = it
                    binding.titleLabel.visibility = View.VISIBLE
                } else {
                    binding.titleLabel.visibility = View.GONE
                }
            }
            badges.badges[1].let {
                if (it != null){
                    binding.prizeLabel.text = it
                    binding.prizeLabel.visibility = View.VISIBLE
                } else {
                    binding.prizeLabel.visibility = View.GONE
                }
            }
            badges.badges[2].let {
                if (it != null){
                    binding.buyInLabel.text = it
                    binding.buyInLabel.visibility = View.VISIBLE
                } else {
                    binding.buyInLabel.visibility = View.GONE
                }
            }
            badges.badges[3].let {
                if (it != null){
                    binding.entrantsLabel.text = it
                    binding.entrantsLabel.visibility = View.VISIBLE
                } else {
                    binding.entrantsLabel.visibility = View.GONE
                }
            }
            // Runs once per holder, after the labels first have their text and visibility set with
            // details hidden.
            if (!layoutRequested){
                layoutRequested = true
                itemView.requestLayout()
            }
        }
        super.bindTitle(badges, showDetails, showIcon)
    }

    companion object

}
