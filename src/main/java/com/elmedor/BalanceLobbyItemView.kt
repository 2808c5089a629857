/*
 * Lobby list row that shows the player's balance and animates it while the balance is low. bind
 * and three listeners all funnel into refreshBalance: one reacts to cashier balance updates, one
 * to lobby tab changes and one to poker play-money changes. refreshBalance writes the text through
 * updateBalanceText and picks one of two animations by build flavor. Both animations share
 * animatorSet, which is non-null while a low-balance animation is alive, so repeated low refreshes
 * start nothing new, and a refresh that is not low cancels and clears it. Restarts are posted to
 * App.sHandler with a delay and play only while the host fragment is visible.
 */
package com.elmedor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.MfLobbyMainFragment
import com.elmedor.casinog.models.LobbyItem
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfCashier
import com.elmedor.appupdate.MfCashierServiceDelegate
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.mf.poker.MfPokerSettingsDelegate
import com.elmedor.mpsrv.BalanceInfo
import java.util.Locale

class BalanceLobbyItemView(itemView: View, categoryTitle: String, fragment: Fragment?) :
    LobbyItemViewHolder(itemView, categoryTitle, fragment, true) {

    /**
     * This may be null when the layout lacks the view, so every use goes through a safe call.
     */
    private val balanceView: TextView? = itemView.findViewById(R.id.balanceText)

    /**
     * Holds the single running low-balance animation. Clearing it to null also turns any pending
     * restart into a no-op.
     */
    private var animatorSet: AnimatorSet? = null
    private val lobbyDelegate = LobbyTabListener()
    private val cashierDelegate2: CashierBalanceListener =
        CashierBalanceListener()

    /**
     * Created only when the RAM service reports poker support.
     */
    private val pokerDelegate: PokerSettingsListener? =
        if (MfRAMService.getInstance().isWithPoker) PokerSettingsListener() else null

    // Replays the attention animation only while the host fragment is on screen.
    private fun restartAnimation() {
        val fragment: Fragment? = this.fragment
        if (fragment?.isVisible == true) {
            animatorSet?.start()
        }
    }

    // While the real-money balance is low, alternates the balance text with the cashier caption.
    private fun pulseBalance(lowBalance: Boolean) {
        if (lowBalance) {
            // Example cycle: scaleY goes to 0.9 over 100 ms and back to 1 over 200 ms. On end,
            // while the real-money balance is still 99 or less, the text flips between caption and
            // balance, and the set reruns after 3 s, so the two texts alternate.
            if (animatorSet == null) {
                val set = AnimatorSet()

                val scaleDown: ObjectAnimator = ObjectAnimator.ofFloat(balanceView, "scaleY", 0.9f)
                scaleDown.duration = 100

                val scaleUp: ObjectAnimator = ObjectAnimator.ofFloat(balanceView, "scaleY", 1f)
                scaleUp.duration = 200

                set.playSequentially(scaleDown, scaleUp)
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // This reads the real-money balance even when the current tab shows play
                        // money.
                        val balance: Long = MfCashier.balanceEx.realMoneyBalance
                        if (balance <= 99) {
                            val caption: String
                            caption =
                                if (MfFeatureGate.isEnabledWithDefault("with_new_cashier_look", false)) {
                                    LobbyTranslations.cashier
                                } else {
                                    LobbyTranslations.cashier.uppercase(Locale.ROOT)
                                }
                            // Empty text becomes null so that it can never equal the caption.
                            val textViewText = if (StringUtils.isNonEmptyString(balanceView?.text)) {
                                balanceView?.text?.toString()
                            } else {
                                null
                            }
                            if (caption == textViewText) {
                                updateBalanceText()
                            } else {
                                balanceView?.text = caption
                            }
                            // No restart is posted once the balance rises above 99, so the pulse
                            // stops after showing the balance.
                            App.sHandler.postDelayed(Runnable { restartAnimation() }, 3000)
                        } else {
                            updateBalanceText()
                        }
                    }
                })
                set.start()
                animatorSet = set
            }
        } else {
            animatorSet?.let {
                // cancel also delivers onAnimationEnd, which may change the text or post a
                // restart. The restart finds animatorSet null and does nothing, and the
                // updateBalanceText call below overwrites any caption.
                it.cancel()
                animatorSet = null
            }
            balanceView?.scaleY = 1f
            updateBalanceText()
        }
    }

    private fun animateBalanceScale(lowBalance: Boolean) {
        // Poker variant: both axes scale to 1.2 over 100 ms and back to 1.0 over 200 ms. The set's
        // 1 s start delay also applies to every restart, so a cycle lasts about 3.3 s.
        if (lowBalance) {
            if (animatorSet == null) {
                val set = AnimatorSet()

                val scaleUp: ObjectAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(
                        balanceView,
                        PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.2f)
                    )
                val scaleDown: ObjectAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(
                        balanceView,
                        PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.0f)
                    )

                scaleUp.duration = 100
                scaleDown.duration = 200
                set.playSequentially(scaleUp, scaleDown)
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        App.sHandler.postDelayed(Runnable { restartAnimation() }, 2000)
                    }
                })
                set.startDelay = 1000
                set.start()

                animatorSet = set
            }
        } else {
            animatorSet?.let {
                it.cancel()
                animatorSet = null
            }

            balanceView?.scaleX = 1f
            balanceView?.scaleY = 1f
        }
    }

    private fun refreshBalance() {
        val balance: Long = updateBalanceText()
        // 99 or less counts as low for whichever balance the current tab shows.
        val isLowBalance = balance <= 99

        // On tablets showing the panic button, the text is updated but any running animation is
        // neither started nor cancelled.
        if (DisplayUtils.isTablet && PanicManager.isPanicButtonVisible()) {
            return
        }

        if (BuildFlavor.isPoker()) {
            animateBalanceScale(isLowBalance)
        } else {
            pulseBalance(isLowBalance)
        }
    }

    // Shows the balance of the current lobby tab and returns it.
    private fun updateBalanceText(): Long {
        val balanceInfo: BalanceInfo = MfCashier.balanceEx
        var isPlayMoney: Boolean = MfLobbyMainFragment.isCurrentTabPlayMoney()
        // Passing true for the second argument formats the real-money balance.
        balanceView?.text = MoneyFormatter.formatBalance(balanceInfo, !isPlayMoney)
        // With the new layout, the text before the first "." is enlarged 1.5 times; "12.50" shows
        // "12" larger. Without a ".", split.first() is the whole string, so all of it is enlarged.
        if (FeatureFlag.NEW_LAYOUT.on()) {
            val balanceSpannable = MoneyFormatter.formatBalance(balanceInfo, !isPlayMoney)
            val split = balanceSpannable.split(".")
            val spannable = SpannableString(balanceSpannable).apply {
                setSpan(
                    RelativeSizeSpan(1.5f),
                    0,
                    split.first().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            balanceView?.text = spannable
        }

        // The returned value feeds the low-balance check in refreshBalance.
        return if (isPlayMoney) {
            balanceInfo.playMoneyBalance
        } else {
            balanceInfo.realMoneyBalance
        }
    }

    /**
     * Every rebind refreshes the text and animation state, so a recycled row picks up the current
     * balance.
     */
    override fun bind(item: LobbyItem) {
        super.bind(item)
        refreshBalance()
    }

    private inner class CashierBalanceListener :
        MfCashierServiceDelegate() {
        override fun onEventBalanceUpdated(balanceInfo: BalanceInfo) {
            refreshBalance()
        }
    }

    private inner class LobbyTabListener : LobbyReloadListener() {
        override fun onLobbyTabChanged() {
            refreshBalance()
        }
    }

    private inner class PokerSettingsListener : MfPokerSettingsDelegate() {
        override fun onEventPlayMoneyLobbyChanged(playMoney: Boolean) {
            refreshBalance()
        }
    }

    companion object
}
