/*
 * Shows a bottom-sheet dialog for buying into the current tournament and drives it as a state
 * machine over TournamentBuyInState. computeState reads the shared TournamentManager singleton,
 * plus an optional registration error, to pick a state. setState then renders that state into the
 * view binding, reapplies the dialog style when its key changes and logs the manager's fields.
 * Tournament callbacks from PlayerListDelegate, the LOADING poll and the button handlers all feed
 * back into setState(computeState(...)), while clicks start registration, deposit or conversion
 * flows. View-bound state is created in onCreateView and onViewCreated and torn down in
 * onDestroyView, after which every binding-guarded call does nothing.
 */
package com.elmedor.casinog.fragments.dialogs

import android.text.style.CharacterStyle
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elmedor.emoji
import com.elmedor.AlertDialogs
import com.elmedor.DialogHelper
import com.elmedor.DialogTournamentBuyInBinding
import com.elmedor.DisplayUtils
import com.elmedor.ErrorDispatcher
import com.elmedor.EventListener
import com.elmedor.LicenseProfile
import com.elmedor.MfActionFactory
import com.elmedor.LobbyTranslations
import com.elmedor.LobbyTranslations.translate
import com.elmedor.MfLogger
import com.elmedor.NavigatorFacade
import com.elmedor.PlayerListDelegate
import com.elmedor.ShowScreenAction
import com.elmedor.ThemeChangeListener
import com.elmedor.TournamentManager
import com.elmedor.UiUtils
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mppoker.Error
import com.elmedor.mppoker.PKRBuyInRegErrorCode
import com.elmedor.mppoker.Settings
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.Navigator
import com.google.android.material.R

/**
 * Acts as a ThemeChangeListener: it is added to StyleManager2 in onViewCreated and removed in
 * onDestroyView, so theme callbacks reach it only while a view exists.
 */
class TournamentBuyInFragment : BaseAdaptBottomSheetDialogFragment(), NavigationBarDelegate, ThemeChangeListener {

    /**
     * Style key last applied to the dialog root. It is null until the first setState and again
     * after onDestroyView, so the next render always differs from it and triggers onThemeChanged.
     */
    private var styleKey: String? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Every method that touches views goes
     * through binding?., so delayed handler posts and late callbacks do nothing once the view is
     * gone.
     */
    private var binding: DialogTournamentBuyInBinding? = null
    /**
     * Created in registerDelegates only when the arguments carry a tournament key, and destroyed
     * in onDestroyView.
     */
    private var tournamentInfoDelegate: PlayerListDelegate? = null
    private var logoutListener: EventListener? = null

    /**
     * State currently on screen. setState assigns it only at its very end, so inside setState it
     * still holds the previous state.
     */
    private var state: TournamentBuyInState = TournamentBuyInState.STATE_UNASSIGNED

    /**
     * Key stored by newInstance. When it is null, registerDelegates creates no tournament
     * delegate.
     */
    private fun getTournamentDesc(): String? = arguments?.getString(ARG_TOURNAMENT_DESC)

    /**
     * Renders newState into the binding and then records it. A repeated call with the same state
     * returns early, except for LOADING, which must run again on each poll so the retry keeps
     * being posted. Balance text is built first with the balance style spans; then the state
     * branch sets the title, the visibility of each section and the texts, and may pick another
     * dialog style key.
     */
    internal fun setState(newState: TournamentBuyInState) {
        binding?.also {
            // True only on a transition out of LOADING, for example LOADING to BUY_IN. It is used
            // below to expand and lock the sheet once.
            val isFinishedChecking = TournamentBuyInState.STATE_LOADING == state && TournamentBuyInState.STATE_LOADING != newState
            if (state == newState && TournamentBuyInState.STATE_LOADING != newState) {
                return
            }

            // The integer and decimal parts of amounts get separate span sets, taken from the
            // "integers" and "decimals" entries of this style.
            val styleObject = StyleManager2.getInstance().getStyle("@tournament-buyin-balance-style")
            val integerStyleObject = MfJson.getObjectByPath(styleObject, "integers")
            val integerSpans = StyleBinder.buildTextSpans(integerStyleObject)
            val decimalStyleObject = MfJson.getObjectByPath(styleObject, "decimals")
            val decimalSpans = StyleBinder.buildTextSpans(decimalStyleObject)

            // Falls back to the balance list when availChips is missing or zero. The chips of an
            // entry whose currency code matches moneyType are used, and if several entries match,
            // the last one wins. For example, availChips null with balances [A: 0, B: 2500] and
            // moneyType code B gives 2500.
            var availChips = TournamentManager.availChips?.toLong() ?: 0L
            if (availChips == 0L) {
                TournamentManager.balances?.forEach { balance ->
                    if (balance.currency == TournamentManager.moneyType.code) {
                        availChips = balance.chips
                    }
                }
            }

            // With an FPP buy-in the balance is shown as a plain number; otherwise it is shown as
            // an amount in moneyType.
            val chipsBuilderSafe = if (TournamentManager.fppBuyIn > 0) {
                MoneyFormatter.INSTANCE.formatNumber(availChips, integerSpans, true)
            } else {
                MoneyFormatter.INSTANCE.formatAmount(
                    availChips,
                    TournamentManager.moneyType,
                    2,
                    0,
                    integerSpans,
                    decimalSpans,
                    LicenseProfile.partner,
                    true
                )
            }

            // T-money is formatted only when it is positive. Zero, a negative value or a missing
            // value yields null, and showBalances then hides its row.
            val tMoneyAmount = TournamentManager.tMoneyBalance?.toInt()
            val tMoneySafe = if (tMoneyAmount != null && tMoneyAmount > 0) MoneyFormatter.INSTANCE.formatAmount(
                tMoneyAmount.toLong(),
                TournamentManager.moneyType,
                2,
                0,
                integerSpans,
                decimalSpans,
                LicenseProfile.partner
            , false) else null

            // Default style key. Only the CURRENCY_CONVERSION, RESTRICTED, GENDER_RESTRICTED and
            // LIVE branches override it.
            var dialogStyleKey = "@tournament-buyin-dialog-style"

            when (newState) {
                // Normal buy-in: the content is visible with balances and a confirm button that
                // starts registration in onPrimaryActionClicked.
                TournamentBuyInState.STATE_BUY_IN -> {
                    it.titleText.text = translate("TXTCLI_Play_Now")
                    it.progressView.visibility = GONE
                    it.registeredView.visibility = GONE
                    it.contentView.visibility = VISIBLE
                    it.accessCodeInput.visibility = GONE
                    it.messageText.visibility = VISIBLE
                    it.confirmButton.visibility = VISIBLE
                    it.termsText.visibility = GONE
                    it.secondaryButton.visibility = GONE
                    showBalances(chipsBuilderSafe, tMoneySafe)

                    // A freeroll without a ticket requirement gets the plain registration text,
                    // and a held ticket is named with its icon. Otherwise the buy-in text replaces
                    // every literal {0} in the translated string; for example, a buy-in text of
                    // 5.50 puts 5.50 where {0} stood.
                    var message: CharSequence = when {
                        TournamentManager.isFreeroll && !TournamentManager.needsTicket -> translate("TXTMOB_By_confirmingX_you_will_be_reg_ELL")
                        TournamentManager.needsTicket && TournamentManager.hasTicket -> translate("TXTMOB_By_confirmingX_N0_will_be_dedu_ELL", LobbyTranslations.withTicketIcon(TournamentManager.matchingTicketName))
                        else -> translate("TXTMOB_By_confirmingX_N0_will_be_dedu_ELL", "{0}").replace("{0}", TournamentManager.buyInText().toString())
                    }

                    // The warning is appended only when unregistering is not allowed and a
                    // pre-registration message exists; it shows the translated warning text, not
                    // preRegMessage itself. Only the CharacterStyle spans of the red style are
                    // kept, since StringUtils.styled receives a set of CharacterStyle.
                    if (!TournamentManager.canUnregister && StringUtils.isNonEmptyString(TournamentManager.preRegMessage)) {
                        val warningStyleObject = MfJson.asObject(StyleManager2.getInstance().getStyle("pkr-default-black-red-style"))
                        val warningSpans = StyleBinder.buildTextSpans(warningStyleObject)
                        message = TextUtils.concat(
                            message,
                            "\n\n",
                            StringUtils.styled(
                                translate("TXTCLI_Players_who_win_seats_in_this__ELL"),
                                warningSpans.filterIsInstance<CharacterStyle>().toSet()
                            )
                        )
                    }

                    // Extra note when the mfprefs_is_german_player preference is set, for
                    // satellite or phase tournaments only. The satellite text wins when both flags
                    // are set.
                    if (MfPreferences.getInstance().getBooleanOrDefault("mfprefs_is_german_player") && (TournamentManager.isSatellite || TournamentManager.isPhase)) {
                        val infoStyleObject = MfJson.asObject(StyleManager2.getInstance().getStyle("pkr-blue-info-style"))
                        val infoSpans = StyleBinder.buildTextSpans(infoStyleObject)
                        val translateCode = if (TournamentManager.isSatellite) "TXTCLI_Please_noteX_If_you_qualify_to_ELL" else "TXTCLI_Please_noteX_If_you_qualify_to_ELL_1"
                        message = TextUtils.concat(message, "\n\n", StringUtils.styled(translate(translateCode), infoSpans.filterIsInstance<CharacterStyle>().toSet()))
                    }

                    // The remaining spend limit is shown only for a real-money type with a limit
                    // imposed. For example, spendLimit 100 and spendAmount 30 give a leftToSpend
                    // of 70, converted to Long after the subtraction and formatted in moneyType.
                    it.spendLimitText.run {
                        if (TournamentManager.isLimitImposed && TournamentManager.moneyType.isReal) {
                            val leftToSpend = (TournamentManager.spendLimit - TournamentManager.spendAmount).toLong()
                            text = translate("TXTCLI_Remaining_Spend_LimitX") + " " +
                                MoneyFormatter.INSTANCE.formatAmount(
                                    leftToSpend,
                                    TournamentManager.moneyType,
                                    2,
                                    0,
                                    integerSpans,
                                    decimalSpans,
                                    LicenseProfile.partner,
                                    true
                                )
                            visibility = VISIBLE
                        } else {
                            visibility = GONE
                        }
                    }

                    it.messageText.text = message
                    it.confirmButton.text = translate("TXTCLI_Confirm")
                }
                // Insufficient funds. The button label depends on moneyType, and
                // onPrimaryActionClicked uses the same moneyType checks to decide where the button
                // leads.
                TournamentBuyInState.STATE_DEPOSIT -> {

                    val bodyText: String
                    val buttonLabelCode: String

                    // FPP always closes and real money offers a deposit. Other currencies offer a
                    // chip purchase only when the IAP flag is on; otherwise the button closes.
                    when (TournamentManager.moneyType) {
                        Currency.FPP -> {
                            buttonLabelCode = "TXTCLI_Close"
                            bodyText = translate("TXTMOB_The_amount_required_to_join_th_ELL", TournamentManager.buyInText().toString())
                        }
                        else -> {
                            buttonLabelCode = when {
                                TournamentManager.moneyType.isReal -> {
                                    "TXTCLI_Deposit"
                                }
                                FeatureFlag.IAP.on() -> {
                                    "TXTCLI_Buy_Chips"
                                }
                                else -> {
                                    "TXTCLI_Close"
                                }
                            }

                            // Uses the availChips computed above, after the balance fallback. An
                            // empty balance or a non-real currency gets the required-amount text;
                            // a real currency with some funds gets the low-balance text.
                            bodyText = if (availChips == 0L || !TournamentManager.moneyType.isReal) {
                                translate("TXTMOB_The_amount_required_to_join_th_ELL", TournamentManager.buyInText().toString())
                            } else {
                                translate("TXTCLI_Your_balance_is_running_lowX_W_ELL")
                            }
                        }
                    }

                    it.titleText.text = translate("TXTCLI_Insufficient_Funds")
                    it.progressView.visibility = GONE
                    it.registeredView.visibility = GONE
                    it.contentView.visibility = VISIBLE
                    it.accessCodeInput.visibility = GONE
                    it.messageText.visibility = VISIBLE
                    it.confirmButton.visibility = VISIBLE
                    it.termsText.visibility = GONE
                    it.secondaryButton.visibility = GONE
                    showBalances(chipsBuilderSafe, tMoneySafe)

                    it.messageText.text = bodyText
                    it.confirmButton.text = translate(buttonLabelCode)
                    UiUtils.showLinkMessage(view)
                }
                // Used when real-money funds exist in other currencies. The buy-in is shown in the
                // balance slot and the secondary button leads to a deposit. showBalances is not
                // called here, so tMoneyText keeps the visibility an earlier state gave it.
                TournamentBuyInState.STATE_CURRENCY_CONVERSION -> {
                    it.titleText.text = translate("TXTCLI_Insufficient_Funds")
                    it.progressView.visibility = GONE
                    it.registeredView.visibility = GONE
                    it.contentView.visibility = VISIBLE
                    it.infoLabel.visibility = VISIBLE
                    it.accessCodeInput.visibility = GONE
                    it.balanceText.visibility = VISIBLE
                    it.messageText.visibility = VISIBLE
                    it.confirmButton.visibility = VISIBLE
                    it.termsText.visibility = GONE
                    it.secondaryButton.visibility = VISIBLE
                    it.infoLabel.text = translate("TXTCLI_Minimum_amount_requiredX")
                    it.balanceText.text = TournamentManager.buyInText().toString()
                    it.messageText.text = translate("TXTMOB_You_have_insufficient_N0_avail_ELL", TournamentManager.moneyType.code)
                    it.confirmButton.text = translate("TXTCLI_Convert_Funds_and_Continue")
                    it.secondaryButton.text = translate("TXTMOB_Make_a_deposit")
                    dialogStyleKey = "@tournament-buyin-dialog-currency-conversion-style"
                }
                // Password-protected tournament. The access code input takes the place of the
                // confirm button, and the secondary button submits the code through
                // onSecondaryActionClicked.
                TournamentBuyInState.STATE_RESTRICTED -> {
                    it.titleText.text = translate("TXTCLI_Restricted_Access")
                    it.progressView.visibility = GONE
                    it.registeredView.visibility = GONE
                    it.contentView.visibility = VISIBLE
                    it.infoLabel.visibility = VISIBLE
                    it.accessCodeInput.visibility = VISIBLE
                    it.balanceText.visibility = GONE
                    it.messageText.visibility = GONE
                    it.confirmButton.visibility = GONE
                    it.termsText.visibility = VISIBLE
                    it.secondaryButton.visibility = VISIBLE
                    it.infoLabel.text = translate("TXTMOB_Access_code")
                    it.messageText.text = translate("TXTMOB_Access_code_is_not_valid")
                    // Makes the same registration or deduction choice as BUY_IN, but without the
                    // ticket case, and shows it in termsText.
                    val messageSuffix = when {
                        TournamentManager.isFreeroll && !TournamentManager.needsTicket -> translate("TXTMOB_By_confirmingX_you_will_be_reg_ELL")
                        else -> translate("TXTMOB_By_confirmingX_N0_will_be_dedu_ELL", "{0}").replace("{0}", TournamentManager.buyInText().toString())
                    }
                    it.termsText.text = messageSuffix
                    it.secondaryButton.text = translate("TXTMOB_Unlock_and_Play")
                    dialogStyleKey = "@tournament-buyin-dialog-restricted-style"
                }
                // Confirm stays visible but is disabled, and showBalances(null, null) hides every
                // balance row.
                TournamentBuyInState.STATE_GENDER_RESTRICTED -> {
                    it.titleText.text = translate("TXTCLI_Restricted_Access")
                    it.progressView.visibility = GONE
                    it.registeredView.visibility = GONE
                    it.contentView.visibility = VISIBLE
                    it.accessCodeInput.visibility = GONE
                    it.messageText.visibility = VISIBLE
                    it.confirmButton.visibility = VISIBLE
                    it.termsText.visibility = GONE
                    it.secondaryButton.visibility = GONE
                    showBalances(null, null)
                    it.messageText.text = translate("TXTCLI_Only_female_players_are_permit_ELL")
                    it.confirmButton.isEnabled = false
                    dialogStyleKey = "@tournament-buyin-dialog-gender-restricted-style"
                }
                // Shows the registered view, then dismisses the dialog 600 ms later through
                // App.sHandler.
                TournamentBuyInState.STATE_REGISTERED -> {
                    it.titleText.text = translate("TXTCLI_Registered")
                    it.progressView.visibility = GONE
                    it.contentView.visibility = GONE
                    it.registeredView.visibility = VISIBLE
                    App.sHandler.postDelayed({ dismissAfterRegistered() }, 600)
                }
                // computeState never returns this state. Here the confirm button is hidden, and
                // the secondary button carries the Confirm label.
                TournamentBuyInState.STATE_LIVE -> {
                    it.titleText.text = translate("TXTCLI_Live_Events")
                    it.progressView.visibility = GONE
                    it.registeredView.visibility = GONE
                    it.contentView.visibility = VISIBLE
                    it.infoLabel.visibility = GONE
                    it.accessCodeInput.visibility = GONE
                    it.balanceText.visibility = GONE
                    it.messageText.visibility = VISIBLE
                    it.confirmButton.visibility = GONE
                    it.termsText.visibility = VISIBLE
                    it.secondaryButton.visibility = VISIBLE
                    it.messageText.text = translate("TXTMOB_You_are_registering_for_a_live_ELL")
                    it.termsText.text = translate("TXTCLI_Terms_X_Conditions_applyX")
                    it.secondaryButton.text = translate("TXTCLI_Confirm")
                    dialogStyleKey = "@tournament-buyin-dialog-live-style"
                }
                // Only swaps the spinner in; texts and the other content views keep whatever the
                // previous state set.
                TournamentBuyInState.STATE_PROGRESS -> {
                    it.titleText.text = translate("TXTCLI_Play_Now")
                    it.progressView.visibility = VISIBLE
                    it.contentView.visibility = GONE
                    it.registeredView.visibility = GONE
                }
                // The spinner is set up only when coming from UNASSIGNED, which is the first
                // render. A repeated LOADING call leaves the views as they are.
                TournamentBuyInState.STATE_LOADING -> {
                    if (TournamentBuyInState.STATE_UNASSIGNED == state) {
                        it.titleText.text = translate("TXTCLI_Play_Now")
                        it.progressView.visibility = VISIBLE
                        it.contentView.visibility = GONE
                        it.registeredView.visibility = GONE
                    }
                    // Check again shortly until the buy-in data has arrived
                    val retryTimes: Long = 15
                    val runnable = {
                        refreshStateAfterLoading()
                    }
                    // Each poll waits 15 ms before refreshStateAfterLoading recomputes the state.
                    // Because LOADING bypasses the same-state early return, this repeats until
                    // computeState yields another state such as BUY_IN.
                    App.sHandler.postDelayed({
                        runnable()
                    }, retryTimes)
                }
                // Renders nothing: this is the state before the first render.
                TournamentBuyInState.STATE_UNASSIGNED -> {}
            }

            // Restyles only when the key changes, so repeated renders of states that share a key
            // do not reapply the style.
            if (styleKey != dialogStyleKey) {
                styleKey = dialogStyleKey
                onThemeChanged()
            }

            // Prefixes each log line with "PKR - ".
            fun wrap(text: String) = "PKR - $text"

            // Logs, on every render, the manager fields that feed the state decision, with
            // booleans shown through emoji().
            with(MfLogger) {
                infoLog(TournamentManager, LogModule.POKER) { wrap(".state                      $newState") }
                infoLog(TournamentManager, LogModule.POKER) { wrap(".availChips                 ${TournamentManager.availChips}") }
                infoLog(TournamentManager, LogModule.POKER) { wrap(".hasEnoughFundsInOther      ${TournamentManager.hasEnoughMoneyInOtherCurrencies.emoji()}") }
                infoLog(TournamentManager, LogModule.POKER) { wrap(".hasTicket                  ${TournamentManager.hasTicket.emoji()}") }
                infoLog(TournamentManager, LogModule.POKER) { wrap(".limitImposed               ${TournamentManager.isLimitImposed.emoji()}") }
                infoLog(TournamentManager, LogModule.POKER) { wrap(".spendAmount                ${TournamentManager.spendAmount}") }
                infoLog(TournamentManager, LogModule.POKER) { wrap(".spendLimit                 ${TournamentManager.spendLimit}") }
                infoLog(TournamentManager, LogModule.POKER) { wrap("tournamentId                ${TournamentManager.tournamentId}") }
                infoLog(TournamentManager, LogModule.POKER) { wrap(".isRestricted               ${TournamentManager.isRestricted.emoji()}") }
                infoLog(TournamentManager, LogModule.POKER) { wrap(".isPwdProtected             ${TournamentManager.isPasswordProtected.emoji()}") }
                infoLog(TournamentManager, LogModule.POKER) { wrap(".canRegister                ${TournamentManager.canRegister.emoji()}") }
                infoLog(TournamentManager, LogModule.POKER) { wrap(".userCanUnregister          ${TournamentManager.canUnregister.emoji()}") }
                infoLog(TournamentManager, LogModule.POKER) { wrap(".isUserRegistered           ${TournamentManager.isUserRegistered.emoji()}") }
                infoLog(TournamentManager, LogModule.POKER) { wrap(".userCanSitAtTable          ${TournamentManager.canSitAtTable.emoji()}") }
                infoLog(TournamentManager, LogModule.POKER) { wrap(".buyIn                      ${TournamentManager.buyInExcludingRakeText}") }
            }

            // Once loading is over, expand the sheet and lock it in place
            if (isFinishedChecking && dialog is BottomSheetDialog) {
                val dlg = dialog as BottomSheetDialog?
                val bottomSheet = dlg!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    // The peek height equals the full sheet height and dragging is turned off, so
                    // the sheet stays fully open.
                    dlg.behavior.peekHeight = bottomSheet.height
                    dlg.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    dlg.behavior.isDraggable = false
                }
            }

            // Recorded last, so the branches above could still compare against the previous state.
            state = newState
        }
    }

    /**
     * Shows or hides the balance row and the t-money row. infoLabel is shared by both, so a
     * non-null tMoney shows it even when balance is null; for example, (null, "5") hides
     * balanceText but shows infoLabel and tMoneyText.
     */
    private fun showBalances(balance: CharSequence?, tMoney: CharSequence?) {
        binding?.also {
            if (balance != null) {
                it.infoLabel.visibility = VISIBLE
                it.balanceText.visibility = VISIBLE
                it.infoLabel.text = translate("TXTCLI_Current_Balance")
                it.balanceText.text = balance
            }
            if (balance == null) {
                it.infoLabel.visibility = GONE
                it.balanceText.visibility = GONE
            }

            if (tMoney != null) {
                it.infoLabel.visibility = VISIBLE
                it.tMoneyText.visibility = VISIBLE
                it.infoLabel.text = translate("TXTCLI_Current_Balance")
                it.tMoneyText.text = translate("TXTINT_TN0", tMoney.toString())
            }
            if (tMoney == null) {
                it.tMoneyText.visibility = GONE
            }
        }
    }

    /**
     * Creates the tournament delegate for the key in the arguments, plus the logout listener. Each
     * info or registration callback on the delegate recomputes the state and renders it.
     */
    private fun registerDelegates() {
        val desc = getTournamentDesc()
        if (desc != null) {
            tournamentInfoDelegate = object : PlayerListDelegate(desc) {
                override fun onRegisteredIn(requestId: Long) {
                    // Notifies DialogHelper first, then renders, which yields REGISTERED once the
                    // manager reports the user as registered.
                    DialogHelper.onTournamentRegistered()
                    setState(computeState(null))
                }

                override fun onRegisterInError(error: Error) {
                    // Passes the error on, so computeState can map insufficient funds to DEPOSIT,
                    // or show the error and dismiss for other errors.
                    setState(computeState(error))
                }

                override fun onInfoUpdated() {
                    setState(computeState(null))
                }

                override fun onStructureInfoUpdated() {
                    setState(computeState(null))
                }

                override fun onBuyInInfoUpdated(requestId: Long) {
                    setState(computeState(null))
                }

                override fun onBuyInInfoError(error: Error) {
                    // A failed buy-in info request shows the error and closes the dialog instead
                    // of computing a state.
                    AlertDialogs.showPkrError(error)
                    dismissAllowingStateLoss()
                }

                override fun onPlayerInfoUpdated() {
                    setState(computeState(null))
                }
            }
        }
        // Closes the dialog when the user logs out.
        logoutListener = object : EventListener() {
            override fun onEventLogout() {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Maps the manager's data and an optional error to a state. The error is first offered to
     * ErrorDispatcher. If it is not handled, insufficient funds returns DEPOSIT at once, while any
     * other error is shown and dismisses the dialog but still falls through to compute a state.
     * The checks then run in priority order: not ready, registered, restricted, password
     * protected, then funds.
     */
    internal fun computeState(error: Error?): TournamentBuyInState {
        if (!ErrorDispatcher.handle(this, error)) {
            if (error != null) {
                // The numeric value of the SWIG enum is narrowed to Short so it can be compared
                // with error.code.
                if (error.code == PKRBuyInRegErrorCode.PKRBIREC_InsufficientFunds.swigValue().toShort()) {
                    return TournamentBuyInState.STATE_DEPOSIT
                }

                AlertDialogs.showMessage(error.message, App.getInstance().getAppName(), null, "sn.error-message", false, null)
                dismissAllowingStateLoss()
            }
        }

        val resultState: TournamentBuyInState
        if (!TournamentManager.isReady) {
            resultState = TournamentBuyInState.STATE_PROGRESS
        } else if (TournamentManager.isUserRegistered) {
            resultState = TournamentBuyInState.STATE_REGISTERED
        } else if (TournamentManager.isRestricted) {
            resultState = TournamentBuyInState.STATE_GENDER_RESTRICTED
        } else if (TournamentManager.isPasswordProtected) {
            resultState = TournamentBuyInState.STATE_RESTRICTED
        } else {
            // Unlike setState, this reads availChips directly, with no balance-list fallback.
            val availChips = TournamentManager.availChips
            if (null != availChips) {
                // For example, availChips 500 and totalBuyIn 1100 with no held ticket: a real
                // currency with hasEnoughMoney gives BUY_IN, a real currency with
                // hasEnoughMoneyInOtherCurrencies gives CURRENCY_CONVERSION, and anything else
                // gives DEPOSIT. A held required ticket skips the funds check and yields BUY_IN.
                val hasEnoughBalance = availChips.toLong() >= TournamentManager.totalBuyIn
                val hasRegTicket = TournamentManager.needsTicket && TournamentManager.hasTicket
                if (!hasEnoughBalance && !hasRegTicket) {
                    resultState = if (TournamentManager.moneyType.isReal && TournamentManager.hasEnoughMoney) {
                        TournamentBuyInState.STATE_BUY_IN
                    } else if (TournamentManager.moneyType.isReal && TournamentManager.hasEnoughMoneyInOtherCurrencies) {
                        TournamentBuyInState.STATE_CURRENCY_CONVERSION
                    } else {
                        TournamentBuyInState.STATE_DEPOSIT
                    }
                    return resultState
                }
            } else {
                // With no chip count yet, the result is BUY_IN if buy-in info is already known.
                // Otherwise it is LOADING, which starts the poll in setState.
                return if (TournamentManager.hasBuyInInfo) {
                    TournamentBuyInState.STATE_BUY_IN
                } else {
                    TournamentBuyInState.STATE_LOADING
                }
            }

            return TournamentBuyInState.STATE_BUY_IN
        }

        return resultState
    }

    /**
     * Clears the window background so only the inflated layout is drawn, and keeps the binding for
     * all later view updates. attachToRoot is false because the fragment framework attaches the
     * returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return DialogTournamentBuyInBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }

    /**
     * Removes the callbacks and the style listener first. styleKey and state are then reset, so a
     * recreated view restyles and renders from scratch. The binding is cleared last, before the
     * superclass call.
     */
    override fun onDestroyView() {
        tournamentInfoDelegate?.destroy()
        tournamentInfoDelegate = null
        logoutListener?.destroy()
        logoutListener = null
        styleKey = null
        state = TournamentBuyInState.STATE_UNASSIGNED
        StyleManager2.getInstance().removeListener(this)
        binding = null
        super.onDestroyView()
    }

    /**
     * Renders the initial state before wiring the buttons. It then hooks the dialog's show event,
     * registers the delegates and subscribes to style changes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also {
            setState(computeState(null))
            // Inside this click lambda, it is the clicked view, which shadows the binding.
            it.closeButton.setOnClickListener { onCloseClicked(it) }
            it.confirmButton.setOnClickListener { onPrimaryActionClicked(it) }
            // Secondary clicks also receive the binding, so the RESTRICTED branch can read the
            // access code.
            it.secondaryButton.setOnClickListener { clicked -> onSecondaryActionClicked(it, clicked) }
        }
        dialog?.run {
            if (this is BottomSheetDialog) {
                // The peek height is configured once the dialog is shown.
                setOnShowListener { dialog -> setupBottomSheetPeek(dialog) }
            }
        }
        registerDelegates()
        StyleManager2.getInstance().addListener(this)
    }

    /**
     * Sets the sheet's peek height to its full current height so that it opens fully, then
     * requests a layout on the container's parent so the new peek takes effect. The !! operators
     * throw if the dialog has no design_bottom_sheet view.
     */
    private fun setupBottomSheetPeek(dialog: DialogInterface) {
        val d = dialog as BottomSheetDialog?
        val bottomSheet = d!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val container = bottomSheet!!.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = bottomSheet.height
        container.parent.requestLayout()
    }

    /**
     * Sets the navigation bar color for the current dark-mode flag and applies the style JSON for
     * styleKey to the root; without a binding it does nothing. It is called by StyleManager2 and
     * by setState when the key changes.
     */
    override fun onThemeChanged() {
        binding?.also {
            it.root?.let {
                activity?.run {
                    DisplayUtils.setNavigationBarColor(this, it, R.color.navigationBar, DisplayUtils.isDarkMode)
                }
                StyleBinder.applyStyleObject(it, StyleManager2.getJson(styleKey))
            }
        }
    }

    /**
     * Runs the confirm-button action for the current state; other states ignore the click.
     * Registration results come back through the delegate callbacks, which replace the PROGRESS
     * state set here.
     */
    internal fun onPrimaryActionClicked(view: View) {
        when (state) {
            TournamentBuyInState.STATE_BUY_IN, TournamentBuyInState.STATE_LIVE -> {
                TournamentManager.registerIn()
                setState(TournamentBuyInState.STATE_PROGRESS)
            }
            TournamentBuyInState.STATE_DEPOSIT -> {
                // The dialog is dismissed first, and the next screen opens only when the dismissal
                // completes. A real currency opens the deposit screen with the tablet flag, a
                // non-FPP currency with IAP on opens the freemium screen, and FPP opens nothing,
                // which matches its Close label.
                NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, object : Navigator.OnCompletedListener {
                    override fun onCompleted(actionResult: Navigator.ActionResult) {
                        if (TournamentManager.moneyType.isReal) {
                            MfActionFactory.getInstance().handleAction(
                                NavigatorFacade.getCurrentFragment(),
                                ShowScreenAction.buildShowScreenJson("sn.deposit").also {
                                    it.addProperty(
                                        "isFromTabletBuyInDeposit",
                                        DisplayUtils.isTablet
                                    )
                                }
                            )
                        } else if (TournamentManager.moneyType != Currency.FPP && FeatureFlag.IAP.on()) {
                            MfActionFactory.getInstance().handleAction(
                                null,
                                ShowScreenAction.buildShowScreenJson("sn.freemium")
                            )
                        }
                    }
                })
            }
            TournamentBuyInState.STATE_CURRENCY_CONVERSION -> {
                // Turns on multi-currency conversion while keeping the current convert-winnings
                // setting. The listener calls registerIn only for a callback whose request id
                // equals the id returned here, and that id is 0 until the call returns.
                var convertRequestId = 0L
                val listener = object : Settings.Listener() {
                    override fun onSetMultiCurrencyConvertOptions(requestId: Long) {
                        if (convertRequestId == requestId) {
                            TournamentManager.registerIn()
                        }
                    }
                }
                convertRequestId = Settings.setMultiCurrencyConvertOptions(true, Settings.isConvertWinnings())
                setState(TournamentBuyInState.STATE_PROGRESS)
            }
            else -> {}
        }
    }

    /**
     * Handles the secondary button. In the conversion state it dismisses the dialog and then opens
     * the deposit screen; in the restricted state it submits the typed access code with the
     * registration.
     */
    internal fun onSecondaryActionClicked(binding: DialogTournamentBuyInBinding, view: View) {
        when (state) {
            TournamentBuyInState.STATE_CURRENCY_CONVERSION -> {
                NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, object : Navigator.OnCompletedListener {
                    override fun onCompleted(actionResult: Navigator.ActionResult) {
                        MfActionFactory.getInstance().handleAction(
                            null,
                            ShowScreenAction.buildShowScreenJson("sn.deposit")
                        )
                    }
                })
            }
            TournamentBuyInState.STATE_RESTRICTED -> {
                // The code is passed exactly as typed, with no trimming and no empty check.
                val text = binding.accessCodeInput.text.toString()
                TournamentManager.registerIn(text)
                setState(TournamentBuyInState.STATE_PROGRESS)
            }
            else -> {}
        }
    }

    /**
     * dismissAllowingStateLoss lets the close go through even after the fragment's state has been
     * saved.
     */
    internal fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Runs from the delayed post in the REGISTERED branch, and uses dismissAllowingStateLoss so it
     * can still run after the state has been saved.
     */
    private fun dismissAfterRegistered() {
        dismissAllowingStateLoss()
    }

    /**
     * One poll step of the LOADING retry.
     */
    private fun refreshStateAfterLoading() {
        setState(computeState(null))
    }

    /**
     * UNASSIGNED and LOADING sit apart from the rendered states. UNASSIGNED holds before the first
     * render and after onDestroyView; LOADING keeps polling until buy-in data is known.
     */
    enum class TournamentBuyInState {
        STATE_BUY_IN,
        STATE_DEPOSIT,
        STATE_RESTRICTED,
        STATE_GENDER_RESTRICTED,
        STATE_CURRENCY_CONVERSION,
        STATE_LIVE,
        STATE_PROGRESS,
        STATE_REGISTERED,

        STATE_UNASSIGNED,
        STATE_LOADING
    }

    companion object {
        private const val ARG_TOURNAMENT_DESC = "ARG_TOURNAMENT_DESC"

        @JvmStatic
        fun newInstance(): TournamentBuyInFragment = TournamentBuyInFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TOURNAMENT_DESC, TournamentManager.tournamentKey)
            }
        }
    }
}
