/*
 * Binds poker game entries into RecyclerView rows, each showing a styled icon, a translated
 * game-type title, a blinds or buy-in label, a live status line and an action button. setGames
 * diffs the incoming list against the held copy and replaces it, and binding reads entries by
 * position. Each holder owns its row's countdown state: a CountDownTimer for a scheduled start, or
 * a tick listener registered with the shared CountdownTimer for a started game. That state is torn
 * down on every rebind and on recycling, so a reused row stops updating for a game it no longer
 * shows. Button presses go to the listener with two flags worked out during binding.
 */
package com.elmedor

import androidx.core.content.ContextCompat
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.casinog.models.ControlCenterGameItem
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mppoker.PKRGameItemType
import com.elmedor.mppoker.PKRTableBuyInType
import com.elmedor.mppoker.PKRTournStatus
import com.elmedor.mppoker.PKRTournVariants
import com.elmedor.mpsrv.Configuration

class ControlCenterGameAdapter(
    private val listener: OnButtonSelectedListener,
    private val timersVisible: Boolean = false
) : RecyclerView.Adapter<ControlCenterGameAdapter.GameViewHolder>() {

    private val games: MutableList<ControlCenterGameItem> = mutableListOf()

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val buttonStyle = holder.buttonStyle
        val game = games[position]

        holder.binding.topImage.visibility = View.GONE
        // Holders are reused, so the previous game's timer and tick listener must be stopped
        // first, or the old countdown would keep overwriting statusText.
        holder.timer?.cancel()
        holder.tickListener?.let {
            CountdownTimer.unregister(it)
        }
        holder.tickListener = null

        val gameDesc = game.tableDesc

        val gameItem = game.game.item

        val stakesIcon = StyleIdResolver.resolveStyleId(PokerGameInfo(gameItem, true), 1.0f)
        // The icon path is read from the "img" key of the style resolved for this item; a missing
        // path is passed as an empty string along with the placeholder drawable.
        MfJson.getStringByPath(MfJson.asObject(StyleManager2.getInstance().getStyle(stakesIcon)), "img")
            .let {
                ResourceUtils.loadIcon(holder.binding.leftImage, it ?: "", R.drawable.gameIconPlaceholder)
            }
        holder.binding.leftImage.clipToOutline = true

        gameItem.type?.let {
            holder.binding.titleText.text = getGameTypeLabel(it, gameItem.tournVariantFlags)
        }

        // Show currency dependent labels.
        val gameItemCurrency = if (gameItem.isPlayMoney) Currency.PLAY.code else gameItem.currency
        val gameItemType = gameItem.type

        val stakes: CharSequence
        val buyins: CharSequence
        // At most one of stakes or buyins is non-empty: cash types get a blinds label, other known
        // types get a buy-in label, and a null type gets neither.
        if (gameItemType==null) {
            stakes = ""
            buyins = ""
        }
        else if (PokerTypeNames.isCashType(gameItemType)) {
            val stakesStyle = MfJson.getObjectByPath(buttonStyle, "stakes")
            stakes = ItemLabelFormatter.INSTANCE.buildItemBlindsLabel(
                gameItem,
                gameItemCurrency,
                stakesStyle
            )
            buyins = ""
        } else {
            val buyinsStyle = MfJson.getObjectByPath(buttonStyle, "buyin")
            stakes = ""
            buyins = ItemLabelFormatter.getItemLabel(
                ItemLabelFormatter.INSTANCE,
                gameItem.type,
                gameItem.minBuyIn,
                gameItem.maxBuyIn,
                gameItem.amountOnHead,
                gameItem.rake,
                gameItemCurrency,
                gameItem.fppBuyIn,
                gameItem.ticketNames,
                gameItem.tournVariantFlags,
                buyinsStyle,
                0,
                1024,
                null
            )
        }

        with(holder.binding) {
            tableIcon.visibility = View.GONE
            containerLayout.visibility = View.VISIBLE

            // This placeholder stays unless a branch below replaces it, and any animation left
            // from an earlier binding is cleared.
            statusText.text = "- - -"
            rightImage.clearAnimation()

            when (gameItem.tournStatus) {
                PKRTournStatus.PKRTS_Published -> {
                    // The difference is multiplied by 1000 for the timer's milliseconds, so times
                    // are treated as seconds; a start 300 seconds away gives a 300000 ms timer
                    // ticking once a second.
                    if (gameItem.startTime > Configuration.getServerTime()) {
                        val registrationTimer =
                            object : CountDownTimer((gameItem.startTime - Configuration.getServerTime()) * 1000, 1000) {
                                // Hiding the container is not undone until the row is rebound,
                                // which sets it visible again at the top of the binding block.
                                override fun onFinish() {
                                    holder.binding.rightImage.clearAnimation()
                                    holder.binding.containerLayout.visibility = View.GONE
                                }

                                override fun onTick(millisUntilFinished: Long) {
                                    with(holder.binding) {
                                        statusText.text = TimeFormatUtils.INSTANCE.formatSmartTimeUntilNow(gameItem.startTime, true, true)
                                        // Under 720 seconds remaining and timersVisible set: with
                                        // a start 300 seconds away, every tick restarts the
                                        // starting-soon animation.
                                        if ((gameItem.startTime - Configuration.getServerTime()) < 60L * 12 && timersVisible) {
                                            rightImage.startAnimation(
                                                AnimationUtils.loadAnimation(rightImage.context, R.anim.startingSoon)
                                            )
                                        }
                                    }
                                }
                            }
                        // Kept on the holder so the next bind or onViewRecycled can cancel it.
                        holder.timer = registrationTimer.start()
                    } else {
                        // The start time has passed while the game is still published: a Sit and
                        // Go that is not full reads as registering, anything else as running.
                        holder.binding.statusText.text = if  (gameItem.type==PKRGameItemType.PKRIT_SitAndGo &&
                            gameItem.entrants < gameItem.maxPlayers ) {
                            LobbyTranslations.translate("TXTCLI_Registering")
                        }
                        else  {
                            LobbyTranslations.translate("TXTCLI_Running")
                        }
                    }
                }

                PKRTournStatus.PKRTS_RegistrationPaused -> {
                    holder.binding.statusText.text = LobbyTranslations.translate("TXTCLI_Paused")
                }

                PKRTournStatus.PKRTS_Started -> {
                    // Created here but registered only at the end of onBindViewHolder; each tick
                    // shows the time elapsed since startTime.
                    holder.tickListener = object : CountdownTickListener {
                        override fun onTick() {
                            val timeLeft = Configuration.getServerTime() - gameItem.startTime
                            holder.binding.statusText.text = TimeFormatUtils.formatShortDuration(timeLeft)
                        }
                    }
                }

                else -> {
                    holder.binding.statusText.text = LobbyTranslations.translate("TXTCLI_Registering")
                }
            }

            UiUtils.setTextOrHide(subtitleText, stakes)

            UiUtils.setTextOrHide(detailText, buyins)

        // Both checks require a positive startTime, so a zero start time never counts as started
        // or permitted.
        val regAlreadyStarted =
        gameItem.startTime > 0L && gameItem.startTime < Configuration.getServerTime()
        val isPermitted =
        gameItem.startTime > 0L && gameItem.entrants < gameItem.maxPlayers
                &&  gameItem.tournStatus!=PKRTournStatus.PKRTS_SeatsAvail
                && gameItem.tournStatus!=PKRTournStatus.PKRTS_Started
        val isVip = (gameItem.type== PKRGameItemType.PKRIT_SitAndGo
                && (gameItem.entrants < gameItem.minPlayers || !regAlreadyStarted))
        val isRestricted = (gameItem.buyInType==PKRTableBuyInType.PKRTBT_SeatFinder
                && (gameItem.entrants < gameItem.minPlayers || !regAlreadyStarted))

        // Both flags start true and are lowered below; the click listener captures them as
        // allowTakeSeat and allowStandby. Example: start passed, a SeatFinder table below
        // minPlayers, not a Sit and Go and not permitted gives Unregister with buttonEnabled false
        // and registerOnly true.
        var buttonEnabled = true
        var registerOnly = true
            actionButton.text =  with(actionButton) {
                if (gameItem.startTime < Configuration.getServerTime()) {
                    if (isVip || isPermitted || isRestricted) {
                        setTextColor(ContextCompat.getColor(context, R.color.unregisterButtonText))
                        background = ContextCompat.getDrawable(context, R.drawable.unregisterButtonBackground)
                        if (isRestricted) {
                            buttonEnabled = false
                        }
                        LobbyTranslations.translate("TXTCLI_Unregister")
                    }
                    else  {
                        // None of the three conditions hold after the start: Take Your Seat is
                        // shown, but both flags are false.
                        setTextColor(ContextCompat.getColor(context, R.color.takeSeatButtonText))
                        background = ContextCompat.getDrawable(context, R.drawable.takeSeatButtonBackground)
                        buttonEnabled = false
                        registerOnly = false
                        LobbyTranslations.translate("TXTCLI_Take_Your_Seat")
                    }
                }
                else {
                    // Start still in the future: the unregister styling with buttonEnabled true
                    // and registerOnly false.
                    registerOnly = false
                    setTextColor(ContextCompat.getColor(context, R.color.unregisterButtonText))
                    background = ContextCompat.getDrawable(context, R.drawable.unregisterButtonBackground)
                   LobbyTranslations.translate("TXTCLI_Unregister")
                }
            }

            actionButton.setOnClickListener {
                listener.onButtonSelected(gameDesc, game.game, buttonEnabled, registerOnly)
            }
        }

        // Registered last, after every view the listener updates has been bound.
        holder.tickListener?.let {
            CountdownTimer.register(it)
        }

        with(holder.binding.divider) {
            // The divider is hidden only under the last row; with three games, position 2 has
            // none.
            visibility = if (games.size - 1 == position) View.GONE else View.VISIBLE
        }
    }

    override fun onBindViewHolder(
        holder: GameViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads get no separate handling; the base implementation falls through to the full
        // binding.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GameViewHolder {
        val binding =
            TableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GameViewHolder(binding)
    }

    override fun onViewRecycled(holder: GameViewHolder) {
        super.onViewRecycled(holder)

        // Stops the row's countdowns when RecyclerView recycles the holder, so detached rows are
        // no longer updated.
        holder.timer?.cancel()

        holder.tickListener?.let {
            CountdownTimer.unregister(it)
        }
    }

    fun setGames(games: List<ControlCenterGameItem>) {
        // The diff compares the held list with the new one and dispatches the item updates; the
        // held list is then cleared and refilled with the new entries.
        DiffUtil.calculateDiff(ControlCenterGameDiffCallback(this.games, games))
            .dispatchUpdatesTo(this)

        this.games.clear()
        this.games.addAll(games)
    }

    /**
     * Spin and Go variant flags are tested bitwise, Max before Flash, so flags with both bits set
     * give the Max label and neither gives the plain label. Unlisted types translate an empty key.
     */
    private fun getGameTypeLabel(itemType: PKRGameItemType, variantId: Long): String {
        return with(itemType) {
            when(this) {
                PKRGameItemType.PKRIT_Table,
                PKRGameItemType.PKRIT_RingGame -> "TXTMOB_Cash_Game"

                PKRGameItemType.PKRIT_SitAndGo -> "TXTCLI_Sit_X_Go"

                PKRGameItemType.PKRIT_Tournament -> "TXTCLI_Tournament"

                PKRGameItemType.PKRIT_SpinAndGo -> {
                    when {
                        0L != (PKRTournVariants.PKRTV_SpinAndGoMax.swigValue().toLong() and variantId) -> "TXTMOB_Spin_X_Go_Max"
                        0L != (PKRTournVariants.PKRTV_SpinAndGoFlash.swigValue().toLong() and variantId) -> "TXTMOB_Spin_X_Go_Flash"
                        else -> "TXTCLI_Spin_X_Go"
                    }
                }

                PKRGameItemType.PKRIT_ProgressivePlus -> ItemLabelFormatter.INSTANCE.getGameNameKey()
                else -> ""
            }

        }.let {
            LobbyTranslations.translate(it)
        }
    }

    override fun getItemCount(): Int {
        return games.size
    }

    class GameViewHolder(val binding: TableItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder reads the button style once, applies the dynamic string transform and binds
         * it to the row; binding later reads its stakes and buyin parts.
         */
        val buttonStyle =
            MfJson.asObject(StyleManager2.getInstance().getStyle("control_center_game_button_style"))

        init {
            StringTransformer.transform(buttonStyle, StyleTransformType.DYNAMIC_TRANSFORM)

            StyleBinder.applyStyleObject(itemView, buttonStyle)
        }

        /**
         * Set only in the Published branch for a future start.
         */
        var timer: CountDownTimer? = null

        /**
         * Set only for started games; null for other statuses.
         */
        var tickListener: CountdownTickListener? = null
    }

    interface OnButtonSelectedListener {
        fun onButtonSelected(tableDesc: String, game: GameTile, allowTakeSeat: Boolean, allowStandby: Boolean)
    }
}
