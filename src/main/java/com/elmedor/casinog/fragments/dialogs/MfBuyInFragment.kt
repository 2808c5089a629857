/*
 * Shows a poker table buy-in as a bottom-sheet dialog. It reads the buy-in info, the game handle
 * and the balances from the lobby manager and the cashier, picks one of six integer states, and
 * renders title, balance, slider, messages and buttons for that state. Delegate callbacks drive
 * the flow: onInfoUpdated runs updateState, updateCurrency and updateUi in that order, because
 * updateUi reads the buyInState, moneyMode and displayMode that the first two set. Confirm sends a
 * buy-in for the amount totalBuyIn derives from the slider, and the answer returns through
 * onBuyInConfirmed (a one-second seat confirmation) or onError (which maps error codes to states,
 * alerts or other screens). The slider runs from 0 to Int.MAX_VALUE and is mapped to chip steps
 * through seekRange and seekStep, which updateSeekBar and totalBuyIn share.
 */
package com.elmedor.casinog.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.SeekBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elmedor.EventListener
import com.elmedor.AnalyticsTracker
import com.elmedor.LicenseProfile
import com.elmedor.MfActionFactory
import com.elmedor.LobbyTranslations
import com.elmedor.MfBuyInBinding
import com.elmedor.MfLogger
import com.elmedor.NavigatorFacade
import com.elmedor.PokerGameInfo
import com.elmedor.ItemSource
import com.elmedor.PokerLobbyManager
import com.elmedor.PokerTypeNames
import com.elmedor.ThemeChangeListener
import com.elmedor.TournamentManager
import com.elmedor.UiUtils
import com.elmedor.R
import com.elmedor.DisplayUtils
import com.elmedor.ErrorDispatcher
import com.elmedor.SerializableLong
import com.elmedor.ShowScreenAction
import com.elmedor.ArgumentKeys
import com.elmedor.casinog.fragments.MfInGameDialogFragment
import com.elmedor.casinog.models.TournamentTicket
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfCashier
import com.elmedor.appupdate.MfCashierServiceDelegate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mppoker.PKRBuyInMoneyInfo
import com.elmedor.mppoker.PKRBuyInRegErrorCode
import com.elmedor.mppoker.PKRGameItemType
import com.elmedor.mppoker.PKRGameType
import com.elmedor.mppoker.PKRTableBuyInType
import com.elmedor.mppoker.Settings
import com.elmedor.mppoker.WebWidgetView
import com.elmedor.mpsrv.RefillPlayMoneyResult
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.components.WebRamFragment
import com.elmedor.mppoker.Error
import com.elmedor.mpbba.api.components.MessageBoxFragment

/**
 * Bottom-sheet buy-in dialog that also acts as the click listener for its four buttons and as a
 * theme listener. The flags below keep alerts, prompts and snackbars to one per instance, and stop
 * dismissal or further error handling while an alert is pending.
 */
class MfBuyInFragment : BaseAdaptBottomSheetDialogFragment(), NavigationBarDelegate, View.OnClickListener,
    ThemeChangeListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null-safe call
     * and UI updates from callbacks that arrive after the view is gone are skipped.
     */
    private var binding: MfBuyInBinding? = null
    /**
     * Widget currently held in miniGameContainer; showMiniGameWebView replaces it on each call and
     * onDestroyView drops it.
     */
    private var miniGameWebView: WebWidgetView? = null
    /**
     * One-shot global-layout listener on the mini-game widget, kept so it can be detached when the
     * widget is replaced or the view is destroyed before the listener fires.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Created in onViewCreated and destroyed in onDestroyView; a play-money refill update makes it
     * re-run onInfoUpdated.
     */
    private var cashierDelegate: MfCashierServiceDelegate? = null
    /**
     * Created in onViewCreated and destroyed in onDestroyView; it forwards buy-in answers, errors,
     * info updates and seating to this fragment.
     */
    private var pokerDelegate: MfPokerDelegate? = null
    /**
     * Built with the instance, not the view, so it is released in onDestroy; on logout it closes
     * the dialog only while the reset-to-lobby flag is off.
     */
    private val mfRamServiceModelDelegate: EventListener = object : EventListener()
    {
        override fun onEventLogout() {
            if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
                dismiss()
            }
        }
    }

    /**
     * True only when the view was recreated from a bundle written by onSaveInstanceState; the
     * gaming-limits error branch clears it after one use.
     */
    private var restoredState = false
    /**
     * Read once from the arguments in onCreate; chooses between in-game and lobby wording for
     * titles.
     */
    private var isInGameDialog = false
    /**
     * Holds one of the state constants in the companion object. It stays 0 until updateState runs,
     * and updateUi has no state-specific branch for 0.
     */
    private var buyInState = 0
    /**
     * State before the latest updateState run; updateUi uses it to hide the seat icon when leaving
     * SHOWING_CONFIRMATION.
     */
    private var previousState: Int = 0
    /**
     * Set when an alert, URL or error screen replaces this dialog; while true, onError ignores
     * further errors and the post-confirmation timer does not dismiss.
     */
    private var alertShowing = false

    /**
     * Number of slider steps between the minimum and the capped maximum, written by updateSeekBar
     * and read by totalBuyIn to scale the raw progress.
     */
    private var seekRange: Long = 0L
    /**
     * Currency and display mode used for amounts; updateCurrency sets both from the game handle,
     * and formatAmount and the provider balance lookup read them.
     */
    private var moneyMode: Currency = Currency.PLAY
    private var displayMode: Int = 2
    private var balanceText: CharSequence = ""
    /**
     * Id returned by the last buy-in request; onBuyInConfirmed acts only on answers that match it,
     * or on any answer while its Int value is 0 and buying in is allowed.
     */
    private var pendingRequestId: Long? = null
    /**
     * Slider position last chosen by the user; once set, updateSeekBar reuses it instead of moving
     * back to the default buy-in.
     */
    private var selectedProgress: Int? = null

    /**
     * When true, the next onInfoUpdated sends a buy-in for the current total and clears the flag;
     * it is internal, so code elsewhere in the module can set it.
     */
    internal var refreshPending: Boolean = false
    /**
     * These three flags each let one message appear at most once per instance: the info snackbar,
     * the gaming-limits prompt and the cap-game snackbar.
     */
    private var infoMessageShown = false
    private var esRgLimitsPromptShown = false
    private var capMessageShown = false
    /**
     * Label sent to analytics for close and deposit taps and with the confirmation event; set
     * whenever the confirm text is chosen.
     */
    private var lastActionName: String = ""
    /**
     * True for one second after a matching buy-in answer; while set, updateState reports
     * SHOWING_CONFIRMATION ahead of every other state.
     */
    private var confirmationShowing = false
    /**
     * Lets onResume skip the first resume and restart the buy-in only on later ones.
     */
    private var resumedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key give false.
        isInGameDialog = arguments?.getBoolean(IN_GAME_DIALOG_KEY) == true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MfBuyInBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        // Released here rather than in onDestroyView because the listener lives as long as the
        // instance.
        mfRamServiceModelDelegate.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Teardown mirrors onViewCreated: delegates first, then the theme listener and the layout
        // listener, then the view references.
        pokerDelegate?.destroy()

        cashierDelegate?.destroy()
        cashierDelegate = null

        StyleManager2.getInstance().removeListener(this)
        UiUtils.removeGlobalLayoutListenerSafely(miniGameWebView, layoutListener)
        layoutListener = null
        binding = null
        miniGameWebView = null
        super.onDestroyView()
    }

    override fun onResume() {
        // The first resume follows creation and needs no restart; each later resume restarts the
        // buy-in through the provider, and does nothing when there is no provider.
        if (!resumedOnce) {
            resumedOnce = true
        } else {
            val buyInProvider = PokerLobbyManager.getInstance().buyInProvider
            buyInProvider?.restartBuyin()
        }
        super.onResume()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // True only when a saved bundle exists and carries the flag; a fresh start gives false.
        restoredState = savedInstanceState?.getBoolean(IS_AFTER_RESTORE_STATE, false) == true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Always writes true, so any recreation from this bundle is treated as a restore.
        outState.putBoolean(IS_AFTER_RESTORE_STATE, true)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        if (activity != null) {
            // Tints the navigation bar to the dialog background for the current dark-mode setting.
            DisplayUtils.setNavigationBarColor(
                activity,
                view,
                R.color.dialogBackground,
                DisplayUtils.isDarkMode
            )
        }
        binding?.let { binding ->
            binding.buyInContainer.visibility = View.INVISIBLE
            binding.restrictedTableNotice.visibility = View.GONE

            binding.buyInSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user moves are stored, so the progress that updateSeekBar sets in code
                    // never becomes a sticky choice; the amounts still refresh on every change.
                    if (fromUser) {
                        selectedProgress = progress
                    }
                    updateSliderAmounts()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            // All four buttons go through onClick, which switches on the view id.
            binding.confirmButton.setOnClickListener(this)
            binding.cancelButton.setOnClickListener(this)
            binding.depositButton.setOnClickListener(this)
            binding.closeButton.setOnClickListener(this)

            // Once the sheet is shown, its peek height is set to its full height.
            dialog?.setOnShowListener { _ -> adjustBottomSheetPeek() }
            // Applies the current style and records the screen view before any data has arrived.
            onThemeChanged()
            // Renders at once when the info is already there; otherwise the title shows the game
            // type name from the arguments, or a waiting text, until the delegate reports the
            // info.
            if (PokerLobbyManager.getInstance().isBuyInInfoReady) {
                onInfoUpdated()
            } else {
                binding.titleText.text = arguments?.getString(GAME_TYPE_NAME_KEY) ?: LobbyTranslations.translate("TXTCLI_Waiting")
            }
        }

        // Routes lobby callbacks into this fragment; onTableSeated closes the dialog without any
        // alert or analytics.
        pokerDelegate = object : MfPokerDelegate() {

            override fun onBuyIn(requestId: Long, message: String) {
                this@MfBuyInFragment.onBuyInConfirmed(requestId)
            }

            override fun onBuyInError(error: Error?) {
                this@MfBuyInFragment.onError(error)
            }

            override fun onInfoUpdated(cachedError: Error?) {
                this@MfBuyInFragment.onInfoUpdated()
            }

            override fun onTableSeated() {
                dismissSilently()
            }

            override fun onExternalMiniGameUrlTagUpdated() {
                // Re-renders only after updateState has chosen a state; with state 0, updateUi
                // would show the container with nothing chosen.
                if (buyInState > 0) {
                    updateUi()
                }

            }

            override fun onOpenApplicationURL(url: String) {
                this@MfBuyInFragment.onOpenApplicationURL(url)
            }

            // Start errors take the same path as buy-in errors.
            override fun onStartError(error: Error?) {
                this@MfBuyInFragment.onError(error)
            }
        }

        cashierDelegate = object : MfCashierServiceDelegate() {

            // A refill changes the play-money balance, so the state, the currency and the UI are
            // all recomputed.
            override fun onEventRefillPlayMoneyUpdated(refillPlayMoneyResult: RefillPlayMoneyResult) {
                onInfoUpdated()
            }

        }
        // Paired with removeListener in onDestroyView.
        StyleManager2.getInstance().addListener(this)
    }


    override fun handleDismiss() {
        // Whenever handleDismiss runs, the lobby state is reset before the base dismissal, unless
        // the game is a sit-and-go.
        leaveIfNotSitAndGo()
        super.handleDismiss()
    }

    private fun leaveIfNotSitAndGo() {
        val pokerGameInfo = PokerLobbyManager.getOrCreateGameHandle()
        // A missing handle also counts as not sit-and-go, so the state is reset in that case too.
        if (pokerGameInfo?.gameItemType != PKRGameItemType.PKRIT_SitAndGo) {
            PokerLobbyManager.getInstance().resetState()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancelButton -> {
                AnalyticsTracker.trackButton("cancel")
                // Allowing state loss lets the tap close the dialog even after the instance state
                // has been saved.
                dismissAllowingStateLoss()
            }

            R.id.closeButton -> {
                AnalyticsTracker.trackButton(lastActionName)
                dismissAllowingStateLoss()
            }

            R.id.depositButton -> {
                // The target screen opens only after this dialog has finished closing, while the
                // analytics tap below is recorded at once.
                NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC,
                    object : Navigator.OnCompletedListener {
                        override fun onCompleted(actionResult: Navigator.ActionResult) {
                            val gameInfo = PokerLobbyManager.getOrCreateGameHandle()
                            // Play-money games go to the freemium screen and all others go to
                            // deposit; the tablet flag is added to the same JSON.
                            val openDeposit =
                                ShowScreenAction.buildShowScreenJson(if (gameInfo != null && gameInfo.isPlayMoney) "sn.freemium" else "sn.deposit")
                            openDeposit.addProperty(
                                IS_FROM_TABLET_BUY_IN_DEPOSIT,
                                DisplayUtils.isTablet
                            )
                            // The lobby state is reset before navigating, with the same sit-and-go
                            // exception as a normal dismissal.
                            leaveIfNotSitAndGo()
                            MfActionFactory.getInstance().handleAction(NavigatorFacade.getCurrentFragment(), openDeposit)
                        }
                    })
                AnalyticsTracker.trackButton(lastActionName)
            }

            R.id.confirmButton -> {
                val tournamentManager = TournamentManager
                // While a tournament unregister is possible, confirm unregisters and then shows
                // the slider for a new multi-value buy-in; the button stays enabled on this path.
                if (tournamentManager.canUnregister) {
                    tournamentManager.unregister()
                    buyInState = DEFAULT_MULTIPLE
                    updateSeekBar()
                    showSeekBarControls()
                } else {
                    // In the conversion state, confirm accepts currency conversion instead of
                    // sending a buy-in directly.
                    if (buyInState == CONVERSION_AND_PLAY) {
                        val convertAndPlay = SerializableLong()
                        MfBuyInMultiCurrencyListener(convertAndPlay, this)
                        // The listener receives the holder first; the Long returned by
                        // setMultiCurrencyConvertOptions is stored into it afterwards.
                        convertAndPlay.value = Settings.setMultiCurrencyConvertOptions(true, Settings.isConvertWinnings())

                    } else {
                        // The id is kept so onBuyInConfirmed can match the answer.
                        pendingRequestId = PokerLobbyManager.getInstance().buyIn(totalBuyIn, "")
                    }
                    // Stays disabled until a later updateUi run enables it again, which blocks
                    // repeated requests from extra taps.
                    binding?.confirmButton?.isEnabled = false
                }

            }

            else -> {}
        }
    }

    /**
     * Returns the balance available for this buy-in: the buy-in info's balance when positive,
     * otherwise the cashier balance for the game's money kind, or 0 when info or handle is
     * missing. An FPP balance is divided by 100 with integer division, so 12345 gives 123.
     */
    private fun getBalance(): Long {
        val buyInInfo = PokerLobbyManager.getBuyInInfo()
        val gameHandle = PokerLobbyManager.getOrCreateGameHandle()
        if (buyInInfo == null || gameHandle == null) {
            return 0L
        }
        var balance: Long = buyInInfo.balance()
        if (balance <= 0L) {
            val balanceInfo = MfCashier.balanceEx
            balance = if (buyInInfo.isFpp()) {
                balanceInfo.getFppBalance() / 100L
            } else if (gameHandle.isPlayMoney) {
                balanceInfo.getPlayMoneyBalance()
            } else {
                balanceInfo.getRealMoneyBalance()
            }
        }
        return balance
    }

    /**
     * Gives the amount to send: minBuyIn alone while the slider is hidden (single value, ticket or
     * default-button layouts), otherwise minBuyIn plus a whole number of steps.
     */
    private val totalBuyIn: Long
        private get() {
            val buyInInfo = PokerLobbyManager.getBuyInInfo()
            if (buyInInfo == null) {
                return 0L
            }
            var buyIn = buyInInfo.minBuyIn()
            // Example: minBuyIn 200, step 10, seekRange 80 and progress 805306368 give 80 ×
            // 805306368 ÷ 2147483647 = 30 steps, so 500 in total. The division is on Long and
            // truncates, so a progress of 1073741823 (half) yields 39 steps, not 40.
            if (binding?.buyInSeekBar?.visibility == View.VISIBLE) {
                // Minimum buy-in plus the slider's share of the seek range.
                buyIn += seekRange * binding?.buyInSeekBar?.progress!! / Int.MAX_VALUE * seekStep
            }
            return buyIn
        }

    private val seekStep: Int
        /**
         * Returns the seek step in chips.
         *
         * @return  the seek step, at least 1.
         */
        private get() {
            val pokerGameInfo = PokerLobbyManager.getBuyInInfo()
            var step = 1
            if (pokerGameInfo != null) {
                step = pokerGameInfo.buyInStep()
            }
            // The floor of 1 keeps the divisions by step in updateSeekBar and maxBuyInText from
            // dividing by zero when the info reports 0 or a negative step.
            return Math.max(1, step)
        }

    /**
     * Formats the buy-in amount: the handle's FPP buy-in when positive, else totalBuyIn, and "---"
     * without info or handle. With useTmoney, formatAmount splits the amount into a T-money part
     * and a cash part.
     */
    private fun formattedBalance(useIcon: Boolean, useTmoney: Boolean): CharSequence {
        val buyInInfo = PokerLobbyManager.getBuyInInfo()
        val gameHandle = PokerLobbyManager.getOrCreateGameHandle()
        return if (buyInInfo == null || gameHandle == null) {
            "---"
        } else {
            var chips: Long = gameHandle.fppBuyIn
            chips = if (chips > 0) chips else totalBuyIn
            if (buyInInfo.isFpp()) {
                MoneyFormatter.INSTANCE.formatNumber(chips, null, useIcon)
            } else formatAmount(chips, if (useTmoney) buyInInfo.tMoneyBalance() else 0)
        }
    }

    /**
     * Formats given amount to a String for display.
     *
     * @param amount        buy in amount.
     * @param tMoneyBalance T-money balance taken first (or 0 if none).
     * @return  the formatted amount; with T-money, the T-money part and the rest joined by " + ".
     */
    private fun formatAmount(amount: Long, tMoneyBalance: Int = 0): CharSequence {
        val gameInfo = PokerLobbyManager.getOrCreateGameHandle()
        if (gameInfo != null) {
            val type = gameInfo.gameItemType
            // A zero amount in a non-cash game type reads as a freeroll rather than as a money
            // value.
            if (type != null && 0L == amount && !PokerTypeNames.isCashType(type)) {
                return LobbyTranslations.freeroll
            }
        }

        val formatMode: Int
        // Real currencies use format mode 0, all others mode 3.
        formatMode = if (moneyMode.isReal) 0
        else 3

        // With nothing to pay or no T-money, the amount is shown as one plain value.
        return if (amount <= 0L || tMoneyBalance <= 0) {
            MoneyFormatter.formatPlain(
                amount,
                moneyMode,
                displayMode,
                formatMode,
                LicenseProfile.partner,
                true
            )
        } else { // converted case
            // Example: amount 500 with T-money 200 gives 200 from T-money and 300 cash, shown as
            // "200 + 300" inside the translation; amount 150 with T-money 200 gives 150 and 0, so
            // no cash part is appended.
            val tmoneys = Math.min(amount, tMoneyBalance.toLong())
            val amounts = Math.max(amount - tMoneyBalance.toLong(), 0L)
            // The recursive call passes T-money 0, so the T-money part always takes the plain
            // branch.
            val chips = formatAmount(tmoneys).toString()
            val cash = MoneyFormatter.formatPlain(
                amounts,
                moneyMode,
                displayMode,
                formatMode,
                LicenseProfile.partner,
                true
            )
            val summary = LobbyTranslations.translate("TXTINT_TN0", chips + if (amounts > 0) " + $cash" else "")
            summary
        }
    }

    /**
     * Shows the largest buy-in the player can make: the smaller of the table maximum and the
     * balance (the balance alone when the maximum is 0 or less), rounded down to a whole step.
     * Example: maximum 1000, balance 735 and step 10 give 730.
     */
    private val maxBuyInText: CharSequence
        private get() {
            val maxBuyIn = this.maxBuyIn
            val balance = getBalance()
            val currency = Math.min(if (0 >= maxBuyIn) balance else maxBuyIn, balance)
            return if (PokerLobbyManager.getBuyInInfo() != null) formatAmount(currency / seekStep * seekStep) else "---"
        }

    /**
     * Never below the minimum, so a maximum reported below the minimum makes updateState treat the
     * table as single-value; the result is 0 without info.
     */
    private val maxBuyIn: Long
        private get() {
            val info = PokerLobbyManager.getBuyInInfo()
            return if (info != null) Math.max(info.minBuyIn(), info.maxBuyIn) else 0L
        }

    private val minBuyInText: CharSequence
        private get() {
            val buyInInfo = PokerLobbyManager.getBuyInInfo()
            return if (buyInInfo != null) formatAmount(buyInInfo.minBuyIn()) else "---"
        }

    /**
     * Renders the current buyInState and does nothing without a game handle. Callers run
     * updateState and updateCurrency first, because this reads the state, moneyMode and
     * displayMode they set. The ticket branches return early and leave the rest of the default
     * layout as it was.
     */
    private fun updateUi() {
        val pokerGameInfo = PokerLobbyManager.getOrCreateGameHandle()
        val buyInInfo = PokerLobbyManager.getBuyInInfo()
        val balanceInfo = MfCashier.balanceEx

        if (pokerGameInfo != null) {
            val isBuyInStarkCoins = pokerGameInfo.fppBuyIn > 0L
            val isFreeToPlay = pokerGameInfo.isPlayMoney

            // The provider's per-currency balances are a fallback when getBalance finds nothing;
            // with several entries for moneyMode, the last one wins. This value is shown only for
            // coin buy-ins.
            var playerBalance = getBalance()
            if (playerBalance == 0L) {
                val buyInProvider = PokerLobbyManager.getInstance().buyInProvider
                if (buyInProvider != null) {
                    val providerInfo = buyInProvider.info
                    if (providerInfo != null) {
                        val currencyBalances = providerInfo.balances
                        if (currencyBalances != null) {
                            for (balance in currencyBalances) {
                                if (balance.currency == moneyMode.code) {
                                    playerBalance = balance.chips
                                }
                            }
                        }
                    }
                }
            }
            binding?.run {
                // Coin buy-ins show the number with its icon; other games show the cashier's play
                // or real balance, in PLAY or the default currency.
                this?.balanceValue?.text = if (isBuyInStarkCoins)
                    MoneyFormatter.INSTANCE.formatNumber(
                        playerBalance,
                        null,
                        true
                    ) else
                    MoneyFormatter.formatPlain(
                        if (isFreeToPlay) balanceInfo.getPlayMoneyBalance() else balanceInfo.getRealMoneyBalance(),
                        if (isFreeToPlay) Currency.PLAY else Currency.fromCode(balanceInfo.getDefaultCurrency()),
                        displayMode, 0,
                        LicenseProfile.partner,
                        true
                    )

                // Every state except insufficient funds starts with confirm shown and deposit
                // hidden; the INSUFFICIENT_FUNDS branch sets these itself below.
                if (buyInState != INSUFFICIENT_FUNDS) {
                    this?.depositButton?.visibility = View.GONE
                    this?.noDepositNotice?.visibility = View.GONE
                    this?.confirmButton?.visibility = View.VISIBLE
                }
                // Restricted tables keep the content hidden and show only a title and the notice.
                this?.buyInContainer?.visibility = if (buyInState == RESTRICTED_TABLE) View.INVISIBLE else View.VISIBLE
                this?.balanceLabel?.text = LobbyTranslations.translate("TXTCLI_Current_Balance")
                // Shows the buy-in amount without the T-money split.
                this?.buyInAmountText?.text = formattedBalance(true, false)

                // Shows the T-money balance when there is one.
                if (buyInInfo != null) {
                    // The T-money line is made visible here and nothing in this class hides it
                    // again.
                    val tMoneyBalance = buyInInfo.tMoneyBalance()
                    if (tMoneyBalance > 0) {
                        this?.tMoneyText?.text =
                            LobbyTranslations.translate("TXTINT_TN0", formatAmount(tMoneyBalance.toLong()).toString())
                        this?.tMoneyText?.visibility = View.VISIBLE
                    }
                }
                val miniGameURL = pokerGameInfo.externalMiniGameUrlTag
                // The mini game appears only with a URL and on a tablet or in landscape; each call
                // that qualifies builds a fresh widget.
                if (!miniGameURL.isNullOrEmpty() && (DisplayUtils.isTablet
                        || DisplayUtils.isLandscape)
                ) {
                    showMiniGameWebView(pokerGameInfo)
                } else {
                    this?.miniGameContainer?.visibility = View.GONE
                }

                when (buyInState) {
                    DEFAULT_MULTIPLE, DEFAULT_SINGLE -> {
                        // Coming back from the confirmation state removes the seat icon it faded
                        // in.
                        if (previousState == SHOWING_CONFIRMATION) {
                            this?.seatIcon?.visibility = View.GONE // Hide the icon.
                        }
                        // A seat-finder table with no seat free gets a waiting title instead of an
                        // action title.
                        val action = if (canBuyIn()) {
                            if (isInGameDialog) {
                                "TXTCLI_Buy_In"
                            } else {
                                "TXTCLI_Play_Now"
                            }
                        } else {
                            "TXTCLI_Waiting"
                        }
                        this?.titleText?.text = LobbyTranslations.translate(action)
                        // On a ticket table without a ticket, the message names the first ticket
                        // of the game, confirm is disabled and rendering stops here.
                        if (buyInInfo != null && buyInInfo.acceptsTickets() && !buyInInfo.hasTicket()) {
                            var text = LobbyTranslations.translate("TXTCLI_You_donXt_have_the_ticket_for__ELL")
                            if (pokerGameInfo.ticketNames.isNotEmpty()
                            ) {
                                text += String.format(
                                    " %s",
                                    LobbyTranslations.withTicketIcon(pokerGameInfo.ticketNames[0])
                                )
                            }
                            this?.messageText?.text = text
                            this?.confirmButton?.isEnabled = false
                            hideSeekBarControls()
                            return
                        } else if (buyInInfo != null) {
                            // Active tickets that belong to this game; when there is one, the
                            // message names the first as the one to be deducted and the slider
                            // stays hidden.
                            val tickets =
                                PokerLobbyManager.getActiveTickets()
                                    .filter { ticket: TournamentTicket -> pokerGameInfo.ticketNames.contains(ticket.ticketName) }

                            if (buyInInfo.hasTicket() && tickets.isNotEmpty()) {
                                val ticketTranslation =
                                    LobbyTranslations.withTicketIcon(tickets[0].ticketName)
                                this?.messageText?.text =
                                    LobbyTranslations.translate("TXTMOB_By_confirmingX_N0_will_be_dedu_ELL", ticketTranslation)
                                hideSeekBarControls()
                                return
                            }
                        }
                        // Single-value tables never show the slider; multi-value tables recompute
                        // its range and position first.
                        if (buyInState == DEFAULT_SINGLE) {
                            hideSeekBarControls()
                        } else {
                            updateSeekBar()
                        }
                        // Without a free seat, the layout falls back to updateDefaultButtons, with
                        // the already-bought-in or unregister wording.
                        val showControls = buyInInfo != null && buyInInfo.canSit()
                        if (showControls) {
                            updateSliderAmounts()
                            lastActionName = "Confirm"
                            this?.confirmButton?.text = LobbyTranslations.translate("TXTCLI_Confirm")
                            if (buyInState != DEFAULT_SINGLE) {
                                showSeekBarControls()
                            }
                        } else {
                            updateDefaultButtons()
                        }
                        // Confirm also stays enabled when it would unregister from a tournament.
                        this?.confirmButton?.isEnabled = showControls || TournamentManager.canUnregister
                    }

                    // Hides the slider and confirm and offers a way to add funds in place of
                    // buying in.
                    INSUFFICIENT_FUNDS -> {
                        hideSeekBarControls()
                        this?.confirmButton?.visibility = View.GONE
                        this?.titleText?.text = LobbyTranslations.translate(
                            if (isBuyInStarkCoins) {
                                "TXTCLI_StarsCoin"
                            } else {
                                "TXTCLI_Insufficient_Funds"
                            }
                        )

                        // Real-money cash games get Deposit, other games get Buy Chips when
                        // freemium is visible, and otherwise a no-deposit notice is shown.
                        this?.depositButton?.let { depositButton ->
                            if (!isFreeToPlay && !isBuyInStarkCoins) {
                                depositButton.visibility = View.VISIBLE
                                this?.noDepositNotice?.visibility = View.GONE

                                depositButton.text = LobbyTranslations.translate("TXTCLI_Deposit")

                            } else if (MfRAMService.getInstance().isFreemiumVisible) { //Poker Freemium visible
                                depositButton.visibility = View.VISIBLE
                                this?.noDepositNotice?.visibility = View.GONE

                                depositButton.text = LobbyTranslations.translate("TXTCLI_Buy_Chips")
                            } else {
                                depositButton.visibility = View.GONE
                                this?.noDepositNotice?.visibility = View.VISIBLE

                            }
                            // Coin buy-ins can show the buy-chips button but never enable it; play
                            // money enables it only with the in-app purchase flag on.
                            depositButton.isEnabled = !isBuyInStarkCoins && (!isFreeToPlay || FeatureFlag.IAP.on())
                        }
                        if (isBuyInStarkCoins) {
                            this?.messageText?.text = LobbyTranslations.translate("TXTMOB_You_donXt_have_enough_StarsCoi_ELL")
                        } else if (isFreeToPlay) {
                            this?.messageText?.text = LobbyTranslations.translate("TXTMOB_You_balance_is_running_lowX_Wo_ELL")
                        } else {
                            this?.messageText?.text =
                                LobbyTranslations.translate("TXTCLI_The_minimum_amount_of_chips_re_ELL_1", formattedBalance(false, false).toString())
                        }
                        // Buttons and texts change height here, so the layout is requested again.
                        view?.requestLayout()
                    }

                    // Offers to convert funds from another currency; the confirm tap then takes
                    // the conversion path in onClick.
                    CONVERSION_AND_PLAY -> {
                        hideSeekBarControls()
                        this?.titleText?.text = LobbyTranslations.translate("TXTCLI_Play_Now")
                        this?.balanceLabel?.text = LobbyTranslations.translate("TXTMOB_Total_Balance")
                        this?.messageText?.text = LobbyTranslations.translate("TXTMOB_You_have_insufficient_N0_avail_ELL", moneyMode.code)
                        this?.confirmButton?.text = LobbyTranslations.translate("TXTMOB_Convert_and_Play")
                        lastActionName = "Convert and play"
                    }

                    // The content is hidden and the seat icon fades from alpha 0 to 1 while the
                    // one-second confirmation runs.
                    SHOWING_CONFIRMATION -> {
                        this?.buyInContainer?.visibility = View.INVISIBLE
                        this?.seatIcon?.visibility = View.VISIBLE // Fade in the icon.
                        this?.seatIcon?.alpha = 0F
                        this?.seatIcon?.animate()?.alpha(1F)?.start()
                        this?.titleText?.text = LobbyTranslations.translate("TXTMOB_You_have_a_seat")
                    }

                    // The container was already set to INVISIBLE above for this state; only the
                    // title and the notice change.
                    RESTRICTED_TABLE -> {
                        this?.titleText?.text = LobbyTranslations.translate("TXTMOB_This_is_a_restricted_tableX")
                        this?.restrictedTableNotice?.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Handles the answer to a buy-in request.
     *
     * @param requestId  id of the answered request.
     */
    private fun onBuyInConfirmed(requestId: Long) {
        balanceText = formattedBalance(true, false)
        // Because && binds tighter than ||, this accepts either any answer while the pending id's
        // Int value is 0 and buying in is allowed, or an answer whose id equals the pending one.
        // With no pending request, nothing happens.
        if (canBuyIn() && pendingRequestId != null && pendingRequestId!!.toInt() == 0 || pendingRequestId != null && pendingRequestId == requestId) {
            confirmationShowing = true
            val gameHandle = PokerLobbyManager.getOrCreateGameHandle()
            if (gameHandle != null) {
                AnalyticsTracker.trackButtonTapWithContext(
                    lastActionName,
                    AnalyticsTracker.buildPokerCashGameContext(gameHandle.gameId.toInt())
                )
            }
            confirmationShowing = true
            // With the flag set, updateState yields SHOWING_CONFIRMATION and updateUi fades in the
            // seat icon.
            updateState()
            updateUi()
            // After 1000 ms the flag clears. Games of type PKRG_TempestHoldemNL or
            // PKRG_6PlusHoldemNL render the buy-in again if the fragment is still resumed, and all
            // other games close unless an alert has taken over. No timer is posted when the
            // binding is already gone.
            binding?.titleText?.postDelayed({
                confirmationShowing = false
                when (gameHandle?.gameType) {
                    PKRGameType.PKRG_TempestHoldemNL, PKRGameType.PKRG_6PlusHoldemNL -> if (isResumed) {
                        updateState()
                        updateUi()
                    }

                    else -> if (!alertShowing) {
                        dismissAllowingStateLoss()
                    }
                }
            }, /* delay */1000L)
        }
    }

    /**
     * Marks an alert so that errors and the confirmation timer leave the dialog alone, then hands
     * the URL to a listener that runs once this dialog is closed.
     */
    private fun onOpenApplicationURL(url: String) {
        alertShowing = true
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, MfBuyInOpenUrlListener(url))
    }

    /**
     * Order matters here. An alert already up swallows every error, then ErrorDispatcher gets the
     * first pick, and only unhandled non-null errors reach the code switch below.
     */
    fun onError(error: Error?) {
        if (alertShowing) return else if (ErrorDispatcher.handle(this, error)) {
            alertShowing = true
            return
        } else if (error == null) {
            return
        }
        MfLogger.infoIfEnabledWithModule(error, LogModule.POKER, messageBuilder = MfBuyInErrorCodeLog(error))

        val errorCode = error.getErrCode()

        when (errorCode.toInt()) {
            // The first gaming-limits error of an instance opens the limit setup screen.
            PKRBuyInRegErrorCode.PKRBIREC_EsRGLimitsNotSetShowPrompt.swigValue() -> if (!esRgLimitsPromptShown) {
                ShowScreenAction.showSetGamingLimits(this)
                esRgLimitsPromptShown = true
            } else if (!restoredState) {
                NavigatorFacade.presentOverlay2(this, Navigator.AnimationType.SYMMETRIC, null)
            } else {
                restoredState = false
            }

            // All four shortage codes share one state, and onInfoUpdated then renders it.
            PKRBuyInRegErrorCode.PKRBIREC_InsufficientFunds.swigValue(), PKRBuyInRegErrorCode.PKRBIREC_InsufficientPlaymoney.swigValue(), PKRBuyInRegErrorCode.PKRBIREC_InsufficientStarcoins.swigValue(), PKRBuyInRegErrorCode.PKRBIREC_InsufficientTickets.swigValue() -> {
                buyInState = INSUFFICIENT_FUNDS
                onInfoUpdated()
            }

            // Conversion is offered through the CONVERSION_AND_PLAY state rather than as an alert.
            PKRBuyInRegErrorCode.PKRBIREC_FundsConversion.swigValue() -> {
                buyInState = CONVERSION_AND_PLAY
                onInfoUpdated() // update UI accordingly.
            }

            PKRBuyInRegErrorCode.PKRBIREC_RMOKRequired.swigValue() -> showRealMoneyMessage()
            PKRBuyInRegErrorCode.PKRBIREC_RGWithdrawalLimitNotSet.swigValue() -> {
                showAlertMessageWithCTA(
                    LobbyTranslations.translate("TXTCLI_You_need_to_setup_your_automat_ELL"),
                    LobbyTranslations.translate("TXTCLI_Set_Automatic_Withdrawal_Limit")
                ) { openWithdrawLimit(this@MfBuyInFragment) }
            }

            PKRBuyInRegErrorCode.PKRBIREC_RGBuyInLimitNotSet.swigValue() -> {
                showAlertMessageWithCTA(
                    LobbyTranslations.translate("TXTCLI_You_need_to_setup_your_7_day_a_ELL") ,
                    LobbyTranslations.translate("TXTCLI_Set_Buy_In_Limit")
                ) { openBuyInLimit() }
            }

            // The blocked notice appears only after this dialog has closed.
            PKRBuyInRegErrorCode.PKRBIREC_PoolBlocked.swigValue() -> {
                NavigatorFacade.dismissFragment(
                    this, Navigator.AnimationType.SYMMETRIC,
                    object : Navigator.OnCompletedListener {
                        override fun onCompleted(actionResult: Navigator.ActionResult) {
                            showBlockedDialog()
                        }
                    }
                )
            }

            else -> {
                error.getErrStr()
                // Any other code closes the dialog and passes the error to a listener that runs
                // after the close.
                alertShowing = true
                NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, MfBuyInErrorDismissListener(error))
            }
        }
    }

    /**
     * Builds an in-game dialog with three message lines and a single OK button, tagged with the
     * table's buy-in type.
     */
    private fun showBlockedDialog() {
        val buttons = arrayListOf(
            MessageBoxFragment.AlertScreenButton(
                LobbyTranslations.ok,
                "ok",
                null
            )
        )
        val messages = arrayListOf(
            LobbyTranslations.translate("TXTCLI_You_are_blocked_from_joining_c_ELL"),
            LobbyTranslations.translate("TXTCLI_You_are_not_able_to_join_this__ELL_1"),
            LobbyTranslations.translate("TXTMOB_Play_again_inX")
        )
        val buyInManager = PokerLobbyManager.getInstance().buyInProvider
        // Falls back to PKRTBT_Unknown when the provider, its game item or the type is missing.
        val type: PKRTableBuyInType = if (buyInManager != null &&
            buyInManager.gameItem != null &&
            buyInManager.gameItem.buyInType != null
        ) {
            buyInManager.gameItem.buyInType
        } else {
            PKRTableBuyInType.PKRTBT_Unknown
        }
        val dialog = MfInGameDialogFragment().init(
            messages,
            buttons,
            null,
            1,
            null,
            null,
            0L,
            type
        )
        // Runs only from the close callback in onError, so the dialog is presented on the parent
        // fragment.
        NavigatorFacade.presentRegularDialog(
            dialog,
            getParentFragment(), Navigator.AnimationType.FADE_IN_OUT, null
        )
    }

    /**
     * Converts chip amounts into slider units. seekMin and seekMax are the minimum and the
     * balance-capped maximum in whole steps, and seekValue is the default buy-in clamped into that
     * range. The bar itself runs from 0 to Int.MAX_VALUE.
     */
    private fun updateSeekBar() {
        val buyInInfo = PokerLobbyManager.getBuyInInfo() ?: return
        with(binding){
            val step: Long = seekStep.toLong()
            val currency: Long = maxBuyIn
            val balance = getBalance()
            // Example: minBuyIn 200, step 10, balance 1500, maxBuyIn 1000 and defaultBuyIn 500
            // give seekMin 20, seekMax 100, seekValue 50 and seekRange 80. A balance below the
            // minimum makes seekMax equal seekMin.
            val seekMin = buyInInfo.minBuyIn() / step
            val seekMax = Math.max(
                Math.min(balance, currency) / step,
                seekMin
            )
            val seekValue = Math.min(
                seekMax,
                Math.max(buyInInfo.defaultBuyIn() / step, seekMin)
            )
            seekRange = (seekMax - seekMin)
            this?.buyInSeekBar?.max = Int.MAX_VALUE
            // Progress rounds up so that totalBuyIn, which rounds down, returns exactly the
            // default: ceil(2147483647 × 30 ÷ 80) = 805306368 maps back to 30 steps, while
            // 805306367 would give 29. With seekRange 0 the division is NaN and coerceAtMost keeps
            // Int.MAX_VALUE. A stored user position is reused as it is, even if the range has
            // changed.
            this?.buyInSeekBar?.progress =
                if (selectedProgress != null) selectedProgress!! else Int.MAX_VALUE.toDouble().coerceAtMost(
                    Math.ceil((Int.MAX_VALUE * (seekValue - seekMin)).toDouble() / seekRange)
                ).toInt()
            this?.minBuyInValue?.text = minBuyInText
            this?.maxBuyInValue?.text = maxBuyInText
        }
    }

    private fun hideSeekBarControls() {
        binding?.run {
            buyInSeekBar.visibility = View.GONE
            minBuyInValue.visibility = View.GONE
            minBuyInLabel.visibility = View.GONE
            maxBuyInValue.visibility = View.GONE
            maxBuyInLabel.visibility = View.GONE
        }
    }

    /**
     * Layout for when no seat can be taken now: no slider, and either a confirm for the buy-in or
     * an unregister button with a label about waiting for players.
     */
    private fun updateDefaultButtons() {
        hideSeekBarControls()
        val action = when {
            isInGameDialog -> "TXTCLI_Buy_In"
            canBuyIn() -> "TXTCLI_Play_Now"
            else -> "TXTCLI_Waiting"
        }
        with(binding){
            this?.titleText?.text = LobbyTranslations.translate(action)
            if (canBuyIn() || isInGameDialog) {
                this?.balanceLabel?.text = LobbyTranslations.translate("TXTCLI_Current_Balance")
                this?.buyInAmountText?.text = formattedBalance(true, false)
                this?.confirmButton?.text = LobbyTranslations.translate("TXTCLI_Confirm")
                lastActionName = "Confirm"
            } else {
                // The player count 2 is passed as the N0 value of the translation, and the balance
                // value is cleared.
                this?.balanceLabel?.text = LobbyTranslations.translate("TXTMOB_Starts_when_N0_players_registe_ELL_1", 2.toString())
                this?.balanceValue?.text = ""
                this?.confirmButton?.text = LobbyTranslations.translate("TXTCLI_Unregister")
                lastActionName = "Unregister"
            }
            this?.messageText?.text = LobbyTranslations.translate("TXTMOB_You_are_already_bought_inX")
        }
    }

    /**
     * Marks an alert, closes this dialog, and passes the message, the button text and the action
     * to a listener that runs after the close.
     */
    private fun showAlertMessageWithCTA(message: String, buttonTxt: String, action: Runnable) {
        alertShowing = true
        NavigatorFacade.dismissFragment(
            this, Navigator.AnimationType.SYMMETRIC,
            MfBuyInAlertCtaListener(buttonTxt, action, message, this)
        )
    }

    /**
     * Closes even after the state has been saved, with no alert and no analytics.
     */
    private fun dismissSilently() {
        dismissAllowingStateLoss()
    }

    /**
     * Each call removes the previous widget and its pending layout listener, builds a new widget
     * for the game's mini-game URL and starts its session. The one-shot listener fits the sheet
     * again once the widget has been laid out.
     */
    private fun showMiniGameWebView(pokerGameInfo: ItemSource) {
        with(binding) {
            UiUtils.removeGlobalLayoutListenerSafely(miniGameWebView, layoutListener)
            miniGameWebView?.let { this?.miniGameContainer?.removeView(it) }
            miniGameWebView = WebWidgetView(context, pokerGameInfo.externalMiniGameUrlTag)
            this?.miniGameContainer?.addView(miniGameWebView)
            miniGameWebView?.startSession()
            this?.miniGameContainer?.visibility = View.VISIBLE
            layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val vto: ViewTreeObserver? =
                        UiUtils.getViewTreeObserverSafely(miniGameWebView)
                    if (vto != null) {
                        vto.removeOnGlobalLayoutListener(this)
                    }
                    adjustBottomSheetPeek()
                }
            }
            UiUtils.addGlobalLayoutListenerSafely(miniGameWebView, layoutListener)
        }
    }

    /**
     * Sets the bottom-sheet behaviour's peek height to the sheet's current height so the collapsed
     * sheet shows all of the content, then asks the container above the sheet's parent to lay out
     * again. It does nothing for a dialog that is not a BottomSheetDialog, and callers run it on
     * show, in a post, or after layout, when the height is known.
     */
    private fun adjustBottomSheetPeek() {
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            val dialogBinding: FrameLayout? =
                dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            val dialogParent: View? =
                if (dialogBinding?.parent is View) dialogBinding.parent as View else null

            // Set the peek height to the sheet's height
            if (dialogBinding != null) {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(dialogBinding)
                behavior.peekHeight = dialogBinding.height
            }


            dialogParent?.let {
                val parent = it.parent
                parent?.requestLayout()
            }


        }
    }

    /**
     * Coin buy-ins use FPP with display mode 0 and play money uses PLAY with mode 2. Cash games
     * take the handle's currency or, when it is blank, the cashier default, and keep whatever
     * display mode was set before.
     */
    private fun updateCurrency(pokerGameInfo: ItemSource) {
        val isBuyInStarkCoins = pokerGameInfo.fppBuyIn > 0L
        val isFreeToPlay = pokerGameInfo.isPlayMoney
        when {
            isBuyInStarkCoins -> {
                moneyMode = Currency.FPP
                displayMode = 0
            }

            isFreeToPlay -> {
                moneyMode = Currency.PLAY
                displayMode = 2
            }

            // A blank currency string falls through to the cashier's default currency.
            pokerGameInfo.currency.isNotBlank() -> moneyMode =
                Currency.fromCode(pokerGameInfo.currency)

            else -> moneyMode =
                Currency.fromCode(MfCashier.balanceEx.getDefaultCurrency())
        }
    }

    /**
     * Entry point for fresh buy-in info. When both info and handle exist, it recomputes the state,
     * the currency and the UI in the order updateUi needs, hides the loading indicator and fits
     * the sheet again after the layout pass. The pending-refresh buy-in and the log lines run even
     * when the info is missing.
     */
    private fun onInfoUpdated() {
        val gameHandle = PokerLobbyManager.getOrCreateGameHandle()
        val buyInInfo = PokerLobbyManager.getBuyInInfo()
        if (buyInInfo != null && gameHandle != null) {
            updateState()
            updateCurrency(gameHandle)

            updateUi()
            binding?.let {
                it.loadingIndicator.visibility = View.GONE
                it.contentLayout.post { adjustBottomSheetPeek() }
            }

            // At most one snackbar per instance: the buy-in info message wins over the handle's
            // message, and the cap rule is tried only when neither has text.
            if (!infoMessageShown) {
                val buyInMessage: CharSequence? = buyInInfo.infoMessage()
                val infoMessage: CharSequence? =
                    if (buyInMessage != null && buyInMessage.isNotEmpty()) buyInInfo.infoMessage() else gameHandle.infoMessage()
                if (infoMessage != null && infoMessage.isNotEmpty()) {
                    infoMessageShown = true
                    UiUtils.showSnackbar(infoMessage, "alert-snackbar-style", false, null, null)
                } else if (!capMessageShown) {
                    capMessageShown = true
                    if (gameHandle.cap > 0L) {
                        val capRule = LobbyTranslations.translate(
                            "TXTCLI_In_a_cap_game_no_player_can_be_ELL",
                            MoneyFormatter.formatPlain(
                                gameHandle.cap,
                                Currency.fromCode(gameHandle.currency),
                                2,
                                0,
                                LicenseProfile.partner,
                                true
                            )
                        )
                        UiUtils.showSnackbar(
                            String.format(
                                "%s\n%s",
                                LobbyTranslations.translate("TXTCLI_This_is_a_Cap_gameX"),
                                capRule
                            ), "alert-snackbar-style", false, null, null
                        )
                    }
                }
            }
        }
        // Sends the requested refresh buy-in for the current total, whether or not the UI could be
        // rendered above.
        if (refreshPending) {
            refreshPending = false
            pendingRequestId = PokerLobbyManager.getInstance().buyIn(totalBuyIn, "")
        }

        // The logs read the item as a PokerGameInfo.
        val gameInfo = gameHandle?.let { PokerGameInfo(it, false) }
        // Logging runs on every call, and a null info or game info is passed on to the log
        // builders as it is.
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInPokerBuyInInfoLog(buyInInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInPlaceInListLog(buyInInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInGameTypeLog(gameInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInHandTypeLog(gameInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInGameTypeNameLog(gameInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInAvailableChipsLog(buyInInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInChipsQuantumLog(buyInInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInMinBuyInLog(buyInInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInMaxBuyInLog(buyInInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInMaxBuyInValidLog(buyInInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInDefaultBuyInLog(buyInInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInAnteLog(gameInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInCurrencyLog(gameInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInIsPlayMoneyLog(gameInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInIsHiLoLog(gameInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInPotStructureLog(gameInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInLoBetLog(gameInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInHiBetLog(gameInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInIsPwdProtectedLog(gameInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInCanBuyInLog(buyInInfo))
        MfLogger.infoIfEnabledWithModule(this, LogModule.POKER, MfBuyInCanLeaveLog(buyInInfo))
    }

    /** Computes the buy-in state from the current buy-in info. */
    private fun updateState() {
        val buyInInfo = PokerLobbyManager.getBuyInInfo()
        val gameHandle = PokerLobbyManager.getOrCreateGameHandle()
        var log = ""

        if (buyInInfo != null && gameHandle != null) {
            val minBuyIn: Long = buyInInfo.minBuyIn()
            val multiBuyIn: Long = maxBuyIn
            val balance = getBalance()
            val moneyInfo = buyInInfo.moneyInfo()
            // PKRBMI_Unknown falls back to comparing the balance with the coin buy-in or with the
            // minimum, and PKRBMI_EnoughMoney is never low. Every other value, including enough
            // money in other currencies, counts as low. Example: Unknown with minimum 200 and
            // balance 150 is low.
            val lowBalance = when (moneyInfo) {
                PKRBuyInMoneyInfo.PKRBMI_Unknown -> if (gameHandle.fppBuyIn > 0L) balance < gameHandle.fppBuyIn else balance < minBuyIn
                PKRBuyInMoneyInfo.PKRBMI_EnoughMoney -> false
                else -> true
            }

            val multiCurrency: Boolean =
                buyInInfo.moneyInfo() == PKRBuyInMoneyInfo.PKRBMI_EnoughMoneyInOtherCurrencies
            // previousState changes only when info and handle exist, so updateUi compares against
            // the last real computation.
            previousState = buyInState
            // The first match wins: a running confirmation beats everything and a plain shortage
            // beats seating. The conversion state is reached only when the player cannot sit yet
            // has enough money in another currency.
            when {
                confirmationShowing -> {
                    log = "BuyInCashState: Showing Confirmation"
                    buyInState = SHOWING_CONFIRMATION
                }

                lowBalance && !multiCurrency -> {
                    buyInState = INSUFFICIENT_FUNDS
                    log = "BuyInCashState: Insufficient Funds"
                }

                // Restricted and password-protected tables share RESTRICTED_TABLE; otherwise equal
                // minimum and maximum (after maxBuyIn's clamp) means a single value with no
                // slider.
                buyInInfo.canSit() -> {
                    if (gameHandle.isRestricted) {
                        buyInState = RESTRICTED_TABLE
                        log = "BuyInCashState: Restricted Table"
                    } else if (gameHandle.isPwdProtected) {
                        buyInState = RESTRICTED_TABLE
                        log = "BuyInCashState: Restricted Table PwdProtected"
                    } else if (minBuyIn == multiBuyIn) {
                        buyInState = DEFAULT_SINGLE
                        log = "BuyInCashState: Single Value"
                    } else {
                        buyInState = DEFAULT_MULTIPLE
                        log = "BuyInCashState: Default"
                    }
                }

                multiCurrency && lowBalance -> {
                    buyInState = CONVERSION_AND_PLAY
                    log = "BuyInCashState: Multi Currency"
                }

                else -> {
                    // Reached with enough funds but no free seat; for this state updateUi falls
                    // through to updateDefaultButtons unless a ticket branch applies.
                    buyInState = DEFAULT_SINGLE
                    log = "BuyInCashState: Default Single Value"
                }
            }
        }
        // The log lines run even when no state was computed, with the log text left empty.
        val gameInfo = gameHandle?.let { PokerGameInfo(it, false) }
        MfLogger.infoIfEnabledMessage(this) { log }
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState2(buyInInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState3(gameInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState4(gameInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState5(gameInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState6(buyInInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState7(buyInInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState8(buyInInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState9(buyInInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateStateMaxBuyInValidLog(buyInInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateStateDefaultBuyInLog(buyInInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState12(gameInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState13(gameInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState14(gameInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState15(gameInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState16(gameInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState17(gameInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState18(gameInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState19(gameInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState20(buyInInfo))
        MfLogger.infoIfEnabledMessage(this, MfBuyInUpdateState21(buyInInfo))
    }

    /**
     * Shows the current total with the T-money split, both as the amount and inside the buying-in
     * message; it runs on every slider change.
     */
    private fun updateSliderAmounts() {
        with(binding) {
            this?.buyInAmountText?.text = formattedBalance(true, true)
            this?.messageText?.text = LobbyTranslations.translate(
                "TXTMOB_You_are_buying_in_for_N0",
                formattedBalance(false, true).toString()
            )
        }
    }

    /**
     * Reapplies the named style to the whole view tree and records a buy-in screen view, so one is
     * recorded at creation and again on each theme change.
     */
    override fun onThemeChanged() {
        view?.let {
            StyleBinder.applyStyleObject(it, MfJson.asObject(StyleManager2.getInstance().getStyle("buyin-dialog-style")));
        }

        val gameInfo = PokerLobbyManager.getOrCreateGameHandle()
        if (gameInfo != null) {
            AnalyticsTracker.trackScreenView(
                "buyin",
                AnalyticsTracker.buildPokerCashGameContext(gameInfo.gameId.toInt())
            )
        }
    }

    private fun showRealMoneyMessage() {
        alertShowing = true
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, MfBuyInRealMoneyListener())
    }

    private fun showSeekBarControls() {
        with(binding){
            this?.buyInSeekBar?.visibility = View.VISIBLE
            this?.minBuyInValue?.visibility = View.VISIBLE
            this?.minBuyInLabel?.visibility = View.VISIBLE
            this?.maxBuyInValue?.visibility = View.VISIBLE
            this?.maxBuyInLabel?.visibility = View.VISIBLE
        }
    }

    /**
     * True for every table type except seat finder, and for seat finder only when the info says a
     * seat can be taken. A missing handle counts as not seat finder, so the result is true.
     */
    private fun canBuyIn(): Boolean {
        val buyInInfo = PokerLobbyManager.getBuyInInfo()
        val gameHandle = PokerLobbyManager.getOrCreateGameHandle()
        return gameHandle?.tableBuyInType != PKRTableBuyInType.PKRTBT_SeatFinder || buyInInfo != null && buyInInfo.canSit()
    }

    companion object {
        /**
         * Both keys are written by newInstance and read back in onCreate and onViewCreated through
         * these same constants.
         */
        private val IN_GAME_DIALOG_KEY = ArgumentKeys.randomId()
        private val GAME_TYPE_NAME_KEY = ArgumentKeys.randomId()
        const val IS_AFTER_RESTORE_STATE = "isAfterRestoreState"
        const val IS_FROM_TABLET_BUY_IN_DEPOSIT = "isFromTabletBuyInDeposit"

        // Buy-in dialog states.
        private const val DEFAULT_MULTIPLE = 1
        /**
         * States are compared by value only; 0, the initial buyInState, matches none of them.
         */
        private const val DEFAULT_SINGLE = 2
        private const val INSUFFICIENT_FUNDS = 3
        private const val RESTRICTED_TABLE = 4
        private const val CONVERSION_AND_PLAY = 5
        private const val SHOWING_CONFIRMATION = 6

        /**
         * Builds the dialog with the in-game flag read in onCreate and the game type name used as
         * the title until info arrives; a null name leads to the waiting text.
         */
        @JvmStatic
        fun newInstance(isIngameDialog: Boolean, gameTypeName: String?): MfBuyInFragment {
            val fragment = MfBuyInFragment()
            val bundle = Bundle()
            bundle.run {
                putBoolean(IN_GAME_DIALOG_KEY, isIngameDialog)
                putString(GAME_TYPE_NAME_KEY, gameTypeName)
                fragment.arguments = this
            }
            return fragment
        }

        /**
         * Presents the automatic withdraw-limit web screen on the given fragment's parent, with a
         * fade.
         */
        private fun openWithdrawLimit(fragment: MfBuyInFragment) {
            NavigatorFacade.presentRegularDialog(
                WebRamFragment().initAutomaticWithdrawLimit(),
                fragment.getParentFragment(), Navigator.AnimationType.FADE_IN_OUT, null
            )
        }

        /**
         * Opens the accumulated buy-in limit screen in dialog mode through the action factory,
         * with no source fragment.
         */
        private fun openBuyInLimit() {
            val openLimit = ShowScreenAction.buildShowScreenJsonWithMode(
                "sn.accumulated-buyin-limit",
                MfScreenNames.MfPresentationMode.DIALOG
            )
            MfActionFactory.getInstance().handleAction(null, openLimit)
        }
    }
}
