/*
 * Hosts a web-based mini game as a table fragment and keeps its web view container alive across
 * fragment instances. Containers live in a companion map keyed by the fragment's params, so
 * getWebViewContainer hands a recreated fragment the container its predecessor built. Closing, a
 * silent close, or choosing Leave in the confirmation prompt removes that entry and flags the
 * container as recyclable. Logout drops the whole map. The table tag is stored in the fragment
 * arguments and doubles as the unique fragment tag.
 */
package com.elmedor.casinog.fragments

import com.elmedor.UuidGenerator
import android.os.Bundle
import com.elmedor.SessionTracker
import com.elmedor.AnalyticsTracker
import com.elmedor.AppEventBus
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.appupdate.MfCashier
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.FragmentTagDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpbba.impl.components.BaseWebViewContainer
import com.elmedor.mpbba.impl.components.StarsWebMiniGameContainer
import com.elmedor.mpsrv.MiniGameInfo

class MfDealGameTableFragment : MfWebTheDealFragment(), MfGameTable, FragmentTagDelegate {

    companion object {
        /**
         * Shared by every instance and outlives any single fragment. An entry stays until
         * releaseContainer removes its key or clearCache empties the map, so two fragments with
         * equal params share one container.
         */
        private val containerCache: HashMap<String, BaseWebViewContainer?> = hashMapOf()

        /**
         * Empties the map without setting allowRecylcing on the removed containers, unlike
         * releaseContainer.
         */
        fun clearCache() {
            containerCache.clear()
        }
    }

    /**
     * Its recycling is refused until releaseContainer flips allowRecylcing after taking it out of
     * the cache.
     */
    class MfTheDealWebViewContainer: StarsWebMiniGameContainer {
        var allowRecylcing: Boolean = false

        constructor(params: String): super(params)

        override fun allowRecycling(): Boolean {
            return allowRecylcing
        }
    }

    /**
     * This is the same key for every instance, so a recreated instance reads the same table tag
     * from its arguments.
     */
    private val tableTagKey = "MfDealGameTableFragment.tableTag"

    /**
     * Posts an event on AppEventBus, then detaches the container for these params from the cache
     * and lets it be recycled. When no entry exists, nothing is flagged.
     */
    private fun releaseContainer() {
        AppEventBus.post(3)
        (containerCache.remove(params) as MfTheDealWebViewContainer?)?.allowRecylcing = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracking runs only on first creation; a restore passes a non-null bundle and is not
        // counted again. Example: play money mode with currency code USD gives the analytics name
        // game-thedeal-pm-usd.
        if (savedInstanceState == null) {
            SessionTracker.trackScreen("sn.the-deal")
            val modePrefix = if (MfRAMService.getInstance().isPlayMoneyMode) "pm" else "rm"
            val currencySuffix = MfCashier.currencyType.code.lowercase()
            AnalyticsTracker.trackScreen("game-thedeal-$modePrefix-$currencySuffix")
        }
    }

    override fun close() {
        releaseContainer()
    }

    override fun onLogout() {
        // Forgets every cached container, including those of other tables.
        MfDealGameTableFragment.clearCache()
    }

    /**
     * Lookup-or-create: reuses the cached container for the current params, otherwise builds one
     * and caches it. Repeated calls with unchanged params therefore return the same object.
     */
    override fun getWebViewContainer(): BaseWebViewContainer {
        val params = this.params
        var container: BaseWebViewContainer? = MfDealGameTableFragment.containerCache.get(params)
        if (container == null) {
            container = null
        }
        if (container == null) {
            container = MfTheDealWebViewContainer(this.params)
            MfDealGameTableFragment.containerCache.put(params, container)
        }
        return container
    }

    override fun tableBackPressed(): Boolean {
        return onBackPressed()
    }

    override fun tableVisibilityChanged(visible: Boolean) {
    }

    /**
     * A silent close releases at once. Otherwise a cancelable message box asks first, and only the
     * Leave button releases the container; Cancel leaves the table as it is.
     */
    override fun tableCloseGame(silent: Boolean) {
        if (silent) {
            releaseContainer()
            return
        }
        val buttons = ArrayList<MessageBoxFragment.AlertScreenButton>(2)
        val dealFragment = this
        val leaveButton = MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTMOB_Leave"), "leave") {
            dealFragment.releaseContainer()
        }
        val cancelButton = MessageBoxFragment.AlertScreenButton(LobbyTranslations.cancel, "cancel") {
            // DoNothing
        }
        buttons.add(leaveButton)
        buttons.add(cancelButton)
        // Shown as a fading overlay. The screen track below is recorded when the prompt is
        // requested, not when the user answers.
        NavigatorFacade.presentOverlay2(
            MfMessageBoxFragment().init(
                LobbyTranslations.translate("TXTCLI_The_Deal"),
                LobbyTranslations.translate("TXTMOB_Are_you_sure_you_want_to_leave_ELL"),
                false,
                buttons,
                true
            ), Navigator.AnimationType.FADE_IN_OUT, null
        )
        SessionTracker.trackScreen("sn.prompt.leave-table-prompt")
    }

    /**
     * The navigator identifies this fragment by its table tag, which is null when the fragment was
     * not built through init.
     */
    override fun getUniqueCustomFragmentTag(): String? = getTableTag()

    override fun getTableTag(): String? = arguments?.getString(this.tableTagKey)

    /**
     * Builds and returns a new fragment instead of configuring the receiver, so callers must use
     * the returned instance. The tag goes into the new fragment's arguments bundle. The game info,
     * when present, is passed to the base init overload; otherwise the no-argument overload runs.
     */
    fun init(params: MiniGameInfo?, tableTag:String): MfDealGameTableFragment {
        val fragment = MfDealGameTableFragment()
        val arguments = if (fragment.arguments == null) { Bundle() } else { fragment.arguments }
        arguments?.putString(fragment.tableTagKey, tableTag)
        fragment.arguments = arguments
        params?.let { fragment.init(it) } ?: run { fragment.init() }
        return fragment
    }
}
