/*
 * Hosts the in-play screen of a tournament: tabs for in-play, players and prizes, a register
 * button, and a maintenance overlay. After the view is inflated, onViewCreated wires the tabs and
 * button, then creates three listener delegates. The player-list delegate sends buy-in,
 * registration and error events back into dialogs and updateRegisterButton. The lobby delegate
 * shows or hides the overlay from the service's aux state. Every delegate is destroyed, and the
 * binding released, in onDestroyView. The register button's label and enabled state always come
 * from TournamentManager.actionState, never from the click itself.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elmedor.AlertDialogs
import com.elmedor.DialogHelper
import com.elmedor.DisplayUtils
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elmedor.MfActionFactory
import com.elmedor.LobbyReloadListener
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.PlayerListDelegate
import com.elmedor.RegistrationAction
import com.elmedor.ShowScreenAction
import com.elmedor.TournamentInPlayRootBinding
import com.elmedor.TournamentManager
import com.elmedor.casinog.fragments.lobby.TournamentSubScreenFragment
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mppoker.PKRBuyInRegErrorCode
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.Navigator

class MfTournamentInPlayRootFragment : BaseNavigationBarFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every reader goes through a null
     * check, so late callbacks change no view.
     */
    private var binding: TournamentInPlayRootBinding? = null

    /**
     * Created only when the register button is shown and a tournament key was stored in the
     * arguments, so it may stay null for the whole view lifetime.
     */
    private var providerDelegate: PlayerListDelegate? = null
    private var pokerDelegate: MfPokerDelegate? = null
    private var auxStateDelegate: LobbyReloadListener? = null

    /**
     * Phones, and any case where the focused fragment is an MfGameRootFragment, keep the base
     * style; on a tablet otherwise the screen takes the big-dialog style.
     */
    override fun getStyleName(): String? =
        if (!DisplayUtils.isTablet || NavigatorFacade.getFragmentInFocus2() is MfGameRootFragment) {
            super.getStyleName()
        } else {
            "@platform-screen-big-dialog"
        }

    override fun gaiScreenName(): String {
        return if (DisplayUtils.isLandscape) {
            "sn.tournament.inplayvertical"
        } else {
            "sn.tournament.inplayhorizontal"
        }
    }

    override fun getScreenOrientation(): FragmentDelegate.ScreenOrientation {
        return if (DisplayUtils.isLandscape) {
            FragmentDelegate.ScreenOrientation.PORTRAIT
        } else {
            FragmentDelegate.ScreenOrientation.LANDSCAPE
        }
    }

    override fun showLeftBackButton(): Boolean = true
    override fun getTitleText(): String? =
        MfScreenNames.getScreenTitle(gaiScreenName())

    /**
     * A missing key counts as true, but a missing arguments bundle gives false.
     */
    private fun shouldShowRegisterButton(): Boolean =
        arguments?.getBoolean(ARG_SHOW_REGISTRATION_BUTTON, true) ?: false

    private fun getTournamentDesc(): String? {
        return arguments?.getString(ARG_TOURNAMENT_DESC)
    }

    /**
     * Unlike shouldShowRegisterButton, this one also gives true when there is no arguments bundle.
     */
    private fun shouldShowMaintenance(): Boolean =
        arguments?.getBoolean(ARG_SHOW_MAINTENANCE, true) ?: true

    /**
     * Must run after binding is set, because updateRegisterButton returns at once while binding is
     * null.
     */
    private fun createProviderDelegate() {
        if (shouldShowRegisterButton()) {
            updateRegisterButton()
            getTournamentDesc()?.let { tournamentDesc ->
                providerDelegate =
                    object : PlayerListDelegate(tournamentDesc) {
                        override fun onBuyInInfoError(error: com.elmedor.mppoker.Error) {
                            // Error dialogs appear only while this screen is the current fragment;
                            // otherwise the error is dropped and the button is not refreshed.
                            if (NavigatorFacade.getCurrentFragment() !is MfTournamentInPlayRootFragment) {
                                return
                            }
                            // A multi-entry flight error asks the player to confirm; confirming
                            // repeats the buy-in request as a multi-entry request, and declining
                            // only refreshes the button.
                            if (error.code == PKRBuyInRegErrorCode.PKRBIREC_MultiEntryFlight.swigValue().toShort()) {
                                DialogHelper.showConfirmDialog(
                                    error.message,
                                    this@MfTournamentInPlayRootFragment,
                                    {
                                        TournamentManager.requestBuyInInfoMultiEntry()
                                    },
                                    {
                                        updateRegisterButton()
                                    })
                            } else {
                                AlertDialogs.showPkrError(error)
                                updateRegisterButton()
                            }
                        }

                        override fun onRegisteredIn(requestId: Long) {
                            updateRegisterButton()
                        }

                        override fun onUnregistered(requestId: Long) {
                            updateRegisterButton()
                        }

                        // A non-blank pre-registration message must be confirmed before the buy-in
                        // screen opens; with none, the buy-in screen opens straight away.
                        override fun onBuyInInfoUpdated(requestId: Long) {
                            val preRegMessage = TournamentManager.preRegMessage
                            if (!preRegMessage.isNullOrBlank()) {
                                DialogHelper.showConfirmDialog(
                                    preRegMessage,
                                    this@MfTournamentInPlayRootFragment,
                                    {
                                        showBuyInDialog()
                                        updateRegisterButton()
                                    },
                                    {
                                        updateRegisterButton()
                                    }
                                )
                            } else {
                                updateRegisterButton()
                                showBuyInDialog()
                            }
                        }
                    }
            }
        }
        // Created on every view, whatever the arguments; opening a table dismisses this screen.
        pokerDelegate =
            object : MfPokerDelegate() {
                override fun onOpenTable(requestId: Long, tableDesc: String) {
                    NavigatorFacade.dismissFragmentDefault(this@MfTournamentInPlayRootFragment)
                }
            }
        // Only states 3 and 1 change the overlay, and only when maintenance display is allowed;
        // any other value leaves its visibility as it was.
        auxStateDelegate = object : LobbyReloadListener() {
            override fun onAuxStateUpdated() {
                val auxState = MfLobbyService.getInstance().auxState
                // State 3 shows the maintenance overlay, state 1 hides it
                when (auxState) {
                    3 -> {
                        if (shouldShowMaintenance()) {
                            binding?.let {
                                it.maintenance?.let { secondary ->
                                    secondary.maintenanceView.visibility = View.VISIBLE
                                    secondary.maintenanceView.bringToFront()
                                }
                            }
                        }
                    }
                    1 -> {
                        if (shouldShowMaintenance()) {
                            binding?.let {
                                it.maintenance?.let { secondary ->
                                    secondary.maintenanceView.visibility = View.GONE
                                    secondary.maintenanceView.bringToFront()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showBuyInDialog() {
        MfActionFactory.getInstance().handleAction(
            this,
            ShowScreenAction.buildShowScreenJsonWithParams(
                "sn.buyin-tourn",
                null,
                MfScreenNames.MfPresentationMode.DIALOG
            )
        )
    }

    /**
     * Re-enables the button after a click disabled it, since isEnabled is set again from
     * actionState. Any state not listed falls back to the register label.
     */
    private fun updateRegisterButton() {
        val registerButton = binding?.registerButton ?: return
        val actionState = TournamentManager.actionState
        registerButton.isEnabled = actionState != RegistrationAction.DISABLED

        val name = when (actionState) {
            RegistrationAction.TAKE_YOUR_SEAT ->
                LobbyTranslations.translate("TXTCLI_Take_Your_Seat")
            RegistrationAction.UNREGISTER ->
                LobbyTranslations.translate("TXTCLI_Unregister")
            // With a DISABLED state and a registered user, the button reads as unregister but
            // cannot be pressed; an unregistered user sees a disabled register label.
            RegistrationAction.DISABLED -> {
                if (TournamentManager.isUserRegistered) {
                    LobbyTranslations.translate("TXTCLI_Unregister")
                } else {
                    LobbyTranslations.translate("TXTCLI_Register_now")
                }
            }
            else -> LobbyTranslations.translate("TXTCLI_Register_now")
        }
        registerButton.text = name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TournamentInPlayRootBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            val fragment = this
            it.maintenance.let { secondary ->
                secondary.messageText.text =
                    StringUtils.nullToEmpty(LobbyTranslations.translate("TXTMOB_Our_Servers_are_currently_unde_ELL"))
                secondary.maintenanceView.visibility = View.GONE
            }
            it.registerButton.let { button ->
                button.visibility = if (shouldShowRegisterButton()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Passes this fragment and the clicked view to the companion handler, which may
                // disable that view until a callback refreshes it.
                button.setOnClickListener { onRegisterButtonClick(fragment, it) }
            }
            // The adapter has to be set before the mediator attaches, since
            // TabLayoutMediator.attach throws when the pager has no adapter.
            it.viewPager.adapter = InPlayTabsAdapter(this)

            TabLayoutMediator(it.tabLayout, it.viewPager, ::setTabTitle).attach()
        }

        // Delegates are built only after the button and tabs exist; styling is applied last, to
        // the finished root view.
        createProviderDelegate()
        binding?.let {
            applyStyle(it.root)
        }
    }

    override fun applyStyle(view: View) {
        super.applyStyle(view)
        StyleBinder.applyStyleObject(
            view,
            MfJson.asObject(StyleManager2.getInstance().getStyle("poker-tournament-inplay-root-style"))
        )
    }

    override fun onLogout() {
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null)
    }

    /**
     * Each delegate is destroyed and dropped before the binding is cleared, so a fresh set is
     * built on the next onViewCreated.
     */
    override fun onDestroyView() {
        providerDelegate?.destroy()
        providerDelegate = null

        pokerDelegate?.destroy()
        pokerDelegate = null
        auxStateDelegate?.destroy()
        auxStateDelegate = null

        binding = null
        super.onDestroyView()
    }

    /**
     * The tab count depends on two feature flags: one tab with both off, up to three with both on;
     * createFragment and setTabTitle must use the same position mapping.
     */
    private class InPlayTabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            var count = 1
            if (FeatureFlag.POKER_IN_PLAY_PRIZES_VISIBLE.on()) count++
            if (FeatureFlag.POKER_IN_PLAY_LEADERBOARD_VISIBLE.on()) count++
            return count
        }

        /**
         * Worked case: prizes on, leaderboard off gives two tabs, and position 1 becomes the
         * prizes screen. Both on gives players at 1 and prizes at 2.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                TAB_ONE -> MfTournamentInPlayFragment.newInstance()
                TAB_TWO -> if (FeatureFlag.POKER_IN_PLAY_LEADERBOARD_VISIBLE.on()) {
                    MfTournamentInPlayPlayersFragment.newInstance()
                } else {
                    TournamentSubScreenFragment.newInstance(
                        if (DisplayUtils.isLandscape) "pkr-tournament-prizes" else "pkr-tournament-prizes-land",
                        "sn.tournament.prizes",
                        false)
                }
                TAB_THREE -> TournamentSubScreenFragment.newInstance(
                    if (DisplayUtils.isLandscape) "pkr-tournament-prizes" else "pkr-tournament-prizes-land",
                    "sn.tournament.prizes",
                     false)
                else -> TournamentSubScreenFragment.newInstance(
                    if (DisplayUtils.isLandscape) "pkr-tournament-prizes" else "pkr-tournament-prizes-land",
                    "sn.tournament.prizes",
                    false)
            }
        }
    }

    companion object {

        const val TAB_ONE = 0
        const val TAB_TWO = 1
        const val TAB_THREE = 2

        private const val ARG_TOURNAMENT_DESC = "ARG_TOURNAMENT_DESC"
        private const val ARG_SHOW_REGISTRATION_BUTTON = "showRegisterButton"
        private const val ARG_SHOW_MAINTENANCE = "ARG_SHOW_MAINTENANCE"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            showRegisterButton: Boolean = true
        ): MfTournamentInPlayRootFragment {
            val args = Bundle()
            args.putBoolean("secondary", true)
            args.putString(ARG_TOURNAMENT_DESC, TournamentManager.tournamentKey)
            args.putBoolean(ARG_SHOW_REGISTRATION_BUTTON, showRegisterButton)
            // Maintenance display reuses the register-button flag, so passing false hides both the
            // button and the overlay.
            args.putBoolean(ARG_SHOW_MAINTENANCE, showRegisterButton)
            val fragment = MfTournamentInPlayRootFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * The order decides the action: taking a seat wins over unregistering, and a buy-in
         * request is the fallback.
         */
        private fun onRegisterButtonClick(fragment: MfTournamentInPlayRootFragment, view: View) {
            if (TournamentManager.canSitAtTable) {
                TournamentManager.sitAtTable()
            } else if (TournamentManager.canUnregister) {
                TournamentManager.unregister()
            } else {
                // Disabled until onBuyInInfoUpdated or onBuyInInfoError calls
                // updateRegisterButton, which recomputes isEnabled.
                view.isEnabled = false
                TournamentManager.requestBuyInInfo()
                // With no tournament key the request cannot be matched to a tournament, so the
                // button is re-enabled at once and an error dialog is shown.
                if (TournamentManager.tournamentKey == null) {
                    view.isEnabled = true
                    DialogHelper.showErrorDialog(fragment)
                }
            }
        }

        /**
         * Uses the same flag test as createFragment, so position 1 is titled players or prizes to
         * match its page; positions outside the three constants get an empty title.
         */
        private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
            tab.text = when (position) {
                TAB_ONE -> LobbyTranslations.translate("TXTCLI_In_Play")
                TAB_TWO -> LobbyTranslations.translate(
                    if (FeatureFlag.POKER_IN_PLAY_LEADERBOARD_VISIBLE.on()) {
                        "TXTCLI_Players"
                    } else {
                        "TXTCLI_Prizes"
                    }
                )
                TAB_THREE -> LobbyTranslations.translate("TXTCLI_Prizes")
                else -> ""
            }
        }

    }
}
