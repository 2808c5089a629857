/*
 * Shows a button that requests free play-money chips and, while the cashier allows none, disables
 * itself and counts down to the next refill. refresh alone decides between the enabled and
 * cooldown states; it runs on attach, on every cashier event and after a cooldown ends. Attaching
 * creates the click handler and a cashier event delegate; detaching destroys the delegate, cancels
 * the countdown and removes the handler, so a reattached view starts afresh.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.elmedor.LoginGate
import com.elmedor.LobbyTranslations
import com.elmedor.AnalyticsTracker
import com.elmedor.NavigatorFacade
import com.elmedor.TimeFormatUtils
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.MfMessageBoxFragment
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MfCashier
import com.elmedor.appupdate.MfCashierServiceDelegate
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpsrv.BalanceInfo
import com.elmedor.mpsrv.BalanceInfoEx
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRPlayMoneyRefillStatus
import com.elmedor.mpsrv.RefillPlayMoneyInfo
import com.elmedor.mpsrv.RefillPlayMoneyResult

class RefillChipsButtonView : AppCompatButton {
    private val paint: Paint = Paint()
    private var cashierDelegate: MfCashierServiceDelegate? = null
    private var cooldownTimer: CountDownTimer? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * A current allowance of zero means cooldown. A timer is created only when none is running, so
     * repeated events during cooldown do not stack timers; leaving cooldown cancels it and
     * restores the clickable flag that a click clears.
     */
    private fun refresh() {
        val result = MfCashier.refillPlayMoneyResult
        val cooldown = result.getCurrentAllowed() == 0L
        isEnabled = !cooldown
        if (cooldown) {
            if (cooldownTimer == null) {
                // One year: the timer stops itself once the next refill time is reached
                cooldownTimer = CooldownTimer(31536000000L, 1000L, result, this)
                cooldownTimer!!.start()
            }
        } else {
            if (cooldownTimer != null) {
                cooldownTimer!!.cancel()
                cooldownTimer = null
            }
            isClickable = true
            text = LobbyTranslations.translate("TXTCLI_Free_Chips")
        }
    }

    private fun showTopUpMessage(message: String?, featureName: String?) {
        val messageLabel = LobbyTranslations.translate("TXTCLI_Top_Up_Play_Money_Chips")
        val messageBox = MfMessageBoxFragment().init(
            messageLabel, message,
            featureName, true
        )
        NavigatorFacade.presentTopDialog(
            messageBox,
            null,
            Navigator.AnimationType.FADE_IN_OUT,
            null
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refresh()
        setOnClickListener(OnClickListener { v: View? ->
            LoginGate.requireLoginWithCallbacks({
                AnalyticsTracker.trackButton("sn.chips-reloaded")
                // Clicks are blocked once the login gate passes and the refill is requested. They
                // return when a cashier event triggers refresh outside cooldown.
                isClickable = false
                MfCashier.requestRefillPlayMoney()
            })
        })
        // Created on each attach and destroyed on detach; every event re-runs refresh so the
        // button follows the latest cashier state.
        cashierDelegate = object : MfCashierServiceDelegate() {
            override fun onEventBalanceUpdated(balanceInfo: BalanceInfo) {
                refresh()
            }

            override fun onEventBalanceExUpdated(balanceInfoEx: BalanceInfoEx) {
                refresh()
            }

            override fun onEventRefillPlayMoneyInfoUpdated(refillPlayMoneyInfo: RefillPlayMoneyInfo) {
                refresh()
            }

            // Maps the refill status to a translated message and a screen id for the message box;
            // a success, for example, shows the added amount formatted as play money. Any other
            // status shows nothing, but refresh still runs.
            override fun onEventRefillPlayMoneyUpdated(refillPlayMoneyResult: RefillPlayMoneyResult) {
                var status: String? = null
                var screenId: String? = null
                when (refillPlayMoneyResult.getStatus()) {
                    PYRPlayMoneyRefillStatus.PYRR_Succeeded -> {
                        status = LobbyTranslations.translate(
                            "TXTCLI_N0_play_chips_have_been_added__ELL", MoneyFormatter.formatAmount(
                                refillPlayMoneyResult.getRefillAmount(), Currency.PLAY, 0, 0
                            )
                        )
                        screenId = "sn.chips-reloaded"
                    }

                    PYRPlayMoneyRefillStatus.PYRR_AllowenceExceeded -> {
                        status =
                            LobbyTranslations.translate("TXTMOB_Reloading_of_play_chips_is_not_ELL")
                        screenId = "sn.gai.dontsend"
                    }

                    PYRPlayMoneyRefillStatus.PYRR_GreaterThanTarget -> {
                        status =
                            LobbyTranslations.translate("TXTMOB_Reloading_of_play_chips_is_not_ELL_1")
                        screenId = "sn.gai.dontsend"
                    }

                    else -> {}
                }
                if (status != null) {
                    showTopUpMessage(status, screenId)
                }
                refresh()
            }

            // Refreshing first means the button state is already updated behind the error dialog.
            override fun onEventRefillPlayMoneyError(error: Error) {
                refresh()
                showTopUpMessage(
                    error.getMessage(), "sn.chips-reloaded-error"
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (cashierDelegate != null) {
            cashierDelegate!!.destroy()
            cashierDelegate = null
        }
        // The timer holds this view and writes its text, so it is cancelled here rather than left
        // ticking.
        if (cooldownTimer != null) {
            cooldownTimer!!.cancel()
            cooldownTimer = null
        }
        setOnClickListener(null)
    }

    /**
     * Ticks each second for up to a year, recomputing the remaining wait from the result's next
     * refill stamp and the server time instead of using the countdown's own remainder.
     */
    private class CooldownTimer(
        millisecondsTillCooldownEnd: Long,
        millisecondsTillNextTick: Long,
        private val result: RefillPlayMoneyResult,
        private val view: RefillChipsButtonView
    ) : CountDownTimer(millisecondsTillCooldownEnd, millisecondsTillNextTick) {
        override fun onTick(millisUntilFinished: Long) {
            // For example a next refill stamp of 1005 against a server time of 1000 gives 5, which
            // is formatted into the label.
            var time = result.getNextRefillTimeStamp() - Configuration.getServerTime()
            if (time <= 1) {
                // cooldown is over: stop ticking and refresh the refill info a second later
                App.sHandler.postDelayed(Runnable {
                    refreshAfterCooldown(
                        view
                    )
                }, 1000L)
                this.cancel()
                // Clearing the view's reference lets the next refresh start a new timer if
                // cooldown still applies; the label is then drawn with time clamped to 1, so it
                // never shows zero or less.
                view.cooldownTimer = null
                time = 1
            }
            val time_label = TimeFormatUtils.formatDuration(time, true)
            val ftxt = LobbyTranslations.translate("TXTCLI_Collect_inX_N0", time_label)
            view.text = ftxt
        }

        override fun onFinish() {
        }

        companion object {
            /**
             * Requests fresh refill info but refreshes at once with the cached result; if that
             * still reports zero allowed, refresh starts a new timer.
             */
            private fun refreshAfterCooldown(view: RefillChipsButtonView) {
                MfCashier.requestRefillPlayMoneyInfo()
                view.refresh()
            }
        }
    }
}
