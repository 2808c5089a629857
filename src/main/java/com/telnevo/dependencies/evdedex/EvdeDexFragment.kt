/*
 * Shows the EvdeDex conversation as a child fragment once the manager supplies a token.
 * onCreateView registers a state observer and calls createLpFragment. While the manager is in a
 * PENDING_* state, that method sets pendingAuth and the observer retries on the next INITIALIZED_*
 * state. Otherwise it calls initSdk, whose callback builds conversation parameters from the first
 * campaign, puts the returned fragment in the container and marks the arguments as added. The
 * arguments bundle is shared state: withSource writes the source and a false flag, and the true
 * flag stops later calls. A missing manager, a token error or a logout with the reset flag off
 * dismisses the screen.
 */
package com.telnevo.dependencies.evdedex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evdedex.infra.CampaignInfo
import com.evdedex.infra.ConversationViewParams
import com.elmedor.EngagementResponse
import com.elmedor.EventListener
import com.elmedor.MfLogger
import com.elmedor.NavigatorFacade
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.createFragment
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.Navigator
import eu.betstars.betstars.R

class EvdeDexFragment : BaseFragment() {

    /**
     * True only between createLpFragment seeing a PENDING_* state and the observer seeing an
     * INITIALIZED_* one.
     */
    private var pendingAuth = false

    private val navigationBarDelegate: TitleNavigationDelegate = TitleNavigationDelegate()

    /**
     * Constructing this also posts a registration with the manager (see MfEvdeDexDelegate), in
     * addition to the one in onCreateView.
     */
    private val evdeDexDelegate: MfEvdeDexDelegate = object : MfEvdeDexDelegate() {
        override fun onStateChanged(state: MfEvdeDex.EvdeDexState?) {
            // States other than the two INITIALIZED_* values leave pendingAuth set, so the retry
            // waits for a later change.
            if (pendingAuth) {
                when (state) {
                    MfEvdeDex.EvdeDexState.INITIALIZED_UNAUTH, MfEvdeDex.EvdeDexState.INITIALIZED_AUTH -> {
                        pendingAuth = false
                        createLpFragment()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun createLpFragment() {
        val evdeDex = getEvdeDex()

        if (evdeDex == null) {
            MfLogger.warnIfEnabled(this, LogModule.LIVE_PERSON) {
                "MfEvdeDexContainerFragment.createLpFragment() when MfEvdeDex has not been initialized"
            }

            closeFragment()
            return
        }

        val args = arguments
        if (args != null) {
            // Once the conversation has been added, a later onCreateView returns here instead of
            // starting initSdk again.
            val evdeDexAdded = args.getBoolean(LIVE_PERSON_ADDED_ARG, false /*defaultValue*/)
            MfLogger.debugLog(args, LogModule.LIVE_PERSON) { "MfEvdeDexContainerFragment.createLpFragment() evdeDexAlreadyAdded $evdeDexAdded" }

            if (evdeDexAdded) {
                return
            }
        }

        // Starting the SDK during a pending auth, unauth or logout is deferred. For example,
        // PENDING_AUTH then INITIALIZED_AUTH leads to exactly one initSdk call, made from the
        // observer.
        when (val state = evdeDex.state) {
            MfEvdeDex.EvdeDexState.PENDING_AUTH, MfEvdeDex.EvdeDexState.PENDING_UNAUTH, MfEvdeDex.EvdeDexState.PENDING_LOG_OUT -> {
                pendingAuth = true
                MfLogger.debugLog(this, LogModule.LIVE_PERSON) {
                    val stateName = state.name
                    "MfEvdeDexContainerFragment.createLpFragment() evdeDexAlreadyAdded $stateName"
                }

                return
            }
            else -> {}
        }

        evdeDex.initSdk(object : MfEvdeDex.MfEvdeDexBaseTokenCallback() {
            override val platform: String
                get() {
                    // The source stored by withSource overrides the callback's default platform,
                    // and super.platform is used only when none was given.
                    val source = arguments?.getString(LIVE_PERSON_SOURCE_ARG)
                    return when {
                        source != null -> source
                        else -> super.platform
                    }
                }

            override fun onTokenReceived(authToken: String?, engagement: EngagementResponse?) {
                super.onTokenReceived(authToken, engagement)

                // The token arrives through a callback, so the fragment may have been detached by
                // then, and nothing is added.
                val host = host
                if (host == null) {
                    MfLogger.warnIfEnabled(this, LogModule.LIVE_PERSON) { "MfEvdeDexContainerFragment is not attached - can't create UI" }
                    return
                }

                // A child transaction after state is saved could be lost, so the UI is not created
                // then.
                if (isStateSaved) {
                    MfLogger.warnIfEnabled(this, LogModule.LIVE_PERSON) { "MfEvdeDexContainerFragment state saved - can't create UI" }
                    return
                }

                val conversationViewParams = ConversationViewParams()
                val campaignInfo = engagement?.campaigns
                if (engagement != null && campaignInfo != null) {
                    // Only the first campaign is used, and an empty list leaves the parameters
                    // without campaign info.
                    val firstCampaignInfo = campaignInfo.getOrNull(0)
                    if (null != firstCampaignInfo) {
                        try {
                            MfLogger.infoIfEnabled(this, LogModule.LIVE_PERSON) {
                                val campaignId = firstCampaignInfo.campaignId
                                val engagementId = firstCampaignInfo.engagementId
                                val contextId = firstCampaignInfo.contextId
                                val connectorId = firstCampaignInfo.connectorId
                                val sessionId = engagement.sessionId
                                val visitorId = engagement.visitorId
                                val conversationId = firstCampaignInfo.conversationId

                                "CampaignInfo" +
                                        " - campaignId: " + campaignId +
                                        ", engagementId " + engagementId +
                                        ", contextId " + contextId +
                                        ", connectorId " + connectorId +
                                        ", sessionId " + sessionId +
                                        ", visitorId " + visitorId +
                                        " conversationId " + conversationId
                            }

                            // Any Throwable while building CampaignInfo, such as from the toLong
                            // conversions, is logged, and the conversation still opens without
                            // campaign info.
                            conversationViewParams.setCampaignInfo(CampaignInfo(
                                    firstCampaignInfo.campaignId.toLong(),
                                    firstCampaignInfo.engagementId.toLong(),
                                    firstCampaignInfo.contextId,
                                    firstCampaignInfo.connectorId,
                                    engagement.sessionId,
                                    engagement.visitorId))
                        } catch (e: Throwable) {
                            MfLogger.failIfEnabled(this, LogModule.LIVE_PERSON) { "Error setCampaignInfo() - ${e.javaClass.name} -  ${e.message}" }
                        }
                    }
                }

                MfLogger.debugLog(this, LogModule.LIVE_PERSON) { "EvdeDex.getConversationFragment()" }
                // The auth parameters built from the received token produce the conversation
                // fragment. A null result only logs, but the added flag below is still set.
                val fragment = evdeDex.buildAuthParams(authToken).createFragment(conversationViewParams)

                if (fragment != null) {
                    MfLogger.infoIfEnabled(this, LogModule.LIVE_PERSON) { "EvdeDex.getConversationFragment() returned fragment, adding to layout" }
                    // commitAllowingStateLoss keeps a state save that lands after the check above
                    // from throwing, and replace puts at most one conversation in the container.
                    childFragmentManager
                            .beginTransaction()
                            .replace(R.id.live_person_fragment_container, fragment)
                            .commitAllowingStateLoss()
                } else {
                    MfLogger.warnIfEnabled(this, LogModule.LIVE_PERSON) { "EvdeDex.getConversationFragment() returned null" }
                }

                val arguments = arguments
                if (arguments != null) {
                    // This marks the conversation as added so createLpFragment returns early from
                    // now on.
                    arguments.putBoolean(LIVE_PERSON_ADDED_ARG, true /*value*/)
                }
                setArguments(arguments)
            }

            // A token failure dismisses the screen instead of leaving an empty container.
            override fun onTokenError() {
                super.onTokenError()

                closeFragment()
            }

        })
    }

    private fun closeFragment() {
        NavigatorFacade.dismissFragmentAnimated(this, Navigator.AnimationType.SYMMETRIC)
    }

    private fun getEvdeDex(): MfEvdeDex? {
        return EvdeDexDelegateImpl.getManager()
    }

    /**
     * Reuses any existing bundle and resets the added flag to false. A null source leaves any
     * earlier source entry in place. Call it before the fragment is shown, as EvdeDexDelegateImpl
     * does.
     */
    fun withSource(source: String?): EvdeDexFragment {
        val args = arguments ?: Bundle()
        args.putBoolean(LIVE_PERSON_ADDED_ARG, false /*value*/)
        if (source != null) {
            args.putString(LIVE_PERSON_SOURCE_ARG /*key*/, source /*value*/)
        }

        arguments = args

        return this
    }

    override fun createRamServiceModelDelegate(): EventListener {
        return object : EventListener() {
            override fun onEventLogout() {
                // With RESET_TO_LOBBY_ON_LOGOUT on, a logout leaves this fragment open.
                if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
                    closeFragment()
                }
            }
        }
    }

    override fun gaiScreenName(): String {
        return "sn.live_person"
    }

    override fun getNavigationBarDelegate(): NavigationBarDelegate? {
        return navigationBarDelegate
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registering before createLpFragment lets a state change during startup reach
        // pendingAuth. onDestroyView removes it again.
        getEvdeDex()?.addObservable(evdeDexDelegate)

        val v = inflater.inflate(R.layout.live_person_fragment, container, false)

        // This runs on every view creation, and the added flag in the arguments keeps repeats from
        // starting the SDK twice.
        createLpFragment()

        return v
    }

    override fun onDestroyView() {
        getEvdeDex()?.removeObservable(evdeDexDelegate)
        super.onDestroyView()
    }

    override fun shouldClose(): Boolean {
        return true
    }

    class TitleNavigationDelegate : NavigationBarDelegate {
        override fun getTitleText(): String {
            return MfScreenNames.getScreenTitle("sn.live_person")
        }
    }

    companion object {

        private const val LIVE_PERSON_SOURCE_ARG = "LIVE_PERSON_SOURCE_ARG"
        private const val LIVE_PERSON_ADDED_ARG = "EvdeDexAdded"
    }

}
