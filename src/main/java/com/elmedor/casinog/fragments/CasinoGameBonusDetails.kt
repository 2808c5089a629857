/*
 * Shows which bonus features a casino game has by showing or hiding four feature rows, using flags
 * read from a JSON argument. onCreateView inflates the binding. onViewCreated styles the view,
 * parses the "action-payload" argument into the four flags and then calls applyVisibility.
 * onDestroyView clears the binding. The info button hands control back to the parent
 * GamesDetailsFragment.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.elmedor.CasinoGameBonusBinding
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.FragmentDelegate

class CasinoGameBonusDetails : Fragment(), FragmentDelegate {
    /**
     * The flags start false and stay false when there is no payload, so the matching rows stay
     * hidden.
     */
    private var hasBonusRound = false
    private var hasFreeSpins = false
    private var hasMultiplier = false
    /**
     * Holds a value only between onCreateView and onDestroyView, so every use goes through a safe
     * call.
     */
    var binding: CasinoGameBonusBinding? = null
    private var hasWilds = false

    /**
     * Reads the flags, so it must run after the payload is parsed in onViewCreated; with a null
     * binding it does nothing.
     */
    private fun applyVisibility() {
        this.binding?.let { it ->
            it.freeSpinsView.visibility = if (this.hasFreeSpins) View.VISIBLE else View.GONE
            it.bonusRoundView.visibility = if (this.hasBonusRound) View.VISIBLE else View.GONE
            it.multiplierView.visibility = if (this.hasMultiplier) View.VISIBLE else View.GONE
            it.wildsView.visibility = if (this.hasWilds) View.VISIBLE else View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): CasinoGameBonusDetails {
            return CasinoGameBonusDetails()
        }
    }

    override fun getScreenName(): String {
        return "sn.casino.game.details"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false for attachToParent is required because the fragment manager adds the
        // returned root to the container itself.
        this.binding = CasinoGameBonusBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = StyleManager2.getInstance().getStyle("@game-detail-bonus-style")
        val style = MfJson.asObject(config)
        StyleBinder.applyStyleObject(view, style)
        // Without this argument all four flags keep their defaults, and each missing key falls
        // back to the false default passed to asBoolean.
        arguments?.getString("action-payload")?.let {
            val tmp = MfJson.parseObject(it)
            this.hasFreeSpins = MfJson.asBoolean(tmp.get("hasFreeSpins"), false)
            this.hasBonusRound = MfJson.asBoolean(tmp.get("hasBonusRound"), false)
            this.hasWilds = MfJson.asBoolean(tmp.get("hasWilds"), false)
            this.hasMultiplier = MfJson.asBoolean(tmp.get("hasMultiplier"), false)
        }
        this.binding?.let { ui ->
            ui.infoButton.setOnClickListener { onInfoButtonClicked(it) }
            this.applyVisibility()
        }
    }

    private fun onInfoButtonClicked(view: View) {
        // The cast throws if this fragment has no parent or the parent is another type, so it must
        // be added as a child of GamesDetailsFragment.
        val parent = this.parentFragment as GamesDetailsFragment
        parent.showCasinoInfo()
    }
}
