/*
 * Shows a poker tournament's detail screen: a row list taken from the lobby layout under the
 * payload key, filtered to rows marked visible, plus a register button whose label and enabled
 * state follow TournamentManager's action state. Arguments written by newInstance decide which
 * parts appear (register button, overlay, maintenance panel) and carry the tournament description.
 * onViewCreated styles the header, wires the button, registers three listener objects and draws
 * the rows. Those listeners then call redrawRows and updateRegisterButton as tournament, buy-in
 * and lobby events arrive. onDestroyView destroys the listeners and drops the binding, so view
 * access goes through the nullable binding.
 */
package com.elmedor.casinog.fragments.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.elmedor.AlertDialogs
import com.elmedor.DialogHelper
import com.elmedor.AnalyticsTracker
import com.elmedor.LobbyReloadListener
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.DisplayUtils
import com.elmedor.PlayerListDelegate
import com.elmedor.RegistrationAction
import com.elmedor.TournamentDetailsBinding
import com.elmedor.TournamentManager
import com.elmedor.TournamentRowsAdapter
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfOverlayController
import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.fragments.BaseNavigationBarFragment
import com.elmedor.casinog.fragments.TournamentDetailsWrapperFragment
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.MfLinearLayoutManager
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mppoker.Error
import com.elmedor.mppoker.PKRBuyInRegErrorCode
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.Navigator

open class PokerTournamentDetailsFragment : BaseNavigationBarFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; code that may run outside that window
     * checks it instead of asserting.
     */
    private var binding: TournamentDetailsBinding? = null
    private var tournamentDelegate: PlayerListDelegate? = null
    private var pokerDelegate: MfPokerDelegate? = null
    private var auxStateDelegate: LobbyReloadListener? = null
    /**
     * False until the first onInfoUpdated callback after view creation; that first callback forces
     * a full adapter refresh, later ones do not.
     */
    private var infoReceived = false
    /**
     * When true, the next redrawRows call notifies the adapter even without forceDraw, then clears
     * the flag.
     */
    var fragmentWasHidden = false
    /**
     * Id of the latest buy-in info request; onBuyInInfoUpdated ignores responses carrying any
     * other id, and -1 means nothing has been sent yet.
     */
    private var pendingRequestId = -1L
    private var showRegisterButton = true
    /**
     * Created on first access, which happens in onViewCreated, so resolveParentFragment already
     * sees the parent; the same adapter instance is reused if the view is recreated.
     */
    private val adapter by lazy {
        TournamentRowsAdapter(resolveParentFragment()).apply {
            setHasStableIds(false)
        }
    }

    override fun hasDrawer(t: FragmentDelegate.DrawerType?): Boolean = false

    override fun gaiScreenName(): String {
        // Falls back to the same default both when the key is absent and when there are no
        // arguments at all.
        return arguments?.getString("screen_name", "sn.gai.dontsend") ?: "sn.gai.dontsend"
    }

    /**
     * Key into MfLobbyService's layout elements; buildVisibleRows reads the rows under it on every
     * redraw.
     */
    fun getPayloadKey(): String = arguments?.getString("payload_key", "") ?: ""

    override fun getScreenOrientation(): FragmentDelegate.ScreenOrientation {
        return if (DisplayUtils.isPortrait) FragmentDelegate.ScreenOrientation.PORTRAIT
        else FragmentDelegate.ScreenOrientation.LANDSCAPE
    }

    override fun getStyleName(): String? {
        return if (DisplayUtils.isTablet) "@platform-screen-big-dialog"
        else super.getStyleName()
    }

    override fun getTitleText(): String? {
        return MfScreenNames.getScreenTitle(gaiScreenName())
    }

    override fun isTabBarVisible(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once and cached; onViewCreated and updateRegisterButton use the cached value, and
        // missing arguments mean the button is shown.
        showRegisterButton = arguments?.getBoolean(ARG_SHOW_REGISTER_BUTTON, true) ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TournamentDetailsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset so the first onInfoUpdated after each view creation forces a full redraw.
        infoReceived = false

        val tag = stylesheetTag
        val styleObj = MfJson.asObject(StyleManager2.getInstance().getStyle(tag))
        binding?.let { b ->
            StyleBinder.applyStyleObject(b.headerText, MfJson.asObject(styleObj))
            // Without this flag no click listener is attached; updateRegisterButton below then
            // hides the button.
            if (showRegisterButton) {
                b.registerButton.setOnClickListener { onRegisterClicked(it) }
            }
            updateRegisterButton()

            // Register delegates and populate rows
            registerDelegates()

            b.rowsList.adapter = adapter
            // Animations are off because each redraw replaces the whole row set and uses
            // notifyDataSetChanged.
            b.rowsList.itemAnimator = null
            b.rowsList.layoutManager = MfLinearLayoutManager(b.rowsList.context, RecyclerView.VERTICAL, false)
            // Forced so the adapter is notified on every view creation regardless of
            // fragmentWasHidden.
            redrawRows(forceDraw = true)
            // Sets the translated message and starts the maintenance panel hidden; the aux-state
            // listener toggles it later.
            showServersUnavailable()
        }

        // Set up the background overlay only when requested.
        if (shouldShowOverlay()) {
            // Only built when the overlay argument is true, the default; the controller gets this
            // screen's name and the already-created view.
            stateDelegate = MfOverlayController(gaiScreenName()).apply {
                onCreateView(view, layoutInflater, savedInstanceState)
                fadeOverlay(false)
            }
        }
    }

    private fun showServersUnavailable() {
        binding?.maintenance?.let { maintenance ->
            maintenance.messageView.text = StringUtils.nullToEmpty(LobbyTranslations.translate("TXTMOB_Our_Servers_are_currently_unde_ELL"))
            // Only aux state 3 in the listener makes this panel visible.
            maintenance.root.visibility = View.GONE
        }
    }

    override fun showLeftBackButton(): Boolean = true

    override fun onLogout() {
        super.onLogout()
        NavigatorFacade.presentModal3(this, Navigator.AnimationType.FADE_IN_OUT, null)
    }

    /**
     * Listeners are destroyed and released before the binding is cleared and before the base class
     * tears down its view.
     */
    override fun onDestroyView() {
        tournamentDelegate?.destroy()
        tournamentDelegate = null
        pokerDelegate?.destroy()
        pokerDelegate = null
        auxStateDelegate?.destroy()
        auxStateDelegate = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Returns the wrapper parent when this fragment is hosted inside
     * TournamentDetailsWrapperFragment, otherwise this fragment; the adapter receives it.
     */
    private fun resolveParentFragment(): Fragment {
        return parentFragment as? TournamentDetailsWrapperFragment ?: this
    }

    /**
     * Style tag used to look up this screen's stylesheet.
     */
    private val stylesheetTag: String get() {
      return "pkr-tournament-details-style"
    }

    /**
     * Reads the layout element as an array and keeps rows whose visibility value is true, treating
     * a missing value as false. For example, rows with visibility true, false and missing give a
     * one-row array.
     */
    private fun buildVisibleRows(): JsonArray {
        val layout = MfLobbyService.getInstance().getLayoutElement(getPayloadKey())
        val result = JsonArray()
        MfJson.asArray(layout).forEach { row ->
            if (MfJson.asBoolean(MfJson.getElementByPath(row, "visibility"), false)) {
                result.add(row)
            }
        }
        return result
    }

    /**
     * Null until a tournament is known; newInstance stores TournamentManager.tournamentKey, and
     * onOpenTournament fills it if that was null.
     */
    private fun getTournamentDesc(): String? = arguments?.getString("ARG_TOURNAMENT_DESC")

    /**
     * Untranslated label sent only to analytics; it follows the same action-to-label mapping as
     * updateRegisterButton.
     */
    private fun getActionLabel(): String {
        return when (TournamentManager.actionState) {
            RegistrationAction.TAKE_YOUR_SEAT -> "Take your seat"
            RegistrationAction.UNREGISTER -> "Unregister"
            RegistrationAction.DISABLED -> if (TournamentManager.isUserRegistered) "Unregister" else "Register now"
            else -> "Register now"
        }
    }

    private fun setTournamentDesc(value: String) {
        // Stored in the arguments bundle so getTournamentDesc reads it back from the same place.
        arguments?.putString("ARG_TOURNAMENT_DESC", value)
    }

    private fun shouldShowMaintenance(): Boolean {
        // Defaults to true, but newInstance sets it equal to showRegisterButton.
        return arguments?.getBoolean("ARG_SHOW_MAINTENANCE", true) ?: true
    }

    private fun shouldShowOverlay(): Boolean {
        return arguments?.getBoolean("ARG_SHOW_OVERLAY", true) ?: true
    }

    /**
     * Sitting takes priority over unregistering; only when neither applies is buy-in info
     * requested.
     */
    private fun onRegisterClicked(view: View) {
        AnalyticsTracker.trackButton(getActionLabel())
        when {
            TournamentManager.canSitAtTable -> TournamentManager.sitAtTable()
            TournamentManager.canUnregister -> TournamentManager.unregister()
            else -> {
                // Disabled while the buy-in request is pending; it is re-enabled here only when
                // there is no tournament key, otherwise the response callbacks reset it through
                // updateRegisterButton.
                view.isEnabled = false
                // The returned id is later compared with onBuyInInfoUpdated's requestId.
                pendingRequestId = TournamentManager.requestBuyInInfo()
                if (TournamentManager.tournamentKey == null) {
                    view.isEnabled = true
                    DialogHelper.showErrorDialog(this)
                }
            }
        }
    }

    /**
     * Does nothing without a view. The button is disabled only in the DISABLED state, whose label
     * still depends on whether the user is registered; any unlisted state shows Register now.
     */
    fun updateRegisterButton() {
        val b = binding ?: return
        if (!showRegisterButton) {
            b.registerButton.visibility = View.GONE
            return
        }
        val action = TournamentManager.actionState
        b.registerButton.isEnabled = action != RegistrationAction.DISABLED
        val label = when (action) {
            RegistrationAction.TAKE_YOUR_SEAT -> LobbyTranslations.translate("TXTCLI_Take_Your_Seat")
            RegistrationAction.UNREGISTER -> LobbyTranslations.translate("TXTCLI_Unregister")
            RegistrationAction.DISABLED -> {
                if (TournamentManager.isUserRegistered) LobbyTranslations.translate("TXTCLI_Unregister")
                else LobbyTranslations.translate("TXTCLI_Register_now")
            }
            else -> LobbyTranslations.translate("TXTCLI_Register_now")
        }
        b.registerButton.text = label
    }

    /**
     * Always replaces the adapter's rows but notifies only when forced or after the fragment was
     * hidden; e.g. with fragmentWasHidden true, one call notifies and clears the flag, so a second
     * call does not.
     */
    open fun redrawRows(forceDraw: Boolean = false) {
        adapter.rows = buildVisibleRows()
        if (forceDraw || fragmentWasHidden) {
            fragmentWasHidden = false
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds three listener objects capturing this fragment, destroying each previous one first,
     * so repeated calls leave one of each; the tournament listener is made only when a description
     * exists.
     */
    private fun registerDelegates() {
        val fragment = this
        getTournamentDesc()?.let { desc ->
            tournamentDelegate?.destroy()
            tournamentDelegate = object : PlayerListDelegate(desc) {

                override fun onBuyInInfoError(err: Error) {
                    // Errors are ignored while paused or when another screen is current in the
                    // navigator.
                    if (!fragment.isResumed) return
                    if (NavigatorFacade.getCurrentFragment() !is PokerTournamentDetailsFragment) return
                    // The multi-entry flight code gets a confirm dialog: one action sends a
                    // multi-entry buy-in request and records its id, the other redraws rows and
                    // refreshes the button.
                    if (err.code == PKRBuyInRegErrorCode.PKRBIREC_MultiEntryFlight.swigValue().toShort()) {
                        DialogHelper.showConfirmDialog(
                            err.getMessage(),
                            fragment,
                            { fragment.pendingRequestId = TournamentManager.requestBuyInInfoMultiEntry() },
                            {
                                fragment.redrawRows()
                                fragment.updateRegisterButton()
                            }
                        )
                    } else {
                        // Refreshing the button restores its enabled state after onRegisterClicked
                        // disabled it.
                        fragment.updateRegisterButton()
                        AlertDialogs.showPkrError(err)
                    }
                }

                override fun onBuyInInfoUpdated(requestId: Long) {
                    if (!fragment.isResumed) return
                    if (NavigatorFacade.getCurrentFragment() !is PokerTournamentDetailsFragment) return
                    // Responses to older or unrelated requests are dropped.
                    if (fragment.pendingRequestId != requestId) return
                    DialogHelper.runWhenVisible(fragment) {
                        fragment.redrawRows()
                        fragment.updateRegisterButton()
                    }
                }

                override fun onInfoUpdated() {
                    // Only the first info update after view creation forces an adapter refresh;
                    // infoReceived is set after drawing so that first call still sees false.
                    fragment.redrawRows(forceDraw = !fragment.infoReceived)
                    fragment.updateRegisterButton()
                    fragment.infoReceived = true
                }
                override fun onPlayerInfoUpdated() {
                    fragment.redrawRows()
                    fragment.updateRegisterButton()
                }
                override fun onRegisteredIn(requestId: Long) {
                    fragment.redrawRows()
                    fragment.updateRegisterButton()
                }
                override fun onStructureInfoUpdated() {
                    fragment.redrawRows()
                    fragment.updateRegisterButton()
                }
                override fun onUnregistered(requestId: Long) {
                    fragment.redrawRows()
                    fragment.updateRegisterButton()
                }
            }
        }
        pokerDelegate?.destroy()
        pokerDelegate = object : MfPokerDelegate() {
            override fun onBuyIn(requestId: Long, text: String) {
                // These poker callbacks refresh only while no tournament description is set; once
                // one exists, refreshes come from the tournament listener.
                if (fragment.getTournamentDesc() == null) {
                    fragment.redrawRows()
                    fragment.updateRegisterButton()
                }
            }
            override fun onGameClosed(tableId: Long) {
                if (fragment.getTournamentDesc() == null) {
                    fragment.redrawRows()
                    fragment.updateRegisterButton()
                }
            }
            override fun onInfoUpdated(err: Error?) {
                if (fragment.getTournamentDesc() == null) {
                    fragment.redrawRows()
                    fragment.updateRegisterButton()
                }
            }
            // Opening a table dismisses the parent fragment when present, otherwise this fragment.
            override fun onOpenTable(requestId: Long, tableDesc: String) {
                // Delegate Navigation to the wrapper if it exists.
                (fragment.parentFragment ?: fragment).let(NavigatorFacade::dismissFragmentDefault)
            }
            override fun onOpenTournament(requestId: Long, tournamentDesc: String) {
                // The first opened tournament is adopted: its description is stored and
                // registerDelegates runs again, creating the tournament listener and replacing
                // this poker listener and the aux listener.
                if (fragment.getTournamentDesc() == null) {
                    fragment.setTournamentDesc(tournamentDesc)
                    fragment.registerDelegates()
                    fragment.updateRegisterButton()
                }
            }
        }

        auxStateDelegate?.destroy()
        auxStateDelegate = object : LobbyReloadListener() {
            override fun onAuxStateUpdated() {
                // Only aux states 1 and 3 are handled, and only when the maintenance argument is
                // true: state 1 hides the panel and redraws without forcing, state 3 shows it;
                // other values change nothing.
                when (MfLobbyService.getInstance().auxState) {
                    1 -> {
                        if (fragment.shouldShowMaintenance()) {
                            fragment.binding?.maintenance?.let { b ->
                                b.root.visibility = View.GONE
                                // Raises the panel above its siblings in the parent layout so it
                                // covers the row list.
                                b.root.bringToFront()
                            }
                            fragment.redrawRows(forceDraw = false)
                        }
                    }
                    3 -> {
                        if (fragment.shouldShowMaintenance()) {
                            fragment.binding?.maintenance?.let { b ->
                                b.root.visibility = View.VISIBLE
                                b.root.bringToFront()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val ARG_PAYLOAD_KEY = "payload_key"
        const val ARG_SCREEN_NAME = "screen_name"
        const val ARG_SHOW_REGISTER_BUTTON = "showRegisterButton"
        const val TAG = "PokerTournamentDetailsFragment"

        /**
         * JvmOverloads generates Java overloads for the two defaulted flags.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(payloadKey: String, screenName: String, showRegisterButton: Boolean = true, showOverlay: Boolean = true): PokerTournamentDetailsFragment {
            return PokerTournamentDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PAYLOAD_KEY, payloadKey)
                    putString(ARG_SCREEN_NAME, screenName)
                    // Captures the manager's current tournament key at creation time; if it is
                    // null, onOpenTournament fills it later.
                    putString("ARG_TOURNAMENT_DESC", TournamentManager.tournamentKey)
                    putBoolean(ARG_SHOW_REGISTER_BUTTON, showRegisterButton)
                    putBoolean("ARG_SHOW_OVERLAY", showOverlay)
                    // The maintenance panel follows the register-button flag.
                    putBoolean("ARG_SHOW_MAINTENANCE", showRegisterButton)
                    putBoolean("secondary", true)
                }
            }
        }
    }
}
