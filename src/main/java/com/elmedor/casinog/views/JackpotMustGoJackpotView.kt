/*
 * Shows one must-go jackpot tile (super, hourly or daily) and refreshes it each time bindData
 * receives new data. setJackpotType must be called first, because bindData reads the lateinit
 * jackpotType. Each bind parses the current and won times to decide whether the window is open,
 * meaning the period's jackpot is already won, and derives the hot flag from that. Those two flags
 * then drive the background, the blinking hot animation, the animated amount and, for non-super
 * types, either the next-seed text or a PayBeforeCountdown. The view owns the countdown and the
 * blink Runnable on App.sHandler, and stops both when it is detached.
 */
package com.elmedor.casinog.views

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.TransitionDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elmedor.R
import com.elmedor.CounterAnimator
import com.elmedor.ItemLayoutBinding
import com.elmedor.LicenseProfile
import com.elmedor.LobbyTranslations
import com.elmedor.MfLogger
import com.elmedor.TimeFormatUtils
import com.elmedor.casinog.App
import com.elmedor.casinog.models.JACKPOT
import com.elmedor.casinog.models.JACKPOT.DAILY
import com.elmedor.casinog.models.JACKPOT.HOURLY
import com.elmedor.casinog.models.JACKPOT.SUPER
import com.elmedor.casinog.models.MfJackpotMustGo
import com.elmedor.casinog.models.MfTime
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@SuppressLint("ViewConstructor")
class JackpotMustGoJackpotView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {
    /**
     * Must be set through setJackpotType before bindData runs, or the lateinit read in computeHot
     * throws.
     */
    private lateinit var jackpotType: JACKPOT
    /**
     * True when the current period's jackpot has already been won; recomputed on every bind and
     * read when choosing text, colour and background.
     */
    private var isWindowOpen = false
    private var isHot = false
    /**
     * Non-null while a countdown runs; updateJackpotText only starts a new one when this is null,
     * so repeated binds do not stack timers.
     */
    private var countDownTimer: CountDownTimer? = null
    internal val binding: ItemLayoutBinding? = ItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Acts as the "blink already running" marker in updateHotAnimation.
     */
    var hotTransition: TransitionDrawable? = null
    /**
     * Cleared after the first non-null bind, so the extra opening counter animation in
     * updateWinAmount plays only once.
     */
    var firstUpdate: Boolean = true

    /**
     * Reads the device clock in UTC, not the server time. Hot only during hours 19, 20 and 21 UTC,
     * because the upper bound 22 is excluded: 21:30 gives true and 22:00 gives false.
     */
    private fun isWithinDailyWindow(): Boolean {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("utc"))
        return if (isWindowOpen || !LicenseProfile.partner.isBackEnabled()) false
        else cal.get(Calendar.HOUR_OF_DAY) in 19 until 22
    }

    /**
     * Branches are tried in order and the first match wins; if either time is null the result is
     * false. Example: won on day 100 at 08:00, now day 100 at 15:00, so the hour 15 is below 21
     * and the second branch returns true. The third branch needs an hour strictly above 21, so it
     * only matches at 22 or 23.
     */
    private fun isDailyJackpotWon(timeWon: Calendar?, timeNow: Calendar?): Boolean {
        if (timeWon == null || timeNow == null) return false
        return when {
            timeWon.get(Calendar.MONTH) < timeNow.get(Calendar.MONTH) && timeNow.get(Calendar.HOUR_OF_DAY) >= RACE_END_HOUR -> true
            timeWon.get(Calendar.DAY_OF_YEAR) == timeNow.get(Calendar.DAY_OF_YEAR) && timeNow.get(Calendar.HOUR_OF_DAY) < RACE_START_HOUR -> true.also { MfLogger.infoLog(this, LogModule.MUST_GO_JACKPOT) { "was won today before new race started" } }
            timeWon.before(timeNow) && timeNow.get(Calendar.HOUR_OF_DAY) > RACE_START_HOUR -> true.also { MfLogger.infoLog(this, LogModule.MUST_GO_JACKPOT) { "was won yesterday after new race started" }}
            else -> false
        }
    }

    /**
     * Only the hour-of-day fields are compared, so the dates play no part: won at 14:05 and now
     * 14:50 gives true.
     */
    private fun isWonSameHour(timeWon: Calendar?, timeNow: Calendar?) =
            timeNow != null && timeWon != null && timeWon.get(Calendar.HOUR_OF_DAY) == timeNow.get(Calendar.HOUR_OF_DAY)

    /**
     * Reads isWindowOpen, so it must run after computeWindowOpen has updated that field.
     */
    private fun computeHot() =
            when (jackpotType) {
                SUPER -> false
                HOURLY -> !isWindowOpen
                DAILY -> isWithinDailyWindow()
            }

    private fun computeWindowOpen(type: JACKPOT, time: MfTime?): Boolean {
        // A null MfTime passes null strings to the parser for both times.
        val nowCalendar = TimeFormatUtils.INSTANCE.parseCalendar(time?.current, "yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val wonCalendar = TimeFormatUtils.INSTANCE.parseCalendar(time?.won, "yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return when (type) {
            SUPER -> false
            HOURLY -> isWonSameHour(wonCalendar, nowCalendar)
            DAILY ->   isDailyJackpotWon(wonCalendar, nowCalendar)
        }
    }

    /**
     * With the window open, shows the next seed amount and stops any countdown. Otherwise it
     * starts one countdown for the gap between target and current: target 20:00:00 and current
     * 19:15:30 give 2,670,000 ms.
     */
    private fun updateJackpotText(currencySymbol: String?, seedNextAmount: String?, time: MfTime?) {
        binding?.container?.visibility = View.VISIBLE
        if (isWindowOpen) {
            binding?.label3?.text = "${LobbyTranslations.translate("TXTMOB_Next_Jackpot")}: "
            binding?.label2?.text = "${currencySymbol}$seedNextAmount"
            binding?.icon1?.visibility = View.GONE
            countDownTimer?.cancel()
            countDownTimer = null
        } else if (countDownTimer == null) {
            val payBefore = TimeFormatUtils.INSTANCE.parseMillis(time?.target, "yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val now = TimeFormatUtils.INSTANCE.parseMillis(time?.current, "yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // A zero from either parse skips the countdown, and so does a target at or before the
            // current time.
            if (payBefore != 0L && now != 0L) {
                if (payBefore > now) countDownTimer = PayBeforeCountdown(payBefore - now, this).start()
            }
        }
    }

    /**
     * Won takes priority over hot, so a won and hot tile still gets the won background.
     */
    private fun pickBackground(isWon: Boolean, isHot: Boolean) =
        when {
            isWon -> R.drawable.m0
            isHot -> R.drawable.l0
            else -> R.drawable.k0
        }

    // Repeatedly flips the hot background transition while the jackpot is hot
    val hotAnimationTask: Runnable = object : Runnable {
        override fun run() {
            hotTransition?.reverseTransition(400)
            // Each run starts a 400 ms reverse transition and reposts itself 800 ms later, so
            // every flip is followed by a pause of about 400 ms.
            App.sHandler.postDelayed(this, 800)
        }
    }

    private fun updateHotAnimation() {
        if (isHot) {
            if (hotTransition == null) {
                // The safe cast yields null when the background is not a TransitionDrawable, and
                // the posted task then changes nothing.
                hotTransition = binding?.innerLayout?.background as? TransitionDrawable
                App.sHandler.post(hotAnimationTask)
            }
        } else {
            App.sHandler.removeCallbacks(hotAnimationTask)
            hotTransition = null
        }
    }

    /**
     * Uses the previous win amount while the window is open, and the current amount otherwise.
     * Values are multiplied by 100 and passed as Long; "1250.50" becomes 125050.
     */
    private fun updateWinAmount(prevWinAmount: String?, amount: String?, currency: String?) {
        if (binding != null) {
            val prevAmount = if (isWindowOpen) prevWinAmount else amount
            if(firstUpdate && prevAmount != null) {
                val prevAmountFontSize = if(prevAmount.toDouble() > 200) (prevAmount.toDouble() -200) else prevAmount.toDouble()
                val prevAnimationAmount = (prevAmountFontSize * 100).toLong()
                CounterAnimator.animateNumber(binding.label1, currency?:"", prevAnimationAmount, 14000) }
            // A null amount animates to 0.
            val amountDoubleFormated = if(prevAmount != null) (prevAmount.toDouble() * 100).toLong() else null
            CounterAnimator.animateNumber(binding.label1, currency?:"", amountDoubleFormated ?: 0, 14000)
            binding.label1.setTextColor(if (isWindowOpen) Color.WHITE else ContextCompat.getColor(context, R.color.n))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the blink that onDetachedFromWindow removed, when the view is reattached while
        // still hot.
        if (isHot) updateHotAnimation()
    }

    override fun onDetachedFromWindow() {
        // Nulling the timer lets the next bindData start a fresh countdown after reattachment.
        countDownTimer?.cancel()
        countDownTimer = null
        App.sHandler.removeCallbacks(hotAnimationTask)
        hotTransition = null
        super.onDetachedFromWindow()
    }

    fun setJackpotType(type: JACKPOT) {
        jackpotType = type
        // Applies the shared "must-go-jackpot-jackpots-style" style each time the type is set.
        StyleBinder.applyStyleObject(this, MfJson.asObject(StyleManager2.getInstance().getStyle("must-go-jackpot-jackpots-style")))
        binding?.icon2?.setImageResource(
            when (type) {
                SUPER -> R.drawable.P0
                HOURLY -> R.drawable.H
                DAILY -> R.drawable.t
            }
        )
    }

    fun bindData(data: MfJackpotMustGo?) {
        // A null payload changes nothing, and firstUpdate stays true.
        if(data != null){
        // Order matters: the hot flag depends on the window flag, and the background and animation
        // depend on both.
        isWindowOpen = computeWindowOpen(jackpotType, data.time)
        isHot = computeHot()

        binding?.label4?.visibility = if(isWindowOpen) View.VISIBLE else View.GONE

        binding?.innerLayout?.setBackgroundResource(pickBackground(isWindowOpen, isHot))
        updateHotAnimation()
        updateWinAmount(data.prevWinAmount, data.amount, data.currency)

        // Super jackpots get no countdown and no next-jackpot text.
        if (jackpotType != SUPER) updateJackpotText(data.currencySymbol, data.seedNextAmount, data.time)
        firstUpdate = false }
    }

    companion object {
        /**
         * Compared with >= in the month branch; RACE_START_HOUR is compared with < and with > in
         * isDailyJackpotWon.
         */
        const val RACE_END_HOUR: Int = 22
        const val RACE_START_HOUR:Int = 21
    }
}
