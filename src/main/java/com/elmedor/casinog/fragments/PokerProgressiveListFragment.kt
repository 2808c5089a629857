/*
 * Lists Progressive Plus buy-in tiers and the player's existing entries in one RecyclerView;
 * tapping a row either starts a buy-in or resumes an entry. refreshData reads info, tiers and
 * entries from the provider, merges tiers and entries into one list sorted by price, and redraws
 * the adapter. It runs at creation and from both delegate callbacks, while onResume asks the
 * provider for fresh entries. The adapter reads the shared items list back to front, so the
 * highest-priced rows appear at the top, and it picks a row holder by item type. Buy-ins, and
 * resumes with no open game, first go through showLimitMessage, which blocks the action with a
 * dialog when a limit is hit.
 */
package com.elmedor.casinog.fragments

import com.elmedor.LicenseProfile
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
import com.elmedor.AlertDialogs
import com.elmedor.R
import com.elmedor.LobbyTranslations
import com.elmedor.PokerLobbyManager
import com.elmedor.ProgressiveListBinding
import com.elmedor.ResourceUtils
import com.elmedor.TableManager
import com.elmedor.casinog.App
import com.elmedor.casinog.views.MfLinearLayoutManager
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mppoker.GameManager
import com.elmedor.mppoker.PKRPPPEntryStatus
import com.elmedor.mppoker.ProgressivePlusInfo
import com.elmedor.mppoker.ProgressivePlusProvider
import com.elmedor.mppoker.ProgressivePlusProvider.BuyInTierInfo
import com.elmedor.mppoker.ProgressivePlusProvider.ProgressivePlusEntry
import com.elmedor.mppoker.VectorBuyInTierInfo
import com.elmedor.mppoker.VectorProgressivePlusEntry

class PokerProgressiveListFragment : Fragment() {
    private var provider: ProgressivePlusProvider? = null
    private var info: ProgressivePlusInfo? = null
    private var buyInTiers: VectorBuyInTierInfo? = null
    private var entries: VectorProgressivePlusEntry? = null
    /**
     * Set only when both entries and info are present, so otherwise it keeps its last value; the
     * buy-in rows and showLimitMessage both read it.
     */
    private var entryLimitReached = false
    private var delegate: MfPokerDelegate? = null
    private var binding: ProgressiveListBinding? = null
    /**
     * Holds the merged list in ascending price order; the adapter reads it in reverse.
     */
    private var items: List<Any> = emptyList()

    /**
     * Parsed once, when the fragment is constructed, from the lobby service's JSON; each of the
     * three fields may be null.
     */
    private val assets: AssetsInfo =
        MfJson.fromJsonElement(MfLobbyService.getInstance().getPokerProgressivePlus(), AssetsInfo::class.java)

    private val adapter = ProgressivePlusDataAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider must be set before refreshData runs, because the first refresh fills the
        // fields from it; with no provider, the list stays empty.
        provider = PokerLobbyManager.getProgressivePlusProvider()
        refreshData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ProgressiveListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached before the
        // binding is dropped. The delegate is destroyed here and rebuilt in onViewCreated, so each
        // view gets one delegate.
        binding?.recyclerView?.adapter = null
        binding = null
        delegate?.destroy()
        delegate = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Asks for entries again on each resume; the delegate's entry callback then rebuilds the
        // list from the provider.
        provider?.requestEntries()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.recyclerView?.also {
            it.setHasFixedSize(true)
            it.adapter = adapter
            // The layout is not reversed; getItem does the reversing instead.
            it.layoutManager = MfLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }

        binding?.backgroundImage?.also {
            ResourceUtils.loadIcon(it, assets.bgPath + assets.bgLand)
        }

        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle("@grand-tour-list-style")))

        // Both callbacks rebuild the whole list; the request id is ignored.
        delegate = object : MfPokerDelegate() {
            override fun onProgressivePlusInfoUpdated() {
                refreshData()
            }

            override fun onProgressivePlusEntriesUpdated(requestId: Long) {
                refreshData()
            }
        }
    }

    private fun refreshData() {
        info = provider?.getInfo()
        buyInTiers = provider?.getBuyInTierInfo()
        entries = provider?.getEntries()

        // Tiers and entries share one list, so the comparator below must handle both types.
        val newItems = mutableListOf<Any>()
        buyInTiers?.also { newItems.addAll(it) }

        entries?.also {
            newItems.addAll(it)
            // Example: maxEntriesPerPlayer 3 with 3 entries gives true, which disables new
            // buy-ins.
            info?.also {info -> entryLimitReached = it.size >= info.maxEntriesPerPlayer.toInt() }
        }

        // Tiers sort by buyIn + rake and entries by amountOnHead. Example: tiers priced 10 and 50
        // and an entry at 30 sort to 10, 30, 50 and show as 50, 30, 10. Any other type gets key 0
        // and sorts first.
        items = newItems.sortedWith(compareBy {
            when (it) {
                is ProgressivePlusEntry -> it.amountOnHead
                is BuyInTierInfo -> it.buyIn + it.rake
                else -> 0
            }
        })

        // The whole list is replaced, so every row is redrawn.
        adapter.notifyDataSetChanged()
    }

    private fun startBuyin(tierId: Long) {
        provider?.startBuyin(tierId)
    }

    private fun continuePlay(entryId: Long) {
        val provider = provider ?: return
        // A non-zero result means a game for this entry's table already exists, so play resumes
        // without any limit check. Otherwise play resumes only when showLimitMessage(false) shows
        // no dialog. Because isBuyIn is false, only the table-count limits apply.
        val game = GameManager.findGame(provider.getTableDesc(entryId), false)
        if (game != 0L || !showLimitMessage(false)) {
            provider.continuePlay(entryId)
        }
    }

    /**
     * Returns true when a dialog was shown, meaning the caller must not go on. The checks run in
     * order: the per-player entry limit, which applies only to buy-ins, then the total-game and
     * poker-game table counts.
     */
    private fun showLimitMessage(isBuyIn: Boolean): Boolean {
        val message = when {
            isBuyIn && entryLimitReached -> {
                // The feature flag only selects which text key is used; the argument is the same
                // entry count either way.
                if (MfFeatureGate.isFlagEnabled(PPP_KICK_OFF_PROMO)) {
                    LobbyTranslations.translate(
                        "TXTCLI_You_already_have_N0_games_in_p_ELL_2",
                        entries?.size.toString()
                    )
                } else {
                    LobbyTranslations.translate(
                        "TXTCLI_You_already_have_N0_games_in_p_ELL",
                        entries?.size.toString()
                    )
                }
            }

            // Example: with a poker-game maximum of 4 and 4 tables already counted under 1, the
            // second check matches and the "can't open more games" text is shown.
            TableManager.countTables(0) >= MfLobbyService.getInstance().getMaxNumberOfTotalGames() || TableManager.countTables(
                1
            ) >= MfLobbyService.getInstance().getMaxPokerGames() -> {
                LobbyTranslations.translate("TXTMOB_You_canXt_open_any_more_gamesX")
            }

            else -> {
                null
            }
        }

        // A null or empty message shows nothing and lets the action proceed.
        if (message?.isNotEmpty() == true) {
            AlertDialogs.showMessageBox(message, App.getInstance().getAppName())
            return true
        }

        return false
    }

    // Highest buy-in tier whose price is covered by the entry's amount on head
    private fun tierIndexFor(entry: ProgressivePlusEntry): Int {
        // Walks the tiers from last to first and returns the first index whose buyIn + rake is at
        // most amountOnHead. Example: tiers priced 10, 50 and 100 with an amount of 60 return 1.
        // With no tiers, or none affordable, it returns 0.
        buyInTiers?.withIndex()?.reversed()?.forEach { (index, value) ->
            if (entry.amountOnHead.toLong() >= (value.buyIn + value.rake)) {
                return index
            }
        }

        return 0
    }

    /**
     * As an inner class it reads the fragment's items, info, tiers and assets directly.
     */
    private inner class ProgressivePlusDataAdapter() : RecyclerView.Adapter<ProgressivePlusDataAdapter.ItemViewHolder>() {
        abstract inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val background: ImageView? = view.findViewById(R.id.E)
            val mainLayout: ViewGroup? = view.findViewById(R.id.ca)
            val info: TextView? = view.findViewById(R.id.N6)

            abstract fun bind(position: Int)

            abstract fun unbind()

            /**
             * Aligns the last tiers with the last images. Example: 5 images and 3 tiers give size
             * 2, so index 0 maps to image 2 and index 2 to image 4. With 2 images and 3 tiers,
             * size is -1; index 0 gives -1, which is clamped to 0, and index 2 gives 1. With no
             * image list, the url stays empty.
             */
            fun setBackgroundIndex(buyInTierId: Long) {
                val rng = ResourceUtils.pickSecondaryIcon(buyInTierId)
                var url = ""

                assets.buyInBg?.also {buyinBg ->
                    val size = buyinBg.size - (buyInTiers?.size ?: 0)
                    val pos = ((buyInTierId.toInt() + size) % buyinBg.size).let {
                        if (it >= 0) it else 0
                    }
                    url = assets.bgPath + buyinBg[pos]
                }

                ResourceUtils.loadIcon(background, url, rng)
            }
        }

        inner class BuyInViewHolder(view: View) : ItemViewHolder(view) {
            val buyInPrice: TextView? = view.findViewById(R.id.J1)
            val buyInPin: ImageView? = view.findViewById(R.id.I1)
            val ticket: ImageView? = view.findViewById(R.id.ng)

            var item: BuyInTierInfo? = null

            init {
                // The listener is set once and reads the holder's current item, so a recycled
                // holder acts on its current row. After unbind the item is null and taps are
                // ignored.
                itemView.setOnClickListener {
                    item?.also {
                        if (!showLimitMessage(true)) {
                            startBuyin(it.buyInTierId)
                        }
                    }
                }

                // The flag is read when a holder is created, so a later flag change affects only
                // new holders.
                StyleBinder.applyStyleObject(
                    view,
                    MfJson.asObject(
                        StyleManager2.getInstance()
                            .getStyle(if (MfFeatureGate.isFlagEnabled(PPP_KICK_OFF_PROMO)) "@kick-off-buyin-style" else "@grand-tour-buyin-style")
                    )
                )
            }

            override fun bind(position: Int) {
                val item = getItem(position)
                if (item is BuyInTierInfo) {
                    this.item = item
                    // The tier id minus one is used as the image index, so id 1 maps to index 0.
                    setBackgroundIndex(item.buyInTierId.toLong() - 1)
                    // Only changes how the pin looks; taps are still checked by showLimitMessage.
                    buyInPin?.isEnabled = !entryLimitReached
                    ticket?.visibility = if (item.userHasTicket) View.VISIBLE else View.GONE

                    // The price text is set only when info is present; otherwise it keeps whatever
                    // it showed before.
                    this@PokerProgressiveListFragment.info?.also {
                        val currency = if (it.isPlayMoney) Currency.PLAY else Currency.fromCode(it.currency)
                        // Shows buyIn + rake, the same sum used to sort the tiers.
                        buyInPrice?.text = MoneyFormatter.formatPlain(item.buyIn + item.rake, currency, 2, 1, LicenseProfile.partner, false)
                    }
                }
            }

            override fun unbind() {
                item = null
            }
        }

        inner class EntryViewHolder(view: View) : ItemViewHolder(view) {
            val price: TextView? = view.findViewById(R.id.P3)

            var item: ProgressivePlusEntry? = null

            init {
                mainLayout?.also {
                    // The click is bound to this holder's inner layout, not to the whole row.
                    it.setOnClickListener { item?.also { continuePlay(it.pppEntryId) } }
                }

                StyleBinder.applyStyleObject(
                    view,
                    MfJson.asObject(StyleManager2.getInstance().getStyle("@grand-tour-entry-style"))
                )
            }

            override fun bind(position: Int) {
                val item = getItem(position)
                if (item is ProgressivePlusEntry) {
                    this.item = item

                    this@PokerProgressiveListFragment.info?.also {
                        val currency = if (it.isPlayMoney) Currency.PLAY else Currency.fromCode(it.currency)
                        val amountOnHead = MoneyFormatter.formatPlain(item.amountOnHead, currency, 2, 1, LicenseProfile.partner, false)
                        price?.text = amountOnHead

                        // This info is the holder's text view; the fragment's info is reached
                        // through this@PokerProgressiveListFragment.
                        info?.text = when {
                            // An inactive entry gets resume text; without the flag, the winner
                            // cash-out threshold is also shown, with 0 as the fourth formatter
                            // argument.
                            item.status == PKRPPPEntryStatus.PKRPPPES_Inactive -> {
                                if (MfFeatureGate.isFlagEnabled(PPP_KICK_OFF_PROMO)) {
                                    "${
                                        LobbyTranslations.translate(
                                            "TXTCLI_Jump_back_into_the_match_with__ELL",
                                            amountOnHead
                                        )
                                    } ${LobbyTranslations.translate("TXTCLI_Collect_the_bounty_on_your_own_ELL")}"
                                } else {
                                    "${
                                        LobbyTranslations.translate(
                                            "TXTCLI_Jump_back_into_the_race_with_y_ELL",
                                            amountOnHead
                                        )
                                    } ${
                                        LobbyTranslations.translate(
                                            "TXTCLI_Win_a_sprint_when_your_value_i_ELL",
                                            MoneyFormatter.formatPlain(it.winnerCashoutThreshold, currency, 2, 0, LicenseProfile.partner, false)
                                        )
                                    }"
                                }
                            }

                            // An entry that is in use or ready gets text only when canUnregister
                            // matches its branch; every other status combination gets empty text.
                            !item.canUnregister && item.status == PKRPPPEntryStatus.PKRPPPES_InUse -> {
                                "${
                                    LobbyTranslations.translate(
                                        if (MfFeatureGate.isFlagEnabled(PPP_KICK_OFF_PROMO)) "TXTCLI_You_are_currently_in_the_match_ELL"
                                        else "TXTCLI_You_are_currently_in_the_race__ELL",
                                        amountOnHead
                                    )
                                }\n${LobbyTranslations.translate("TXTCLI_Good_luckX_1")}"
                            }

                            !item.canUnregister && item.status == PKRPPPEntryStatus.PKRPPPES_Ready -> {
                                "${
                                    LobbyTranslations.translate(
                                        "TXTCLI_YouXve_already_earned_N0_in_bo_ELL",
                                        MoneyFormatter.formatPlain(item.amountEarned, currency, 2, 1, LicenseProfile.partner, false)
                                    )
                                } ${
                                    LobbyTranslations.translate("TXTCLI_We_are_looking_for_worthy_oppo_ELL")
                                } ${LobbyTranslations.translate("TXTCLI_Stay_tunedX")}"
                            }

                            item.canUnregister && item.status == PKRPPPEntryStatus.PKRPPPES_Ready -> {
                                "${
                                    LobbyTranslations.translate("TXTCLI_We_are_looking_for_worthy_oppo_ELL")
                                }\n${LobbyTranslations.translate("TXTCLI_Get_readyX")}"
                            }

                            else -> {
                                ""
                            }
                        }
                    }

                    // The entry row uses the image of the highest tier its amount reaches, the
                    // same image that tier's own row uses.
                    setBackgroundIndex(tierIndexFor(item).toLong())
                }
            }

            override fun unbind() {
                item = null
            }
        }

        /**
         * Maps position 0 to the last item in items, the highest price. An out-of-range position
         * returns null, which bind ignores.
         */
        fun getItem(position: Int): Any? {
            return if (position < itemCount) {
                items[itemCount - position - 1]
            } else {
                null
            }
        }

        override fun getItemCount() = items.size

        /**
         * Tiers are type 0; everything else, including null, is type 1.
         */
        override fun getItemViewType(position: Int): Int {
            return if (getItem(position) !is BuyInTierInfo) {
                1
            } else {
                0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) {
                BuyInViewHolder(inflater.inflate(R.layout.F, parent, false))
            } else {
                EntryViewHolder(inflater.inflate(R.layout.G, parent, false))
            }
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(position)
        }

        /**
         * Clears the item so a recycled holder cannot act on the row it held before.
         */
        override fun onViewRecycled(holder: ItemViewHolder) {
            holder.unbind()
        }
    }

    /**
     * Field names map to the JSON keys; the parsed values are used for the background and buy-in
     * image paths.
     */
    inner class AssetsInfo(
        @SerializedName("bg_path")
        val bgPath: String?,

        @SerializedName("buyin_bg")
        val buyInBg: ArrayList<String>?,

        @SerializedName("bg_land")
        val bgLand: String?
    )

    companion object {
        /**
         * Switches the buy-in style, the entry-limit text and the inactive and in-use entry texts.
         */
        const val PPP_KICK_OFF_PROMO = "withPPPKickOffPromoImages"
    }
}
