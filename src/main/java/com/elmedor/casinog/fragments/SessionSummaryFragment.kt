/*
 * Shows a summary of one session's balances and player limits, taken from a SessionStatus given to
 * the constructor, with controls to close it or open the history screen. onCreateView inflates and
 * styles the layout, onViewCreated fills it, and onSaveInstanceState copies every displayed text
 * into the bundle. When Android recreates the fragment through the no-argument constructor, status
 * is null, so onViewCreated refills the same views from that bundle instead of formatting data
 * again. The trigger and showCloseButtonExplicitly values decide whether a close button appears or
 * a tap on the content dismisses, and whether the history controls are shown.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.EventListener
import com.elmedor.DisplayUtils
import com.elmedor.LicenseProfile
import com.elmedor.MfActionFactory
import com.elmedor.NavigatorFacade
import com.elmedor.SessionSummaryBinding
import com.elmedor.ShowScreenAction
import com.elmedor.casinog.App
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpsrv.PYRLimitType
import com.elmedor.mpsrv.PYRRequestTrigger
import com.elmedor.mpsrv.SessionStatus
import com.elmedor.mpsrv.Translation

/**
 * Constructor values are kept only in fields and are not written to the fragment arguments, so
 * they exist only on the instance built through newInstance or this constructor.
 */
class SessionSummaryFragment(
    val status: SessionStatus?,
    val trigger: PYRRequestTrigger? = null,
    val showCloseButtonExplicitly: Boolean = false
) : BaseFragment() {

    /**
     * Non-null from onCreateView until onDestroyView; onSaveInstanceState and onViewCreated skip
     * their work while it is null.
     */
    var binding: SessionSummaryBinding? = null

    /**
     * Used when Android recreates the fragment: status and trigger are then null and
     * showCloseButtonExplicitly is false, so onViewCreated takes the bundle path and shows the
     * tap-to-dismiss layout without a close button.
     */
    constructor() : this(null)

    override fun gaiScreenName(): String = "sn.session-summary"

    override fun isTabBarVisible(): Boolean = false

    override fun createRamServiceModelDelegate(): EventListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The style object is looked up by name on each view creation and applied to the inflated
        // root view.
        val style = MfJson.asObject(
            StyleManager2.getInstance().getStyle("session_summary-style")
        )

        return SessionSummaryBinding.inflate(inflater, container, false).also {
            binding = it
            StyleBinder.applyStyleObject(it.rootView, style)
        }.rootView
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Each displayed text is stored as a string under its own key. These keys must match the
        // ones read in the restore branch of onViewCreated. Nothing is saved once the view is
        // gone.
        binding?.let { b ->
            outState.apply {
                putBoolean(
                    "current_session_info_view_visibility",
                    b.sessionInfo.contentLayout.visibility == View.VISIBLE
                )
                putString("info_amount_balance_text", b.sessionInfo.balanceAmount.text.toString())
                putString("info_amount_wagers_text", b.sessionInfo.wagersAmount.text.toString())
                putString("info_amount_win_text", b.sessionInfo.winAmount.text.toString())
                putString("info_amount_loss_text", b.sessionInfo.lossAmount.text.toString())
                putString("info_amount_win_loss_text", b.sessionInfo.winLossAmount.text.toString())
                putString("info_amount_daily_deposit_limits_text", b.limitsInfo.dailyDepositLimit.text.toString())
                putString("info_amount_weekly_deposit_limits_text", b.limitsInfo.weeklyDepositLimit.text.toString())
                putString("info_amount_monthly_deposit_limits_text", b.limitsInfo.monthlyDepositLimit.text.toString())
                putString("info_amount_daily_login_time_limits_text", b.limitsInfo.dailyLoginLimit.text.toString())
                putString("info_amount_weekly_login_time_limits_text", b.limitsInfo.weeklyLoginLimit.text.toString())
                putString("info_amount_monthly_login_time_limits_text", b.limitsInfo.monthlyLoginLimit.text.toString())
                putString("info_amount_withdrawal_limits_text", b.limitsInfo.withdrawalLimit.text.toString())
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bnd ->

            if (DisplayUtils.isTablet && NavigatorFacade.getFragmentInFocus2() !is MfLobbyMainFragment) {
                val padding = DisplayUtils.dpToPx(App.getContext(), 50f)
                bnd.contentContainer.setPadding(padding, padding, padding, padding)
            }

            // The limits section is hidden when the partner's isMobile() returns true, though its
            // texts are still filled below.
            bnd.limitsInfo.contentLayout.setVisibility(
                if (LicenseProfile.partner.isMobile()) View.GONE else View.VISIBLE
            )

            status?.apply {
                // When balances are not available, the session block is hidden and none of its
                // amounts are formatted.
                if (sessionStatusBalancesAvailable) {
                    bnd.sessionInfo.apply {
                        contentLayout.visibility = View.VISIBLE
                        balanceAmount.text = MoneyFormatter.formatAmount(
                            balance,
                            Currency.byCode(currency),
                            1
                        , 0)
                        wagersAmount.text = MoneyFormatter.formatAmount(
                            wager,
                            Currency.byCode(currency),
                            1
                        , 0)
                        winAmount.text = MoneyFormatter.formatAmount(
                            win,
                            Currency.byCode(currency),
                            1
                        , 0)
                        lossAmount.text = MoneyFormatter.formatAmount(
                            loss,
                            Currency.byCode(currency),
                            1
                        , 0)
                        // The net value is computed, not read: win 80 and loss 50 format the value
                        // 30, while win 20 and loss 50 format -30.
                        winLossAmount.text = MoneyFormatter.formatAmount(
                            win - loss,
                            Currency.byCode(currency),
                            1
                        , 0)
                    }
                } else {
                    bnd.sessionInfo.contentLayout.visibility = View.GONE
                }

                if (limits.size != 0) {
                    // Each limit entry fills the row that matches its type. A later entry of the
                    // same type overwrites an earlier one, and other types are ignored. Rows with
                    // no entry keep their layout text.
                    for (limitInfo in limits) {
                        val lb = bnd.limitsInfo
                        when (limitInfo.type) {
                            PYRLimitType.PYRLT_DailyDepositLimit -> lb.dailyDepositLimit.text = MoneyFormatter.formatAmount(
                                limitInfo.amount,
                                Currency.byCode(limitInfo.currency),
                                0
                            , 0)
                            PYRLimitType.PYRLT_WeeklyDepositLimit -> lb.weeklyDepositLimit.text = MoneyFormatter.formatAmount(
                                limitInfo.amount,
                                Currency.byCode(limitInfo.currency),
                                0
                            , 0)
                            PYRLimitType.PYRLT_MonthlyDepositLimit -> lb.monthlyDepositLimit.text = MoneyFormatter.formatAmount(
                                limitInfo.amount,
                                Currency.byCode(limitInfo.currency),
                                0
                            , 0)

                            // Login limits go into the hours text as the amount divided by 60; an
                            // amount of 120 shows 2.
                            PYRLimitType.PYRLT_DailyLoginLimit -> lb.dailyLoginLimit.text = Translation.translate(
                                "TXTCLI_N0_hours",
                                (limitInfo.amount / 60).toString()
                            )
                            PYRLimitType.PYRLT_WeeklyLoginLimit -> lb.weeklyLoginLimit.text = Translation.translate(
                                "TXTCLI_N0_hours",
                                (limitInfo.amount / 60).toString()
                            )
                            PYRLimitType.PYRLT_MonthlyLoginLimit -> lb.monthlyLoginLimit.text = Translation.translate(
                                "TXTCLI_N0_hours",
                                (limitInfo.amount / 60).toString()
                            )
                            // The withdrawal limit passes the same third formatter argument as the
                            // session amounts, unlike the three deposit limits.
                            PYRLimitType.PYRLT_AutoWithdrawalLimit -> lb.withdrawalLimit.text = MoneyFormatter.formatAmount(
                                limitInfo.amount,
                                Currency.byCode(limitInfo.currency),
                                1
                            , 0)
                            else -> {
                            }
                        }
                    }
                }
            } ?: run {
                // Reached only when status is null, because apply returns status itself; without a
                // saved bundle the views keep their layout defaults.
                savedInstanceState?.let { bundle ->
                    bnd.sessionInfo.apply {
                        contentLayout.visibility =
                            if (bundle.getBoolean("current_session_info_view_visibility", false))
                                View.VISIBLE else View.GONE
                        balanceAmount.text = bundle.getString("info_amount_balance_text", "")
                        wagersAmount.text = bundle.getString("info_amount_wagers_text", "")
                        winAmount.text = bundle.getString("info_amount_win_text", "")
                        lossAmount.text = bundle.getString("info_amount_loss_text", "")
                        winLossAmount.text = bundle.getString("info_amount_win_loss_text", "")
                    }
                    bnd.limitsInfo.let { lb ->
                        lb.dailyDepositLimit.text = bundle.getString("info_amount_daily_deposit_limits_text", "")
                        lb.weeklyDepositLimit.text = bundle.getString("info_amount_weekly_deposit_limits_text", "")
                        lb.monthlyDepositLimit.text = bundle.getString("info_amount_monthly_deposit_limits_text", "")
                        lb.dailyLoginLimit.text = bundle.getString("info_amount_daily_login_time_limits_text", "")
                        lb.weeklyLoginLimit.text = bundle.getString("info_amount_weekly_login_time_limits_text", "")
                        lb.monthlyLoginLimit.text = bundle.getString("info_amount_monthly_login_time_limits_text", "")
                        lb.withdrawalLimit.text = bundle.getString("info_amount_withdrawal_limits_text", "")
                    }
                }
            }

            // A login or logout trigger, or the explicit flag, shows a close button. Otherwise the
            // close button is hidden and a tap on the content container dismisses the screen.
            if (trigger === PYRRequestTrigger.PYRRTR_OnLogin ||
                trigger === PYRRequestTrigger.PYRRTR_OnLogout || showCloseButtonExplicitly
            ) {
                bnd.closeButton.apply {
                    visibility = View.VISIBLE
                    setOnClickListener { dismiss() }
                }
            } else {
                bnd.closeButton.visibility = View.GONE
                bnd.contentContainer.setOnClickListener { dismiss() }
            }

            bnd.historyButton.setOnClickListener { openHistory() }
            bnd.historyLink.setOnClickListener { openHistory() }

            // After a logout both the history button and the history link are hidden, even though
            // their listeners are already set.
            if (trigger === PYRRequestTrigger.PYRRTR_OnLogout) {
                bnd.historyButton.visibility = View.GONE
                bnd.historyLink.visibility = View.GONE
            }
        }
    }

    private fun openHistory() {
        // The summary is closed first. The history action is then built as JSON with the screen
        // name and a title key, and on tablets it asks for dialog presentation.
        dismiss()
        val historyAction = ShowScreenAction.buildShowScreenJson("sn.menu-history")
        historyAction.addProperty("title", "TXTCLI_History")
        if (DisplayUtils.isTablet) {
            historyAction.addProperty("mode", MfScreenNames.MfPresentationMode.DIALOG.id)
        }
        MfActionFactory.getInstance()
            .handleAction(null, historyAction)
    }

    fun dismiss() {
        NavigatorFacade.dismissFragmentAnimated(this, Navigator.AnimationType.SYMMETRIC)
    }

    override fun onBackPressed(): Boolean {
        // Dismisses this screen itself, then returns whatever the base class reports.
        dismiss()
        return super.onBackPressed()
    }

    companion object {

        @JvmStatic
        fun newInstance(
            status: SessionStatus,
            trigger: PYRRequestTrigger? = null,
            showCloseButtonExplicitly: Boolean = false
        ): SessionSummaryFragment {
            // Status is required here, unlike with the no-argument constructor, so a fragment made
            // this way always takes the formatting path in onViewCreated.
            return SessionSummaryFragment(status, trigger, showCloseButtonExplicitly)
        }
    }
}
