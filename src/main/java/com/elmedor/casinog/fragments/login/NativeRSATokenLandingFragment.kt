/*
 * Shows a landing screen for the RSA security token, where two buttons start an RSA action and
 * their enabled state and label follow Authentication.getRsaStatus(). A click opens the RSA action
 * screen directly, or, while a stars PIN is enabled, remembers the action and shows a dialog that
 * leads to the PIN-disable screen. When the fragment regains focus with the PIN no longer enabled,
 * the remembered action runs. An Authentication.Listener, created in onViewCreated and deleted in
 * onDestroyView, refreshes the buttons one second after login and RSA events and closes the screen
 * once RSA drops from enabled back to created.
 */
package com.elmedor.casinog.fragments.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.elmedor.AccessibilityHelper
import com.elmedor.EventListener
import com.elmedor.InfoDialogs
import com.elmedor.LobbyTranslations
import com.elmedor.MfActionFactory
import com.elmedor.NavigatorFacade
import com.elmedor.ScreenBinding
import com.elmedor.ShowScreenAction
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.BaseNavigationBarFragment
import com.elmedor.casinog.models.RSAData
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.FragmentTagDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpbba.impl.utils.HtmlCompat
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRPinStatus

class NativeRSATokenLandingFragment : BaseNavigationBarFragment(), FragmentTagDelegate {

    /**
     * Set just before the PIN-disable screen opens and cleared when the focus handler acts on it,
     * so the remembered action runs at most once per trip.
     */
    private var pendingPinDisable = false
    private var binding: ScreenBinding? = null
    /**
     * Kept so onDestroyView can delete it and stop callbacks into a fragment whose view is gone.
     */
    private var authListener: Authentication.Listener? = null

    /**
     * Snapshot taken in onViewCreated; onChangeRsaState compares it with the new status to spot a
     * switch from EnabledRSA to Created.
     */
    private var wasRsaEnabled = false
    /**
     * True for every status except Unknown and NotCreated; nextButton is enabled by this value and
     * backButton by its inverse, so exactly one of the two is enabled.
     */
    private val rsaAvailable: Boolean get() = Authentication.getRsaStatus() != PYRPinStatus.PYRPS_Unknown &&
            Authentication.getRsaStatus() != PYRPinStatus.PYRPS_NotCreated

    /**
     * The action to run once the PIN is disabled, chosen by whichever button opened the dialog.
     */
    private var pendingAction: String = ACTION_ACTIVATE
    /**
     * Starts as Unknown, so the first updateButtons call only redraws if the real status already
     * differs from Unknown.
     */
    private var lastRsaStatus: PYRPinStatus = PYRPinStatus.PYRPS_Unknown

    override fun getUniqueCustomFragmentTag() = TAG
    override fun getTitleText(): String = LobbyTranslations.translate("TXTCLI_RSA_Security_Token")
    override fun showLeftBackButton(): Boolean = true

    /**
     * Back press always dismisses the screen and reports it as handled.
     */
    override fun onBackPressed(): Boolean {
        return shouldClose()
    }

    override fun shouldClose(): Boolean {
        NavigatorFacade.dismissFragmentAnimated(
            this@NativeRSATokenLandingFragment,
            Navigator.AnimationType.SYMMETRIC
        )
        return true
    }

    override fun gaiScreenName(): String = "sn.rsatoken-native-landing"

    /**
     * Rebuilds both buttons only when the status has changed since the last call; binding is read
     * at run time, so a delayed call after onDestroyView does nothing.
     */
    private fun updateButtons() {
        binding?.let { binding ->
            if (lastRsaStatus != Authentication.getRsaStatus()) {
                lastRsaStatus = Authentication.getRsaStatus()
                with(binding.nextButton) {
                    setButtonEnabled(this, rsaAvailable)
                    // Created, EnabledStarsPin and NotCreated give the enable label, and any other
                    // status such as EnabledRSA gives the disable label.
                    text = (
                            if (Authentication.getRsaStatus() != PYRPinStatus.PYRPS_NotCreated) {
                                if (Authentication.getRsaStatus() == PYRPinStatus.PYRPS_Created ||
                                    Authentication.getRsaStatus() == PYRPinStatus.PYRPS_EnabledStarsPin
                                ) {
                                    LobbyTranslations.translate("TXTCLI_Enable_RSA_Security_Token")
                                } else {
                                    LobbyTranslations.translate("TXTMOB_Disable_RSA_Security_Token")
                                }
                            } else {
                                LobbyTranslations.translate("TXTCLI_Enable_RSA_Security_Token")
                            }
                    )
                    // Forces a redraw so the new alpha and label show at once.
                    invalidate()
                }
                with(binding.backButton) {
                    setButtonEnabled(this, !rsaAvailable)
                    invalidate()
                }
            }
        }
    }

    /**
     * Login closes the screen only when RSA is already enabled; logout closes it only while
     * RESET_TO_LOBBY_ON_LOGOUT is off.
     */
    override fun createRamServiceModelDelegate(): EventListener = object: EventListener() {
        override fun onEventLogin(userName: String) {
            if (Authentication.getRsaStatus() == PYRPinStatus.PYRPS_EnabledRSA) {
                NavigatorFacade.dismissFragmentAnimated(
                    this@NativeRSATokenLandingFragment,
                    Navigator.AnimationType.SYMMETRIC
                )
            }
        }

        override fun onEventLogout() {
            if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
                NavigatorFacade.dismissFragmentAnimated(
                    this@NativeRSATokenLandingFragment,
                    Navigator.AnimationType.SYMMETRIC
                )
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is non-null only between onCreateView and onDestroyView, which is why later code
        // reaches it through let.
        binding = ScreenBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Nulling binding first makes any updateButtons call still posted on the handler a no-op.
        binding = null
        authListener?.delete()
        authListener = null
        super.onDestroyView()
    }

    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        super.onFragmentFocusChanged(hasFocus)
        // The focus returns after the PIN-disable screen closes; if the stars PIN is still
        // enabled, the flag stays set and nothing runs.
        if (hasFocus && pendingPinDisable &&
            Authentication.getStarsPinStatus() != PYRPinStatus.PYRPS_EnabledStarsPin) {
            pendingPinDisable = false
            navigateToRsaAction(pendingAction)
        }
        if (hasFocus) {
            // Re-applies the accessibility focus order each time the screen gains focus.
            binding?.let { binding ->
                AccessibilityHelper.applyFocusOrder(binding.nextButton, binding.backButton)
            }
        }
    }

    /**
     * Cancel has no handler and only closes the dialog, while Disable PIN goes on to
     * navigateToDisablePin.
     */
    private fun showDisablePinDialog() {
        InfoDialogs.showInfoDialog(
            LobbyTranslations.translate("TXTMOB_To_activate_your_RSA_security__ELL"),
            false,
            LobbyTranslations.translate("TXTCLI_Disable_PIN"),
            false,
            true,
            styleName = "@rsa-disable-pin-dialog-style",
            buttons = listOf(
                MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Cancel"),
                    "cancel",
                    null
                ),
                MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Disable_PIN"),
                    "disablePin",
                    { navigateToDisablePin() }
                )
            )
        )
    }

    private fun navigateToDisablePin() {
        // Must be set before the screen is pushed, since the focus handler checks it once that
        // screen returns.
        pendingPinDisable = true
        val obj = ShowScreenAction.buildShowScreenJsonWithMode(
            "sn.pin-disable",
            MfScreenNames.MfPresentationMode.PUSHED,
        )
        MfActionFactory.getInstance().handleAction(this, obj)
    }

    private fun navigateToRsaAction(action: String) {
        // Resets RSAData before each RSA action screen, so every flow starts without leftover
        // data.
        RSAData.clear()
        val obj = ShowScreenAction.buildShowScreenJsonWithParams(
            "sn.rsatoken-action",
            action,
            MfScreenNames.MfPresentationMode.ADAPT,
        )
        MfActionFactory.getInstance().handleAction(this, obj)
    }

    override fun getLeftButtons(): MutableList<View>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StyleBinder.applyStyleObject(
            view, StyleManager2.getJson("native-rsa-token-landing-style")
        )

        // Taken before any listener is registered, so it reflects the status when the screen
        // opened.
        wasRsaEnabled = Authentication.getRsaStatus() == PYRPinStatus.PYRPS_EnabledRSA
        binding?.let { binding ->
            binding.contentLayout.visibility = View.GONE

            with(binding.backButton) {
                setTag(AccessibilityHelper.tagKey, "activate")
                setButtonEnabled(this, !rsaAvailable)
                // With a stars PIN enabled the ACTIVATE action waits behind the disable-PIN
                // dialog; otherwise it starts at once.
                setOnClickListener {
                    if (Authentication.getStarsPinStatus() == PYRPinStatus.PYRPS_EnabledStarsPin) {
                        pendingAction = ACTION_ACTIVATE
                        showDisablePinDialog()
                    } else {
                        navigateToRsaAction(ACTION_ACTIVATE)
                    }
                }
            }

            with(binding.nextButton) {
                setTag(AccessibilityHelper.tagKey, "changeState")
                // Enabled when rsaAvailable is true; the click then follows the same PIN check as
                // backButton but with the ENABLE action.
                setButtonEnabled(this, rsaAvailable)
                setOnClickListener {
                    if (Authentication.getStarsPinStatus() == PYRPinStatus.PYRPS_EnabledStarsPin) {
                        pendingAction = ACTION_ENABLE
                        showDisablePinDialog()
                    } else {
                        navigateToRsaAction(ACTION_ENABLE)
                    }
                }
            }

            // Runs after both buttons got their initial state so the label matches the current
            // status.
            updateButtons()

            with(binding.messageText) {
                // The text is parsed as HTML, and LinkMovementMethod makes its links respond to
                // taps.
                text = HtmlCompat.fromHtml(
                    this@NativeRSATokenLandingFragment,
                    LobbyTranslations.translate("TXTMOB_You_can_no_longer_order_an_RSA_ELL")
                )
                movementMethod = LinkMovementMethod.getInstance()
            }
            binding.subtitleText.text = LobbyTranslations.translate("TXTMOB_The_RSA_Security_Token_upgrade_ELL")
            binding.titleText.text = LobbyTranslations.translate("TXTMOB_You_retain_sole_responsibility_ELL")
        }

        // Every override calls super first and then schedules a delayed button refresh rather than
        // refreshing at once.
        authListener = object: Authentication.Listener() {
            override fun onLogin(requestId: Long, userNameUpdated: String) {
                super.onLogin(requestId, userNameUpdated)
                scheduleButtonUpdate()
            }

            override fun onValidateRsaSerialNumber(requestId: Long) {
                super.onValidateRsaSerialNumber(requestId)
                scheduleButtonUpdate()
            }

            override fun onActivateRsa(requestId: Long) {
                super.onActivateRsa(requestId)
                scheduleButtonUpdate()
            }

            override fun onChangeRsaState(requestId: Long) {
                super.onChangeRsaState(requestId)
                scheduleButtonUpdate()
                // Only a screen opened with RSA enabled closes itself when the status falls back
                // to Created.
                if (wasRsaEnabled && Authentication.getRsaStatus() == PYRPinStatus.PYRPS_Created) {
                    NavigatorFacade.dismissFragmentAnimated(
                        this@NativeRSATokenLandingFragment,
                        Navigator.AnimationType.SYMMETRIC
                    )
                }
            }
        }
    }

    /**
     * Posts updateButtons one second later on App.sHandler, so the status read then may differ
     * from the one at the event.
     */
    private fun scheduleButtonUpdate() {
        App.sHandler.postDelayed(
            {
                updateButtons()
            },
            ONE_SECOND
        )
    }

    /**
     * Disabled buttons are drawn at half opacity and enabled ones fully opaque.
     */
    private fun setButtonEnabled(button: Button, isButtonEnable: Boolean) {
        with(button) {
            this.isEnabled = isButtonEnable
            alpha = if (!this.isEnabled) {
                0.5f
            } else {
                1.0f
            }
        }
    }

    companion object {
        const val TAG = "NativeRSATokenLandingFragment"
        const val ACTION_RECONNECT = "RECONNECT"
        const val ACTION_ENABLE = "ENABLE"
        const val ACTION_ACTIVATE = "ACTIVATE"
        const val ONE_SECOND = 1000L

        @JvmStatic
        fun newInstance() = NativeRSATokenLandingFragment()

        /**
         * @return true if currently in the history stack.
         */
        @JvmStatic
        fun isShowing() = NavigatorFacade.isTagInScreens(TAG)
    }
}
