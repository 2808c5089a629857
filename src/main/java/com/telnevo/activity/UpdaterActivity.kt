package com.telnevo.activity

import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Response
import com.elmedor.MfLogger
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elmedor.SessionTracker
import retrofit2.Converter
import com.elmedor.CrashReporter
import com.elmedor.HttpCall
import com.elmedor.DisplayUtils
import com.elmedor.PlayStoreHelper
import com.elmedor.ResourceUtils
import com.elmedor.ResponseCallback
import com.elmedor.ApiConfig
import retrofit2.Retrofit
import com.elmedor.UpdateService
import com.elmedor.UpdateUrlManager
import com.elmedor.casinog.App
import com.elmedor.casinog.activities.MainActivity
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.StyledProgressDialog
import com.elmedor.appupdate.UpdateChecker
import com.elmedor.appupdate.UpdatePayloadStore
import com.elmedor.appupdate.UpdateProgressDialog
import com.elmedor.appupdate.UpdaterGate
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.Configuration
import eu.betstars.betstars.R
import okhttp3.OkHttpClient
import java.util.UUID

/**
 * The launcher activity when building with Updater support.
 * It checks for updates and displays a dialog if an update is found.
 *
 *
 * When the app's own download source is configured, this uses the embedded updater UI.
 * Otherwise, this uses the Play Store In-App Update API.
 */
class UpdaterActivity : AppCompatActivity() {

    // The update info received from the update servers.
    private var updateJson: JsonObject? = null

    private var finishOnResume = false

    private var retryCount = 0

    // Timestamp to measure the time users spend downloading an update
    private var updateStartTime: Long = -1

    // The install listener registered for analytics, kept so it can be unregistered.
    private var installStateManager: AppUpdateManager? = null
    private var installStateListener: InstallStateUpdatedListener? = null

    /**
     * Receives results from in-app update flows for Play Store builds.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == IN_APP_UPDATE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The update was completed
                launchMainActivity()
            } else if (resultCode == Activity.RESULT_CANCELED && UpdaterGate.useStagingUpdater()) {
                // With the staging updater, a cancelled update continues to the main activity
                launchMainActivity()
            } else {
                // The update failed: retry up to 5 times, then send the user to the store
                MfLogger.infoLog(this) {
                    "Update flow failed! Result code: $resultCode"
                }
                // Retries run while retryCount is 0 through 4, which is five retries. The sixth
                // failure opens the store.
                if (retryCount < 5) {
                    startPlayUpdateFlow()
                } else {
                    openStoreForUpdate()
                }
                retryCount++
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Initializes the activity layout and starts the update check, either against
     * the configured update servers or through the Play Store.
     *
     * @param savedInstanceState the state of the activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let { startIntent ->
            if (startIntent.action == Intent.ACTION_VIEW && startIntent.data != null) {
                App.getInstance().isAppStartedFromDeepLink = true
            } else if (startIntent.action == Intent.ACTION_MAIN){
                //Salesforce deep link
                startIntent.getStringExtra("conversation_id")?.let {
                    if(it.isNotEmpty()) {
                        startIntent.data = UrlUtils.safeParseUri(
                                "UpdaterActivity",
                                MfBuildConfig.SCHEME + "://salesforce/push?conversation_id=${startIntent.getStringExtra("conversation_id")}"
                        )
                        App.getInstance().isAppStartedFromDeepLink = true
                    }
                }

            }
        }
        // Tablets follow the sensor and phones are locked to portrait. A failure here is ignored
        // so the layout is still set.
        try {
            requestedOrientation = if (DisplayUtils.isTablet) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e:Exception) { }
        setContentView(R.layout.activity_main)
        UpdateUrlManager.initialize(this)
        if (UpdaterGate.usesElmeDorDownloadSource()) {
            val okHttpClient = OkHttpClient.Builder().build()
            val factory = GsonConverterFactory.create(Gson())
            val updateUrlCandidates = UpdateUrlManager.getUpdateUrls(this)

            // Misconfigured URLs skip the update check entirely rather than blocking startup.
            if (UpdateUrlManager.areValidUrls(updateUrlCandidates)) {
                fetchUpdateFromServers(okHttpClient, factory, updateUrlCandidates)
            } else {
                MfLogger.infoIfEnabled(this) {
                    "The app is released with incorrectly configured updater URLs!"
                }
                launchMainActivity()
            }
        } else {
            startPlayUpdateFlow()
        }

        findViewById<ImageView>(R.id.app_image)?.apply {
            setImageResource(ResourceUtils.resolveLogoId("&logo_psc_compacted"))
        }
    }

    /**
     * Triggers main activity launch when resumed after Updater status is available,
     * or shows reconnecting loader
     */
    override fun onResume() {
        super.onResume()
        // Proceeds to main only when finishOnResume is set and the updater is available.
        if (UpdaterGate.isUpdaterAvailable() && finishOnResume) {
            launchMainActivity()
        }
        // This runs on every resume. The state check keeps the indicator hidden if the activity
        // left the resumed state within 2000 ms.
        App.sHandler.postDelayed({
            if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                findViewById<View>(R.id.reconnecting_progress)?.let {
                    it.visibility = View.VISIBLE
                }
            }
        }, 2000L)

    }

    override fun onDestroy() {
        installStateListener?.let { installStateManager?.unregisterListener(it) }
        installStateListener = null
        installStateManager = null
        super.onDestroy()
    }

    /**
     * Starts the Play In-App Update flow, or launches the main activity when
     * no immediate update is available or the update details cannot be fetched.
     */
    private fun startPlayUpdateFlow() {
        // Non-Play builds, or builds with the updater unavailable, skip the check. Retries from
        // onActivityResult pass through this same gate.
        if (!PlayStoreHelper.isPlayStoreBuild || !UpdaterGate.isUpdaterAvailable()) {
            launchMainActivity()
            return
        }

        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->

            val isImmediateUpdateAllowed =
                    appUpdateInfo.isUpdateTypeAllowed(
                            AppUpdateType.IMMEDIATE
                    )
            // Only enforce a BLOCKING update when an update is available and
            // immediate updates are allowed, otherwise open the game.
            if (appUpdateInfo.updateAvailability() ==
                    UpdateAvailability.UPDATE_AVAILABLE && isImmediateUpdateAllowed
            ) {
                try {
                    if (MfBuildConfig.isWithUpdaterAnalytics) {
                        // The install listener is only needed for analytics timing, so it is
                        // registered only when analytics are enabled.
                        installStateListener?.let { installStateManager?.unregisterListener(it) }
                        val listener = InstallStateUpdatedListener { state ->
                            onInstallStateChanged(state)
                        }
                        appUpdateManager.registerListener(listener)
                        installStateManager = appUpdateManager
                        installStateListener = listener
                    }
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        IN_APP_UPDATE_REQUEST_CODE
                    )
                    // Only reached if the flow started without throwing, so "displayed" is not
                    // reported when the intent fails.
                    if (MfBuildConfig.isWithUpdaterAnalytics) {
                        SessionTracker.reportEventWithValue(
                            "PYR_179327_app_update",
                            "required_app_update_displayed",
                            Configuration.getCurrentNetworkConnectionType(),
                            0L
                        )
                    }
                } catch (e: IntentSender.SendIntentException) {
                    // Something went wrong, show the Play Store URL instead
                    CrashReporter.recordException(e)
                    // If the update UI cannot be launched, the user is sent to the store and does
                    // not continue into the app.
                    openStoreForUpdate()
                }
            } else {
                // No blocking update is available, continue to the game
                launchMainActivity()
            }
        }.addOnFailureListener { e ->
            CrashReporter.recordException(e)
            // Failing to fetch update info should not block startup, so the app continues to main.
            launchMainActivity()
        }
    }

    /**
     * Tracks Play Store in-app update lifecycle transitions.
     */
    private fun onInstallStateChanged(state: InstallState) {
        when (state.installStatus()) {
            // User clicked to download (before API triggers CALLBACK DOWNLOADING)
            InstallStatus.PENDING -> {
                SessionTracker.reportEventWithValue(
                    "PYR_179327_app_update",
                    "required_app_update_cta_clicked",
                    Configuration.getCurrentNetworkConnectionType(),
                    0L
                )
                // Clears any earlier start so the coming DOWNLOADING state begins a fresh
                // measurement.
                updateStartTime = -1
            }
            // Download start
            InstallStatus.DOWNLOADING -> {
                // Only the first DOWNLOADING after a reset sets the start time, so later
                // DOWNLOADING updates do not move it.
                if (updateStartTime == -1L) {
                    updateStartTime = System.currentTimeMillis()
                }
            }
            // Download finish
            InstallStatus.DOWNLOADED -> {
                // Reports a duration only if a start was recorded. For example, a start at 10000
                // and DOWNLOADED at 25000 reports 15000 ms.
                if (updateStartTime != -1L) {
                    SessionTracker.reportEventWithValue(
                        "PYR_179327_app_update",
                        "required_app_update_downloaded",
                        Configuration.getCurrentNetworkConnectionType(),
                        System.currentTimeMillis() - updateStartTime
                    )
                }
                updateStartTime = -1
            }
            // Any other known state resets the measurement
            InstallStatus.UNKNOWN,
            InstallStatus.INSTALLING,
            InstallStatus.INSTALLED,
            InstallStatus.FAILED,
            InstallStatus.CANCELED,
            InstallStatus.REQUIRES_UI_INTENT -> {
                updateStartTime = -1
            }
        }
    }

    /**
     * Queries the available update urls, until one responds with valid json or the list is exhausted.
     * @param okHttpClient the http client responsible for the network work
     * @param converterFactory the converter factory used by the http calls to convert json to model objects
     * @param updateUrls the list of update urls that will be queried
     */
    private fun fetchUpdateFromServers(
        okHttpClient: OkHttpClient,
        converterFactory: Converter.Factory,
        updateUrls: ArrayList<String>
    ) {
        if (updateUrls.isNotEmpty()) {
            // Each attempt consumes the head of the shared list, so every failure path below
            // recurses onto the next candidate and the chain ends in the empty branch.
            val baseUrl: String = updateUrls.removeAt(0)
            val service = Retrofit.Builder()
                    .client(okHttpClient)
                    .addCallAdapterFactory(ApiConfig.callAdapterFactory())
                    .addConverterFactory(converterFactory)
                    .baseUrl(baseUrl)
                    .build()
                    .create(UpdateService::class.java)

            val requestCorrelationId = UUID.randomUUID().toString()
            // A fresh correlation id is sent for each URL attempt.
            service.getUpdateInfo(MfBuildConfig.VERSION_CODE, requestCorrelationId).enqueue(object : ResponseCallback<JsonObject> {
                override fun onFailure(call: HttpCall<JsonObject>, e: Throwable) {
                    // Once this activity is finishing, because main was already launched, late
                    // callbacks do nothing, so main is never launched twice and no further URL is
                    // tried.
                    if (!isFinishing) {
                        MfLogger.failLog(this, LogModule.APP_UPDATE) {
                            "onFailure: ${e.message}"
                        }
                        fetchUpdateFromServers(okHttpClient, converterFactory, updateUrls)
                    }
                }

                override fun onResponse(call: HttpCall<JsonObject>, response: Response<JsonObject>) {
                    // Same finishing guard as onFailure, so a late response cannot show a dialog
                    // or launch main a second time.
                    if (!isFinishing) {
                        if (response.isSuccessful()) {
                            val updateJson: JsonObject? = response.body() as JsonObject?
                            MfLogger.infoLog(this, LogModule.APP_UPDATE) {
                                "Update payload: $updateJson"
                            }
                            // A successful response with no body counts as a failure and falls
                            // through to the next URL.
                            if (updateJson != null) {
                                this@UpdaterActivity.updateJson = updateJson
                                showUpdateDialog()
                            } else {
                                fetchUpdateFromServers(okHttpClient, converterFactory, updateUrls)
                            }
                        } else {
                            MfLogger.failLog(this, LogModule.APP_UPDATE) {
                                "error response: ${response.message()}"
                            }
                            fetchUpdateFromServers(okHttpClient, converterFactory, updateUrls)
                        }
                    }
                }
            })
        } else {
            launchMainActivity()
        }
    }

    /**
     * Shows the update dialog accordingly to the status received from the server
     * and starts the download.
     */
    private fun showUpdateDialog() {
        // The payload is saved and its config sent before the status check, so even a "no update"
        // or staging result is stored. The elvis launch below only runs when no payload was
        // received.
        updateJson?.let { json ->
            UpdatePayloadStore.savePayload(this, json)
            UpdateChecker.sendConfig(json)
            // 0: no update needed, 1: forced update
            val status = UpdateChecker.checkStatus(json)
            // The staging updater never shows the dialog, even for a forced status.
            if (status == 0 || UpdaterGate.useStagingUpdater()) {
                launchMainActivity()
                return
            }

            val updateDetails = UpdateChecker.getUpdateDetails(json)

            // If the payload lists no download URLs, the app continues to main instead of showing
            // an empty dialog.
            if (updateDetails.updateUrls.isNotEmpty()) {
                val dlg = UpdateProgressDialog(
                    this,
                    status == 1,
                    updateDetails, object : UpdateProgressDialog.UpdateDialogListener() {
                    override fun onCancel(dialog: StyledProgressDialog) {
                        launchMainActivity()
                    }
                })
                dlg.show()
                // The dialog is shown before the download starts. Cancelling it continues to main.
                dlg.startDownload()
                if (MfBuildConfig.isWithUpdaterAnalytics) {
                    SessionTracker.reportEventWithValue(
                        "PYR_179327_app_update",
                        "required_app_update_displayed",
                        Configuration.getCurrentNetworkConnectionType(),
                        0L
                    )
                }
                return
            } else {
                launchMainActivity()
            }
        } ?: launchMainActivity()
    }

    private fun openStoreForUpdate() {
        // Opens the store immediately. Tapping the message afterwards reopens it.
        PlayStoreHelper.openStore(this)
        findViewById<TextView>(R.id.main_reconnecting_msg)?.apply {
            setText(R.string.We_have_made_improvements_to_t_ELL)
            setOnClickListener {
                PlayStoreHelper.openStore(this@UpdaterActivity)
            }
        }
    }

    /**
     * Launches main activity and finishes this activity.
     */
    private fun launchMainActivity() {
        // The incoming data is read before the local intent shadows the property, so the deep link
        // (or the synthesized Salesforce URI) reaches MainActivity.
        val uri = intent.data
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.setData(uri)
        startActivity(intent)
        finish()
    }

    companion object {
        /**
         * Matched in onActivityResult to tell in-app update results apart from other results.
         */
        private const val IN_APP_UPDATE_REQUEST_CODE = 1001
    }
}
