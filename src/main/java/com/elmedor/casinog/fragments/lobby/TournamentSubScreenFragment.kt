/*
 * Shows a tournament sub-screen with a single action button whose label, enabled state and click
 * behaviour come from TournamentManager. Settings come from the arguments bundle that newInstance
 * builds, and the tournament description is also written back there. When the view is created, the
 * fragment wires the button, refreshes it and registers two delegates. Their callbacks redraw rows
 * and refresh the button until onDestroyView destroys them. If no tournament description exists at
 * creation, the poker delegate adopts the first one reported by onOpenTournament and registers
 * again.
 */
package com.elmedor.casinog.fragments.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import com.elmedor.AlertDialogs
import com.elmedor.BlindStructureBinding
import com.elmedor.R
import com.elmedor.DialogHelper
import com.elmedor.DisplayUtils
import com.elmedor.NavigatorFacade
import com.elmedor.PlayerListDelegate
import com.elmedor.RegistrationAction
import com.elmedor.TournamentDetails2Binding
import com.elmedor.TournamentManager
import com.elmedor.LobbyTranslations
import com.elmedor.casinog.fragments.TournamentDetailsWrapperFragment
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mppoker.Error
import com.elmedor.mppoker.PKRBuyInRegErrorCode

open class TournamentSubScreenFragment : AbstractLobbyFragment() {
    private var tournamentDelegate: PlayerListDelegate? = null
    private var pokerDelegate: MfPokerDelegate? = null
    private var actionButton: Button? = null

    private var showRegisterButton = false

    /**
     * Backed by the arguments bundle, so a value set here is kept when the fragment is recreated.
     * The setter does nothing if arguments is null.
     */
    private var tournamentDesc: String?
        get() = arguments?.getString("ARG_TOURNAMENT_DESC")
        set(tournamentDescription) {
            arguments?.putString("ARG_TOURNAMENT_DESC", tournamentDescription)
        }

    /**
     * Tablets always get the big-dialog style. Phones keep the base class style.
     */
    override fun getStyleName(): String? {
        return if (DisplayUtils.isTablet)
            "@platform-screen-big-dialog"
        else
            super.getStyleName()
    }

    override fun hasDrawer(
        drawerType: FragmentDelegate.DrawerType?
    ): Boolean = false

    /**
     * The fallback name applies both when the key is absent and when arguments is null.
     */
    override fun gaiScreenName(): String =
        arguments?.getString(ARG_SCREEN_NAME, "sn.gai.dontsend")
            ?: "sn.gai.dontsend"

    /**
     * newInstance stores this with a "layout." prefix, so a payloadKey of "x" is returned as
     * "layout.x".
     */
    override fun getPayloadKey(): String =
        arguments?.getString(ARG_PAYLOAD_KEY, "")
            ?: ""

    override fun getScreenOrientation(): FragmentDelegate.ScreenOrientation =
        if (DisplayUtils.isPortrait)
            FragmentDelegate.ScreenOrientation.PORTRAIT
        else
            FragmentDelegate.ScreenOrientation.LANDSCAPE

    override fun getTitleText(): String? =
        MfScreenNames.getScreenTitle(gaiScreenName())

    override fun getStylesheetTag(): String =
        "pkr-tournament-details-style"

    override fun showLeftBackButton(): Boolean = true

    override fun isTabBarVisible(): Boolean = false

    /**
     * Returns the enclosing wrapper when the parent is of that type, otherwise this fragment
     * itself.
     */
    fun getContainerFragment(): Fragment =
        parentFragment as? TournamentDetailsWrapperFragment ?: this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read here so the flag is set before onViewCreated and updateButton use it. It defaults
        // to true when arguments or the key is missing.
        showRegisterButton = arguments?.getBoolean(ARG_SHOW_REGISTER_BUTTON, true) ?: true
    }

    override fun applyStyle(view: View) {
        super.applyStyle(view)
        // Screen-specific stylesheet values are applied after the base styling, so they take
        // precedence where both set the same property.
        val style = StyleManager2.getInstance()
            .getStyle(getStylesheetTag())
        StyleBinder.applyStyleObject(view, MfJson.asObject(style))

        // The navigation bar colour is only set while the fragment is attached to an activity.
        activity?.let {
            DisplayUtils.setNavigationBarColor(
                it,
                view,
                R.color.NAVIGATION_BAR,
                DisplayUtils.isDarkMode
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = if (this is BlindStructureFragment) {
        BlindStructureBinding.inflate(inflater, container, false).apply {
            // The explicit qualifier is needed because inside apply, the bare name refers to the
            // binding's own property.
            this@TournamentSubScreenFragment.actionButton = actionButton
        }.root
    } else {
        TournamentDetails2Binding.inflate(inflater, container, false).apply {
            this@TournamentSubScreenFragment.actionButton = actionButton
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the button hidden, no listener is attached. updateButton then sets it to GONE.
        if (showRegisterButton) {
            actionButton?.setOnClickListener { v ->
                onActionClick(
                    fragment = this@TournamentSubScreenFragment,
                    view = v
                )
            }
        }

        updateButton()

        registerDelegates()
    }

    /**
     * Branches are checked in order: seating beats unregistering, and buying in is the fallback.
     */
    private fun onActionClick(
        fragment: TournamentSubScreenFragment,
        view: View
    ) {
        when {
            TournamentManager.canSitAtTable -> {
                TournamentManager.sitAtTable()
            }
            TournamentManager.canUnregister -> {
                TournamentManager.unregister()
            }
            else -> {
                // Disabled to block repeated buy-in requests. It stays disabled until a delegate
                // callback calls updateButton, which re-enables it according to actionState.
                view.isEnabled = false
                TournamentManager.requestBuyInInfo()
                // With no tournament key right after the request, no buy-in callback follows, so
                // the button is re-enabled here and an error dialog is shown.
                if (TournamentManager.tournamentKey == null) {
                    view.isEnabled = true
                    DialogHelper.showErrorDialog(fragment)
                }
            }
        }
    }

    fun updateButton() {
        actionButton?.let {
            if (!showRegisterButton) {
                it.visibility = View.GONE
                return
            }

            val actionState = TournamentManager.actionState
            // Only DISABLED turns the button off. Every other state leaves it clickable.
            it.isEnabled = actionState != RegistrationAction.DISABLED

            it.text = when (actionState) {
                RegistrationAction.TAKE_YOUR_SEAT -> LobbyTranslations.translate(
                    "TXTCLI_Take_Your_Seat"
                )
                RegistrationAction.UNREGISTER -> LobbyTranslations.translate(
                    "TXTCLI_Unregister"
                )
                // A disabled button still shows a meaningful label. A registered user sees
                // "Unregister" and anyone else sees "Register now".
                RegistrationAction.DISABLED -> if (TournamentManager.isUserRegistered) {
                    LobbyTranslations.translate(
                        "TXTCLI_Unregister"
                    )
                } else {
                    LobbyTranslations.translate(
                        "TXTCLI_Register_now"
                    )
                }
                else -> LobbyTranslations.translate(
                    "TXTCLI_Register_now"
                )
            }
        }
    }

    /**
     * Delegates are destroyed before the view goes away so their callbacks stop touching a view
     * that no longer exists. Clearing actionButton drops the reference to the old view.
     */
    override fun onDestroyView() {
        tournamentDelegate?.destroy()
        tournamentDelegate = null

        pokerDelegate?.destroy()
        pokerDelegate = null

        actionButton = null

        super.onDestroyView()
    }

    override fun onLogout() {
        super.onLogout()

        NavigatorFacade.dismissFragment(
            this,
            Navigator.AnimationType.FADE_IN_OUT
        )
    }

    /**
     * Runs again from onOpenTournament, so each existing delegate is destroyed before its
     * replacement is created, which prevents duplicate callbacks.
     */
    private fun registerDelegates() {
        // The player-list delegate can only be built once a tournament description is known.
        tournamentDesc?.let {
            tournamentDelegate?.destroy()
            tournamentDelegate = object : PlayerListDelegate(it) {
                override fun onRegisteredIn(requestId: Long) {
                    redrawRows(true)
                    updateButton()
                }

                override fun onUnregistered(requestId: Long) {
                    redrawRows(true)
                    updateButton()
                }

                override fun onInfoUpdated() {
                    redrawRows(true)
                    updateButton()
                }

                override fun onStructureInfoUpdated() {
                    redrawRows(true)
                    updateButton()
                }

                override fun onPlayerInfoUpdated() {
                    redrawRows(true)
                    updateButton()
                }

                override fun onBuyInInfoUpdated(requestId: Long) {
                    // Reacts only while the navigator's current fragment is this type, and the
                    // redraw waits until the fragment is visible.
                    if (NavigatorFacade.getCurrentFragment() !is TournamentSubScreenFragment) {
                        return
                    }

                    val fragment = this@TournamentSubScreenFragment
                    DialogHelper.runWhenVisible(fragment) {
                        fragment.redrawRows(true)
                        fragment.updateButton()
                    }
                }

                override fun onBuyInInfoError(error: Error) {
                    if (NavigatorFacade.getCurrentFragment() !is TournamentSubScreenFragment) {
                        return
                    }

                    val code = error.code
                    // The multi-entry flight code is compared as a short. The dialog's confirm
                    // action requests a multi-entry buy-in, and its other action restores the
                    // button.
                    if (code == PKRBuyInRegErrorCode.PKRBIREC_MultiEntryFlight.swigValue().toShort()) {
                        val message = error.message

                        val screen = this@TournamentSubScreenFragment
                        DialogHelper.showConfirmDialog(
                            message,
                            screen,
                            { TournamentManager.requestBuyInInfoMultiEntry() },
                            { screen.updateButton() }
                        )
                    } else {
                        // Refreshing first re-enables the button that onActionClick disabled, then
                        // the error is shown.
                        updateButton()
                        AlertDialogs.showPkrError(error)
                    }
                }
            }
        }

        pokerDelegate?.destroy()
        // The buy-in, game-closed and info callbacks refresh only while no tournament description
        // is known. After that, the player-list delegate handles refreshes.
        pokerDelegate = object : MfPokerDelegate() {
            override fun onBuyIn(requestId: Long, message: String) {
                if (tournamentDesc == null) {
                    redrawRows(true)
                    updateButton()
                }
            }

            // Only the first reported description is adopted. Storing it and calling
            // registerDelegates creates the player-list delegate and replaces this poker delegate
            // with a new one.
            override fun onOpenTournament(requestId: Long, tournamentDesc: String) {
                if (this@TournamentSubScreenFragment.tournamentDesc == null) {
                    this@TournamentSubScreenFragment.tournamentDesc = tournamentDesc
                    registerDelegates()
                    updateButton()
                }
            }

            override fun onGameClosed(gameId: Long) {
                if (tournamentDesc == null) {
                    redrawRows(true)
                    updateButton()
                }
            }

            override fun onInfoUpdated(cachedError: Error?) {
                if (tournamentDesc == null) {
                    redrawRows(true)
                    updateButton()
                }
            }

            // Opening a table dismisses the parent fragment when there is one, otherwise this
            // fragment.
            override fun onOpenTable(requestId: Long, tableDesc: String) {
                parentFragment?.let {
                    NavigatorFacade.dismissFragment(it)
                } ?: run {
                    NavigatorFacade.dismissFragment(this@TournamentSubScreenFragment)
                }
            }
        }
    }

    companion object {
        const val ARG_PAYLOAD_KEY = "payload_key"
        const val ARG_SCREEN_NAME = "screen_name"
        const val ARG_SHOW_REGISTER_BUTTON = "showRegisterButton"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            payloadKey: String,
            screenName: String,
            showRegisterButton: Boolean = true,
            showOverlay: Boolean = true
        ): TournamentSubScreenFragment {
            val fragment = TournamentSubScreenFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_PAYLOAD_KEY, "layout.$payloadKey")
                putString(ARG_SCREEN_NAME, screenName)
                putString(
                    "ARG_TOURNAMENT_DESC",
                    TournamentManager.tournamentKey
                )
                putBoolean(ARG_SHOW_REGISTER_BUTTON, showRegisterButton)
                putBoolean("ARG_SHOW_OVERLAY", showOverlay)
                putBoolean("ARG_SHOW_MAINTENANCE", showRegisterButton)
                putBoolean("secondary", true)
            }

            return fragment
        }
    }
}
