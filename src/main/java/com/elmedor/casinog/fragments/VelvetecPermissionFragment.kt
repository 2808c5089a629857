/*
 * Runs the location-permission flow as a dialog fragment, re-checking on each resume unless a
 * settings screen or one of its own message boxes is already up. When MfLocationUtils reports
 * missing permissions, it first shows a justification screen once, a fact kept in MfRAMService,
 * and after that asks the system. Otherwise it launches the settings intent and waits for its
 * result. A denial leads to a message box offering a retry or the app settings, while a full grant
 * runs the check again. permissionRequestDepth lives in the companion object, so every instance
 * shares it.
 */
package com.elmedor.casinog.fragments

import androidx.core.content.ContextCompat
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.elmedor.EventListener
import com.elmedor.R
import com.elmedor.MfActionFactory
import com.elmedor.LobbyTranslations
import com.elmedor.MfLocationUtils
import com.elmedor.MfLogger
import com.elmedor.NavigatorFacade
import androidx.core.app.ActivityCompat
import com.elmedor.SessionTracker
import com.elmedor.ShowScreenAction
import androidx.activity.result.contract.ActivityResultContracts
import com.elmedor.casinog.App
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfDialogServiceDelegate
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.ScreenType
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpsrv.Authorization
import com.elmedor.mpsrv.impl.GeoLocationChecker

class VelvetecPermissionFragment : BaseDialogFragment() {
    /**
     * This flag is true while the settings intent is out. It blocks re-checks from onResume until
     * settingsLauncher clears it.
     */
    private var settingsLaunched = false
    /**
     * The justification must come before the first system request. After it has been shown once,
     * later checks go straight to requestMissingPermissions. With no activity attached, the method
     * does nothing.
     */
    private fun checkPermissions() {
        activity?.let { activity ->
            if (MfLocationUtils.hasMissingPermissionList(activity, missingPermissions())) {
                if (!MfRAMService.getInstance().isLocationJustificationDisplayed) {
                    showLocationJustification()
                } else {
                    requestMissingPermissions()
                }
            } else {
                MfLocationUtils.launchSettingsIntent(this, settingsLauncher)
                this.settingsLaunched = true
            }
        }
    }

    /**
     * Skipping the check while a tagged dialog is shown keeps a resume from stacking a second
     * prompt or request on top of it.
     */
    private fun checkPermissionsIfNoDialog() {
        if (settingsLaunched == false && !NavigatorFacade.isTagInScreens(PERMISSION_DIALOG_TAG) && !NavigatorFacade.isTagInScreens(
                LOCATION_SETTINGS_DIALOG_TAG
            )
        ) {
            checkPermissions()
        }
    }

    /**
     * Both launchers are registered as property initializers, so registration happens when the
     * fragment is constructed, as the activity-result API requires. Every entry must be granted
     * for allChecked to stay true. For example, {FINE: true, COARSE: false} shows the permission
     * dialog. An empty result map leaves allChecked true and goes to recheckAfterGrant.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { resultStatusMap ->
            var allChecked = true
            resultStatusMap.entries.forEach { (permission, granted) ->
                allChecked = allChecked && granted
                MfLogger.infoLog(
                    this@VelvetecPermissionFragment,
                    LogModule.GEO_LOC
                ) { "Permission ${if (granted) "granted" else "declined"}: $permission" }
            }
            if (allChecked) {
                recheckAfterGrant()
            } else {
                showPermissionDialog()
            }
        }

    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any result clears settingsLaunched; one other than RESULT_OK shows the settings dialog.
            settingsLaunched = false
            if (it.resultCode == Activity.RESULT_OK) {
                Authorization.missingLocationPermissionResolved()
                dismissAllowingStateLoss()
            } else {
                showLocationSettingsDialog(false)
            }
        }

    /**
     * The depth goes up only around the synchronous part of the re-check and comes back down
     * afterwards. requestMissingPermissions reads it to detect repeated nesting.
     */
    private fun recheckAfterGrant() {
        permissionRequestDepth++
        checkPermissionsIfNoDialog()
        permissionRequestDepth--
    }

    /**
     * The list holds each required geolocation permission that is not granted yet, in the order
     * GeoLocationChecker returns them. It stays empty when no activity is attached.
     */
    private fun missingPermissions(): ArrayList<String> {
        return ArrayList<String>().apply {
            val geoPermissions = GeoLocationChecker.requiredGeoLocationPermissions()
            activity?.let { activity ->
                geoPermissions.forEach {
                    if (ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED) {
                        add(it)
                    }
                }
            }
        }
    }

    /**
     * This returns true as soon as any missing permission warrants a rationale, and false for an
     * empty list.
     */
    private fun needsRationale(
        activity: FragmentActivity,
        missing: ArrayList<String>
    ): Boolean {
        for (permission in missing) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true
            }
        }
        return false
    }

    private fun showLocationJustification() {
        MfRAMService.getInstance().isLocationJustificationDisplayed = true
        val fragment = NavigatorFacade.getCurrentFragment()
        // The justification screen is not pushed again if it is already the current fragment, but
        // the displayed flag is set either way.
        if (fragment !is GeoJustifyFragment) {
            MfActionFactory.getInstance().handleAction(this, ShowScreenAction.buildShowScreenJson("sn.prompt-justify-geo-location"))
        }
    }

    private fun showPermissionDialog() {
        activity?.let { activity ->
            val missing = missingPermissions()
            val appName = App.getInstance().appName
            // The message text depends on whether a location permission is among the missing ones;
            // otherwise it uses the nearby-devices texts.
            val withLocation = missing.contains(Manifest.permission.ACCESS_FINE_LOCATION) || missing.contains(
                Manifest.permission.ACCESS_COARSE_LOCATION
            )

            val permissionDenied: String
            val buttons = ArrayList<MessageBoxFragment.AlertScreenButton>()
            // If a rationale is allowed, the system can still ask, so OK retries through
            // checkPermissions. Otherwise only the app settings can grant the permission, so the
            // button opens them instead.
            if (needsRationale(activity, missing)) {
                buttons.add(MessageBoxFragment.AlertScreenButton(LobbyTranslations.ok, "ok") {
                    checkPermissions()
                })
                permissionDenied = LobbyTranslations.translate(
                    if (withLocation) "TXTMOB_Your_location_can_then_be_used_ELL" else "TXTMOB_Nearby_devices_can_be_used_to__ELL"
                )
            } else {
                buttons.add(MessageBoxFragment.AlertScreenButton(
                    LobbyTranslations.translate("TXTCLI_Settings"), "settings"
                ) {
                    MfLocationUtils.openAppSettings(activity)
                })
                permissionDenied = LobbyTranslations.translate(
                    if (withLocation) "TXTMOB_Location_Services_on_your_devi_ELL" else "TXTMOB_Nearby_Device_Permission_has_n_ELL"
                )
            }
            buttons.add(MessageBoxFragment.AlertScreenButton(LobbyTranslations.cancel, "cancel") {
                dismissAllowingStateLoss()
            })
            val fragment = MfMessageBoxFragment().init(
                appName, permissionDenied, true, buttons, false
            )
            // The tag lets checkPermissionsIfNoDialog see that this box is on screen and hold off
            // re-checking.
            fragment.setUniqueCustomFragmentTag(PERMISSION_DIALOG_TAG)
            NavigatorFacade.presentTopDialog(
                fragment, this, Navigator.AnimationType.FADE_IN_OUT, null
            )
        }
    }

    private fun showLocationSettingsDialog(forceSettings: Boolean) {
        activity?.apply {
            val buttons = ArrayList<MessageBoxFragment.AlertScreenButton>().apply {
                add(
                    MessageBoxFragment.AlertScreenButton(
                        LobbyTranslations.cancel, "cancel"
                    ) { dismissAllowingStateLoss() })
                add(
                    MessageBoxFragment.AlertScreenButton(
                        LobbyTranslations.translate("TXTCLI_Settings"), "settings"
                    ) {
                        // forceSettings is true only from the depth guard in
                        // requestMissingPermissions. There it sends the user to the app settings
                        // rather than looping back into another request.
                        if (forceSettings) {
                            MfLocationUtils.openAppSettings(requireActivity())
                        } else {
                            checkPermissions()
                        }
                    })
            }
            val fragment = MfMessageBoxFragment().init(
                App.getInstance().appName,
                LobbyTranslations.translate("TXTMOB_Location_Services_on_your_devi_ELL"),
                true,
                buttons, false
            )
            // This tag is the second one checkPermissionsIfNoDialog looks for before re-checking.
            fragment.setUniqueCustomFragmentTag(LOCATION_SETTINGS_DIALOG_TAG)
            NavigatorFacade.presentTopDialog(
                fragment, this@VelvetecPermissionFragment, Navigator.AnimationType.FADE_IN_OUT, null
            )
        }
    }

    private fun requestMissingPermissions() {
        // Once the nesting depth passes 4, the flow stops asking the system and shows the settings
        // dialog with forceSettings set.
        if (permissionRequestDepth > 4) {
            showLocationSettingsDialog(true)
            MfLogger.infoIfEnabled(this@VelvetecPermissionFragment) { "Permission request stack overflow: ${missingPermissions()}" }
        } else {
            permissionsLauncher.launch(missingPermissions().toTypedArray())
        }
    }

    /**
     * This override also removes the fragment from NavigatorFacade, so the cancel buttons and a
     * successful settings result both close it fully.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SessionTracker.trackScreen(gaiScreenName())
        return inflater.inflate(R.layout.fragment_velvetec_permission, container, false)
    }

    internal fun gaiScreenName(): String {
        return GSN
    }

    private var dialogServiceDelegate: MfDialogServiceDelegate? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate reacts only to events for command 110: accepting a leave requests the
        // permissions, and cancelling it closes this fragment.
        this.dialogServiceDelegate = object : MfDialogServiceDelegate() {
            override fun onDialogEvent(cmdId: Int, eventName: String) {
                if (cmdId == DIALOG_CMD_ID) {
                    if (eventName == "EVENT_LEAVE_ACCEPTED") {
                        requestMissingPermissions()
                    } else if (eventName == "EVENT_LEAVE_CANCELED") {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * The delegate is destroyed and dropped here so it cannot deliver dialog events after the
     * fragment is gone.
     */
    override fun onDestroy() {
        this.dialogServiceDelegate?.destroy()
        this.dialogServiceDelegate = null
        super.onDestroy()
    }

    /**
     * Each time the fragment resumes, including after returning from system settings or the
     * permission prompt, the flow runs again subject to the dialog and settings guards.
     */
    override fun onResume() {
        super.onResume()
        checkPermissionsIfNoDialog()
    }

    override fun createRamServiceModelDelegate(): EventListener? {
        return null
    }

    companion object {
        @JvmStatic
        fun createPresentationRequest(): Navigator.PresentationRequest {
            return Navigator.PresentationRequest(
                ScreenType.DIALOG,
                VelvetecPermissionFragment(),
                Navigator.AnimationType.FADE_IN_OUT
            )
        }

        private const val GSN = "sn.prompt-geo-location"
        private const val PERMISSION_DIALOG_TAG = "geo-permission-dialog-tag"
        private const val LOCATION_SETTINGS_DIALOG_TAG = "location-settings-dialog-tag"
        private const val DIALOG_CMD_ID = 110

        // Nesting depth of permission re-checks, used to stop endless request loops
        private var permissionRequestDepth = 0

    }
}
