/*
 * Shows the details of one tournament and a single action button that registers, unregisters or
 * seats the user, all read from the shared TournamentManager state. The child
 * PokerTournamentDetailsFragment shows the details themselves, and this fragment handles the
 * button, image, info panel and menu. The tournament key lives in the fragment arguments, and
 * registerDelegates attaches a PlayerListDelegate for that key plus an MfPokerDelegate, whose
 * callbacks refresh the views through updateViews. Views are reached only through the nullable
 * binding, so callbacks that arrive while no view exists change nothing. The screen closes itself
 * when a table opens, when onResume finds the user logged out, or on logout while
 * RESET_TO_LOBBY_ON_LOGOUT is off.
 */
package com.elmedor.casinog.fragments

import android.graphics.drawable.Drawable
import com.elmedor.UiUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elmedor.AlertDialogs
import com.elmedor.AnalyticsTracker
import com.elmedor.R
import com.elmedor.DialogHelper
import androidx.core.content.res.ResourcesCompat
import com.elmedor.DisplayUtils
import com.elmedor.LobbyTranslations
import com.elmedor.MfActionFactory
import com.elmedor.NavigatorFacade
import com.elmedor.PlayerListDelegate
import com.elmedor.PokerLobbyManager
import com.elmedor.RegistrationAction
import com.elmedor.ShowScreenAction
import com.elmedor.TournamentDetailsWrapperBinding
import com.elmedor.TournamentManager
import com.elmedor.ViewUtils2
import com.elmedor.EventListener
import com.elmedor.casinog.fragments.lobby.PokerTournamentDetailsFragment
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mppoker.Error
import com.elmedor.mppoker.PKRBuyInRegErrorCode
import com.elmedor.mppoker.PKRGameItemType

class TournamentDetailsWrapperFragment : AbstractCollapsingToolbarFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every view access null-checks it, so
     * delegate callbacks that arrive without a view are ignored.
     */
    private var binding: TournamentDetailsWrapperBinding? = null
    private var tournamentDelegate: PlayerListDelegate? = null
    private var pokerDelegate: MfPokerDelegate? = null

    /**
     * Reset in onViewCreated and set by the first onInfoUpdated, so setupMenu runs once per
     * created view rather than on every info update.
     */
    var infoLoaded: Boolean = false

    private var icon: Drawable? = null

    override fun shouldClose(): Boolean {
        return true
    }

    /**
     * A fixed English label that is used only for analytics tracking. It mirrors the translated
     * text chosen in updateViews, so a registered user in DISABLED state is tracked as
     * "Unregister".
     */
    private val buttonLabel: String get() {
        val state = TournamentManager.actionState
        return when(state) {
            RegistrationAction.TAKE_YOUR_SEAT -> "Take your seat"
            RegistrationAction.UNREGISTER -> "Unregister"
            RegistrationAction.DISABLED -> if (TournamentManager.isUserRegistered) "Unregister" else "Register now"
            else -> "Register now"
        }
    }

    /**
     * Stored in the arguments Bundle rather than in a field, so it survives fragment recreation.
     * When arguments is null, reads return null and writes are dropped.
     */
    private var tournamentDesc: String?
        get() = arguments?.getString(ARG_TOURNAMENT_DESC)
        set(tournamentDescription) {
            arguments?.putString(ARG_TOURNAMENT_DESC, tournamentDescription)
        }

    fun updateViews() {
        val binding = this.binding
        if (binding != null) {
            // Only landscape or tablet layouts load and show the image. On a phone in portrait it
            // stays hidden and no image is loaded.
            if (!DisplayUtils.isLandscape && !DisplayUtils.isTablet) {
                binding.image.visibility = View.GONE
            } else {
                loadImage(TournamentManager.imageUrl)
                binding.image.visibility = View.VISIBLE
            }

            val state = TournamentManager.actionState
            // Only DISABLED turns the button off. Its text still follows registration, so a
            // registered user sees a disabled "Unregister" and anyone else sees a disabled
            // "Register now".
            binding.actionButton.isEnabled = state != RegistrationAction.DISABLED
            binding.actionButton.text = when(state) {
                RegistrationAction.TAKE_YOUR_SEAT -> LobbyTranslations.translate("TXTCLI_Take_Your_Seat")
                RegistrationAction.UNREGISTER -> LobbyTranslations.translate("TXTCLI_Unregister")
                RegistrationAction.DISABLED -> if (TournamentManager.isUserRegistered) LobbyTranslations.translate("TXTCLI_Unregister") else LobbyTranslations.translate("TXTCLI_Register_now")
                else -> LobbyTranslations.translate("TXTCLI_Register_now")
            }
        }
    }

    override fun shouldInflateMenu(): Boolean {
        // The menu appears only when poker game info exists for the selected tournament's group
        // name.
        return MfFeatureGate.hasPokerGameInfo(TournamentManager.groupName)
    }

    override fun applyStyle(contentView: View) {
        super.applyStyle(contentView)
        StyleBinder.applyStyleObject(contentView, StyleManager2.getJson("pkr-tournament-details-wrapper-style"))
        activity?.let {
            DisplayUtils.setNavigationBarColor(it, contentView, R.color.NAVIGATION_BAR, DisplayUtils.isDarkMode)
        }
    }

    override fun createRamServiceModelDelegate(): EventListener? =
        object : EventListener() {
            override fun onEventLogout() {
                // While the flag is on, this listener leaves the screen open on logout.
                if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
                    NavigatorFacade.dismissFragmentAnimated(this@TournamentDetailsWrapperFragment, Navigator.AnimationType.SYMMETRIC)
                }
            }
        }

    override fun getTitleText(): String = LobbyTranslations.translate("TXTCLI_Tournament")

    override val layout: Int
        get() = layoutId

    override fun getScreenOrientation(): FragmentDelegate.ScreenOrientation = if (DisplayUtils.isPortrait)
            FragmentDelegate.ScreenOrientation.PORTRAIT
        else
            FragmentDelegate.ScreenOrientation.LANDSCAPE

    /**
     * On tablets the screen uses the big dialog style; otherwise the superclass decides.
     */
    override fun getStyleName(): String? = if (DisplayUtils.isTablet) "@platform-screen-big-dialog" else super.getStyleName()

    override fun gaiScreenName(): String {
        return "sn.tournament.detail"
    }

    private val layoutId: Int = R.layout.TOURNAMENT_DETAILS_WRAPPER

    /**
     * Seating is checked before unregistering, so a user who could do both is seated. Otherwise
     * the button is disabled while buy-in info is requested, and the reply reaches
     * onBuyInInfoUpdated or onBuyInInfoError, both of which call updateViews to restore it. With
     * no tournament key, the button is re-enabled at once and an error dialog is shown.
     */
    private fun onActionClicked(view: View) {
        AnalyticsTracker.trackButton(buttonLabel)

        when {
            TournamentManager.canSitAtTable -> TournamentManager.sitAtTable()
            TournamentManager.canUnregister -> TournamentManager.unregister()
            else -> {
                view.isEnabled = false
                TournamentManager.requestBuyInInfo()
                if (TournamentManager.tournamentKey == null) {
                    view.isEnabled = true
                    DialogHelper.showErrorDialog(this)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The icon is loaded and tinted once per fragment instance, so it is kept when the view is
        // recreated.
        if (icon == null) {
            icon = ResourcesCompat.getDrawable(resources, R.drawable.DEFAULT_ICON, null)
            if (icon != null) {
                icon!!.setTint(UiUtils.getColorCompat(resources, R.color.ICON_TINT))
            }
        }

        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Binding must follow super.onCreateView because it wraps the view that the call returns.
        val binding = TournamentDetailsWrapperBinding.bind(view)
        this.binding = binding

        return view
    }

    override fun onDestroy() {
        // The lobby state is reset only when the current game handle is a sit-and-go. A null
        // handle fails the comparison and skips the reset.
        val gameHandle = PokerLobbyManager.getOrCreateGameHandle()
        if (gameHandle?.gameItemType == PKRGameItemType.PKRIT_SitAndGo)
            PokerLobbyManager.instance.resetState()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The binding is cleared before the superclass tears the view down, so later callbacks see
        // null and stop touching views.
        binding = null
        super.onDestroyView()
    }

    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        super.onFragmentFocusChanged(hasFocus)

        if (hasFocus) {
            // Regaining focus re-selects this screen's tournament in the shared TournamentManager,
            // whose state updateViews and the click handler read. The child is found by the tag
            // used when it was added in onViewCreated.
            TournamentManager.selectTournament(tournamentDesc)
            val fragment: Fragment? = childFragmentManager.findFragmentByTag("PokerTournamentDetailsFragment")
            if (fragment is PokerTournamentDetailsFragment) {
                fragment.fragmentWasHidden = true
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The login check repeats on every resume, so returning to the screen while logged out
        // closes it.
        if (!MfRAMService.getInstance().isLoggedIn) {
            NavigatorFacade.dismissFragmentAnimated(this, Navigator.AnimationType.SYMMETRIC)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        infoLoaded = false

        // True only on a phone in portrait. In that case the child gets partial details and the
        // info panel is hidden, while a tablet in portrait gets the full layout.
        val partialDetails = DisplayUtils.isPhone && !DisplayUtils.isLandscape
        val fragment = PokerTournamentDetailsFragment.newInstance("pkr-tournament-detail", "sn.tournament.detail", partialDetails, false)
        // The synchronous commit means the child can be found by its tag immediately. Each run of
        // onViewCreated adds a new child instance.
        childFragmentManager
            .beginTransaction()
            .add(R.id.CONTENT_CONTAINER, fragment, "PokerTournamentDetailsFragment")
            .commitNowAllowingStateLoss()

        binding?.infoPanel?.visibility = when {
            partialDetails -> View.GONE
            else -> View.VISIBLE
        }

        updateViews()

        // The click listener is attached after the first updateViews call has set the button's
        // enabled state and text.
        binding?.actionButton?.setOnClickListener(this::onActionClicked)
    }

    override fun onMenuItemAction() {
        // Opens the game-info screen modally for the tournament's group name, the same name
        // shouldInflateMenu checks.
        MfActionFactory.getInstance().handleAction(this, ShowScreenAction.buildShowScreenJsonWithParams("sn.poker-game-info", TournamentManager.groupName, MfScreenNames.MfPresentationMode.MODAL))
    }

    override fun registerDelegates() {
        super.registerDelegates()

        // The tournament delegate is created only when a key exists, and any old one is destroyed
        // first so just one listens. Without a key, only the poker delegate registers until
        // onOpenTournament supplies a key.
        tournamentDesc?.let { desc ->
            tournamentDelegate?.destroy()
            tournamentDelegate = object : PlayerListDelegate(desc) {
                override fun onBuyInInfoError(error: Error) {
                    // Buy-in errors are ignored when another fragment is currently shown.
                    if (NavigatorFacade.getCurrentFragment() !is TournamentDetailsWrapperFragment) return

                    // A multi-entry flight error asks for confirmation. Confirming repeats the
                    // request as multi-entry, and declining only refreshes the views so the button
                    // comes back.
                    if (error.code == PKRBuyInRegErrorCode.PKRBIREC_MultiEntryFlight.swigValue().toShort()) {
                        DialogHelper.showConfirmDialog(error.message, this@TournamentDetailsWrapperFragment,
                                { TournamentManager.requestBuyInInfoMultiEntry() },
                                { updateViews() })
                    } else {
                        updateViews()
                        AlertDialogs.showPkrError(error)
                    }
                }

                override fun onBuyInInfoUpdated(requestId: Long) {
                    if (NavigatorFacade.getCurrentFragment() !is TournamentDetailsWrapperFragment) return
                    // The refresh is deferred until this fragment is visible.
                    DialogHelper.runWhenVisible(this@TournamentDetailsWrapperFragment) { updateViews() }
                }

                override fun onRegisteredIn(requestId: Long) {
                    updateViews()
                }

                override fun onUnregistered(requestId: Long) {
                    updateViews()
                }

                override fun onInfoUpdated() {
                    updateViews()

                    if (!infoLoaded) {
                        infoLoaded = true
                        setupMenu()
                    }
                }

                override fun onStructureInfoUpdated() {
                    updateViews()
                }

                override fun onPlayerInfoUpdated() {
                    updateViews()
                }
            }
        }

        pokerDelegate?.destroy()
        pokerDelegate = object : MfPokerDelegate() {
            override fun onOpenTable(requestId: Long, desc: String) {
                NavigatorFacade.dismissFragmentDefault(this@TournamentDetailsWrapperFragment)
            }

            override fun onOpenTournament(requestId: Long, tournamentDescription: String) {
                // Only the first tournament description is adopted. Once one is set, later
                // openings are ignored and the delegates are not rebuilt.
                if (tournamentDesc == null) {
                    tournamentDesc = tournamentDescription
                    registerDelegates()
                    updateViews()
                }
            }
        }
    }

    /**
     * Both delegates are destroyed and nulled, so a following registerDelegates starts with none
     * attached.
     */
    override fun unregisterDelegates() {
        super.unregisterDelegates()

        tournamentDelegate?.destroy()
        tournamentDelegate = null

        pokerDelegate?.destroy()
        pokerDelegate = null
    }

    companion object {
        const val ARG_TOURNAMENT_DESC = "ARG_TOURNAMENT_DESC"

        /**
         * The current TournamentManager id and key are captured when the fragment is created. The
         * key may be null, in which case onOpenTournament fills it in later.
         */
        @JvmStatic
        fun newInstance(): TournamentDetailsWrapperFragment {
            val fragment = TournamentDetailsWrapperFragment()
            val args = Bundle()
            args.putString("ARG_CATEGORY_ID", TournamentManager.tournamentId.toString())
            args.putString(ARG_TOURNAMENT_DESC, TournamentManager.tournamentKey)
            args.putString("ARG_TITLE", LobbyTranslations.translate("TXTCLI_Tournament"))
            args.putBoolean("ARG_SHOW_IMAGE", true)

            fragment.arguments = args
            return fragment
        }
    }
}
