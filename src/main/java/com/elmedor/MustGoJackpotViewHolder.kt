/*
 * Shows must-go jackpot widgets inside a category list and keeps them current by polling a lobby
 * endpoint every 15 seconds while cached must_drop_games exist. onItemUpdated and setResumed post
 * MustGoPollRunnable on App.sHandler when not already polling. The runnable sets polling, sends
 * the request with a currency parameter and re-posts itself, and MustGoCallback binds the returned
 * pots and shows or hides the root view. Pausing or detaching removes the pending runnable and
 * clears polling, and currentCurrency is shared by every holder through the companion.
 */
package com.elmedor

import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.casinog.App
import com.elmedor.casinog.models.JACKPOT
import com.elmedor.casinog.models.JackpotMustGoResponse
import com.elmedor.casinog.models.JackpotMustGoResult
import com.elmedor.casinog.models.MfJackpotMustGo
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService

class MustGoJackpotViewHolder(
    view: View,
    private val identifier: String?,
    fragment: Fragment?
) :
    CategoryViewHolder(view, identifier, fragment), View.OnAttachStateChangeListener {

    companion object {
        /**
         * Currencies the request may carry; any other currentCurrency is sent as USD.
         */
        private val CURRENCIES =
            listOf<String?>("USD", "EUR", "GBP", "SEK")

        /**
         * Shared by all instances. It starts from the partner registry name and is replaced by
         * onItemUpdated with the first cached game's currency.
         */
        var currentCurrency: String? = LicenseProfile.partner.getRegistry()?.name
            private set
    }

    private val refreshEnabled = true
    /**
     * Set by the runnable when it runs and cleared on pause or detach; checked before posting so
     * that a running poll loop is not started again.
     */
    private var polling = false
    private val binding2: JackpotMustGoBinding
    /**
     * Reused across polls; each run overwrites its currency entry.
     */
    val requestParams: MutableMap<String, Any?> =
        LinkedHashMap<String, Any?>()
    private val pollRunnable: Runnable = MustGoPollRunnable()

    init {
        binding2 = JackpotMustGoBinding.bind(view)
        binding2.root.addOnAttachStateChangeListener(this)
        binding2.root.id = View.generateViewId()
        binding2.root.visibility = View.GONE
        // With isBackEnabled the three widgets show daily, hourly and super jackpots. Otherwise
        // the first is hidden and the other two show super and daily, matching the binding order
        // in MustGoCallback.
        if (LicenseProfile.partner.isBackEnabled()) {
            binding2.firstJackpot.setJackpotType(JACKPOT.DAILY)
            binding2.secondJackpot.setJackpotType(JACKPOT.HOURLY)
            binding2.thirdJackpot.setJackpotType(JACKPOT.SUPER)
        } else {
            binding2.firstJackpot.visibility = View.GONE
            binding2.secondJackpot.setJackpotType(JACKPOT.SUPER)
            binding2.thirdJackpot.setJackpotType(JACKPOT.DAILY)
        }
        binding2.headerView.setup()
    }

    override val isEmptyHidden: Boolean
        get() = refreshEnabled

    /**
     * Currency falls back to USD when the cache is empty or the first game has no currency, and
     * polling starts only when games exist.
     */
    override fun onItemUpdated(json: JsonObject, positionInCategory: Int) {
        super.onItemUpdated(json, positionInCategory)
        val games: List<*> =
            MfGameCache.getGamesList("must_drop_games")
        val info: CasinoGameInfo? = games.firstOrNull() as CasinoGameInfo?
        currentCurrency = info?.getCurrency()?.name ?: "USD"

        if (!games.isEmpty()) {
            if (!polling) {
                App.sHandler.post(pollRunnable)
            }
        }
    }

    /**
     * Attaching does nothing; polling restarts only through onItemUpdated or setResumed.
     */
    override fun onViewAttachedToWindow(v: View?) {
    }

    override fun onViewDetachedFromWindow(v: View?) {
        App.sHandler.removeCallbacks(pollRunnable)
        polling = false
    }

    override fun setResumed(isResumed: Boolean) {
        super.setResumed(isResumed)
        if (isResumed == false) {
            App.sHandler.removeCallbacks(pollRunnable)
            polling = false
        } else {
            if (!polling) {
                val games: List<*> =
                    MfGameCache.getGamesList("must_drop_games")
                if (!games.isEmpty()) {
                    App.sHandler.post(pollRunnable)
                }
            }
        }
    }

    // Requests the must-go jackpots and schedules itself again every 15 seconds
    private inner class MustGoPollRunnable : Runnable {
        override fun run() {
            polling = true
            val currency: String? =
                if (CURRENCIES.contains(currentCurrency)) currentCurrency else "USD"
            requestParams.set("currency", currency)
            GameLaunchManager.fetchLobbyConfig(
                MfLobbyService.getInstance().jackpotMustGoUrl,
                requestParams,
                MustGoCallback(this@MustGoJackpotViewHolder)
            )

            // Re-posts unconditionally, whatever the request outcome, so the loop runs until
            // removeCallbacks is called.
            App.sHandler.postDelayed(this, 15000L)
        }

        protected inner class MustGoCallback (private val holder: MustGoJackpotViewHolder) : RequestCallback {


            override fun callback(requestId: Any?, result: Any?, err: com.elmedor.mpsrv.Error?) {
                val binding: JackpotMustGoBinding = holder.binding2
                if (err == null && result != null && result is JsonObject) {
                    val response: JackpotMustGoResponse? = MfJson.fromJsonString(result.toString(), JackpotMustGoResponse::class.java)
                    var jackpotsData: JackpotMustGoResult? = null

                    if (response?.result != null) {
                        jackpotsData = response?.result?.jackpots
                    }

                    var pots: List<MfJackpotMustGo?>? = null

                    if (jackpotsData != null) {
                        pots = jackpotsData.pots
                    }

                    if (pots == null) {
                        pots = emptyList<MfJackpotMustGo?>()
                    }

                    // Three or more pots with isBackEnabled fill all three widgets by JACKPOT
                    // ordinal. Two or more pots in any other case fill the second and third
                    // widgets. Zero or one pot hides the root and shows a developer warning.
                    if (pots!!.size > 2 && LicenseProfile.partner.isBackEnabled()) {
                        binding.firstJackpot.bindData(pots.get(JACKPOT.DAILY.ordinal))
                        binding.secondJackpot.bindData(pots.get(JACKPOT.HOURLY.ordinal))
                        binding.thirdJackpot.bindData(pots.get(JACKPOT.SUPER.ordinal))
                        binding.root.visibility = View.VISIBLE
                    } else if (pots.size > 1) {
                        binding.secondJackpot.bindData(pots.get(JACKPOT.SUPER.ordinal))
                        binding.thirdJackpot.bindData(pots.get(JACKPOT.DAILY.ordinal))
                        binding.root.visibility = View.VISIBLE
                    } else {
                        binding.root.visibility = View.GONE

                        MessageBoxHelper.showDeveloperWarningFull(
                            "JackpotMustGo Jackpots response is empty - check what is the reason!",
                            JackpotMustGoBinding::class.java.simpleName + " / getJackpotMustGoJackpots() callback"
                        )
                    }
                } else {
                    // An error, or a result that is not a JsonObject, hides the whole view without
                    // a warning.
                    binding.root.visibility = View.GONE
                }
            }

        }


    }
}
