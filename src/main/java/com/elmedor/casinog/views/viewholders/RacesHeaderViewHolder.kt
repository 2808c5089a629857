/*
 * Binds the casino races header. At construction it applies the races_header style and decides
 * whether the lobby button shows. bind() then sets the logo, the terms text and their layout rules
 * from brand, theme and device type. The button opens the races lobby in the focused fragment
 * through MfActionFactory, and tapping the terms calls MfCasinoRacesProvider.checkTerms.
 * bindContent reads the button's visibility, so the init block must have run first, which
 * construction order ensures.
 */
package com.elmedor.casinog.views.viewholders

import android.view.View
import android.widget.RelativeLayout
import com.elmedor.BaseViewHolder
import com.elmedor.DisplayUtils
import com.elmedor.ResourceUtils
import com.elmedor.MfActionFactory
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.RacesHeaderBinding
import com.elmedor.ShowScreenAction
import com.elmedor.R
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.casinoraces.MfCasinoRacesProvider

class RacesHeaderViewHolder(view:View, isLobbyWidget:Boolean):BaseViewHolder(view) {
    private val binding:RacesHeaderBinding=RacesHeaderBinding.bind(view)

    init {
        StyleBinder.applyStyleObject(view,MfJson.asObject(StyleManager2.getInstance().getStyle(("races_header"))))
        MfLobbyService.getInstance().let {
            (it.hasCasinoRacesInNavigation() || it.isCasinoRacesInPokerLobbyMenu())
        }.also {hasRacesEntry->
            binding.racesLobbyButton.apply {
                // The lobby button shows only in the lobby widget when races have no other entry point
                visibility = if (!isLobbyWidget || hasRacesEntry) View.GONE else View.VISIBLE
                // A fresh show-screen JSON for the races lobby is built on each click and handed
                // to the action factory.
                setOnClickListener {
                    ShowScreenAction.buildShowScreenJson("sn.casinoraces.lobby")
                        .also { MfActionFactory.getInstance().handleAction(NavigatorFacade.getFragmentInFocus2(),it)}
                }
            }
        }
    }

    private fun getThemeSuffix():String= if(DisplayUtils.isDarkMode) "_dark" else ""

    private fun bindContent() {
        // The same params object is changed and reassigned. Rules added on one bind stay for later
        // binds; only END_OF is ever removed.
        val params = binding.racesTerms.layoutParams as RelativeLayout.LayoutParams
        (if (MfRAMService.getInstance().withVegasBrandingActive())
            "&ic_vegas_races_logo"
        else "&ic_casino_races_logo").plus(getThemeSuffix()).also {
            // The name gets the theme suffix; e.g. a non-Vegas brand in dark mode resolves
            // "&ic_casino_races_logo_dark".
            binding.racesLogo.setImageResource(ResourceUtils.resolveIconId(it))
        }
        if (DisplayUtils.isPhone) {
            if (binding.racesLobbyButton.visibility == View.VISIBLE) {
                params.addRule(RelativeLayout.START_OF,R.id.racesLobbyButton)
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_END)
            }
            binding.racesTerms.text=LobbyTranslations.translate("TXTMOB_TXC")
            // On phones, terms longer than 7 characters also sit after the logo. Shorter text
            // keeps only the button or parent-end rule.
            if (binding.racesTerms.text.length>7) {
                params.addRule(RelativeLayout.END_OF,R.id.racesLogo)
            } else {
                params.removeRule(RelativeLayout.END_OF)
            }
        } else {
            // Non-phone layouts always place the full terms text to the right of the logo.
            params.addRule(RelativeLayout.RIGHT_OF,R.id.racesLogo)
            binding.racesTerms.text=LobbyTranslations.translate("TXTCLI_Terms_X_Conditions")
        }
        // Assigning the params back makes the new rules take effect in the next layout.
        binding.racesTerms.layoutParams=params
        binding.racesTerms.setOnClickListener {onTermsClick(it)}
    }

    private fun onTermsClick(v:View?) {
        MfCasinoRacesProvider.checkTerms()
    }

    fun bind() {
        bindContent()
    }
}
