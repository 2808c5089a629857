/*
 * Counts down to the jackpot's pay-before time with a one-second tick, writing the remaining time
 * and the "must pay before" label into the owning tile's views.
 */
package com.elmedor.casinog.views

import android.os.CountDownTimer
import android.view.View
import com.elmedor.LobbyTranslations
import java.util.concurrent.TimeUnit

class PayBeforeCountdown(millisInFuture: Long, private val view: JackpotMustGoJackpotView)
    : CountDownTimer(millisInFuture, 1000) {

    /**
     * Nothing happens at zero, so the last tick's text stays on screen.
     */
    override fun onFinish() = Unit

    /**
     * Hours are not wrapped at 24: 90,061,000 ms shows as "25:01:01".
     */
    override fun onTick(millisUntilFinished: Long) {
        val hms = String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(
                        1
                ),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
        )
        view.binding?.icon1?.visibility = View.VISIBLE
        view.binding?.label3?.text = "${LobbyTranslations.translate("TXTMOB_Must_Pay_Before")} "
        view.binding?.label2?.text = hms
    }

}
