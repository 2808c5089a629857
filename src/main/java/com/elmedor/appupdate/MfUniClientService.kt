/*
 * Tracks which user names have logged in under which license, and drives the phased switch from
 * one license profile to another. A switch starts in beginSwitch, which stores the completion
 * handler, shows the progress overlay and calls switchIdentity for phase 0. Each phase the RAM
 * service reports as successful calls switchIdentity again with that phase, and phase 3 saves the
 * license config, notifies switch listeners and resolves end points. The end-points handler then
 * finishes the switch by clearing the in-progress flag and refreshing the game cache and races,
 * and recordIdentity hides the overlay when a login arrives.
 */
package com.elmedor.appupdate

import com.google.gson.reflect.TypeToken
import com.elmedor.EventListener
import com.elmedor.LicenseProfile
import com.elmedor.MainThreadRunner
import com.elmedor.MfLocationUtils
import com.elmedor.MfActionFactory
import com.elmedor.PlayStoreHelper
import com.elmedor.ProgressService
import com.elmedor.ShowScreenAction
import com.elmedor.UniClientIdentity
import com.elmedor.UniClientSwitchListener
import com.elmedor.casinog.App
import com.elmedor.mf.casinoraces.MfCasinoRacesProvider
import com.elmedor.mpsrv.Logger
import com.elmedor.mpsrv.PYRLicense
import java.util.Locale

object MfUniClientService : ListenerBase() {

    /**
     * Ordered most recent first, because addIdentity drops entries with the same name and inserts
     * at index 0. The list is read from and written to preferences only while the CAON flag is
     * off.
     */
    private val identities = mutableListOf<UniClientIdentity>()
    /**
     * Records the identity under whatever license the RAM settings hold at the moment the login
     * event is delivered.
     */
    private val loginListener = object : EventListener() {
        override fun onEventLogin(sessionId: String) {
            recordIdentity(sessionId)
        }
    }
    private val endPointsListener = object : EventListener() {
        override fun onEventEndPointsResolved() {
            // End-point resolutions that happen while no switch is in progress are ignored here.
            if (switchInProgress) {
                val loggedIn = MfRAMService.getInstance().isLoggedIn
                // When a user is logged in, the callback is not run here and stays stored until
                // the next beginSwitch replaces it. Clearing it after the call stops a later
                // resolve from running it twice.
                if (!loggedIn) {
                    completionCallback?.invoke()
                    completionCallback = null
                }
                setSwitchInProgress(false)
                // These refreshes happen only after the flag is cleared, so code that reads
                // isSwitchInProgress during them sees false.
                MfGameCache.scheduleRefresh()
                MfCasinoRacesProvider.refreshRaces(loggedIn, true)
            }
        }
    }
    /**
     * Every beginSwitch overwrites this, even with null, so a handler left over from an earlier
     * switch is dropped.
     */
    private var completionCallback: (() -> Unit)? = null
    /**
     * Becomes true when phase 1 or 2 succeeds, and false when end points resolve during a switch.
     */
    private var switchInProgress = false

    /**
     * Object initialisation runs on first access, so identities are loaded before any login can be
     * recorded.
     */
    init {
        loadIdentities()
    }

    private fun saveIdentities() {
        // With CAON on, identities live only in memory and are lost when the process ends.
        if (FeatureFlag.CAON_UNI_CLIENT.off()) {
            val json = MfJson.toJsonString(identities)
            MfPreferences.instance.setString("mfprefs_identities", json)
        }
    }

    private fun loadIdentities() {
        if (FeatureFlag.CAON_UNI_CLIENT.off()) {
            val json = MfPreferences.instance.getString("mfprefs_identities")
            // Cleared before parsing, so if the JSON yields null the list simply stays empty.
            identities.clear()
            // The anonymous TypeToken subclass keeps the generic element type so Gson can build
            // UniClientIdentity objects rather than maps.
            val token = object : TypeToken<ArrayList<UniClientIdentity>>() {}
            val tmp = MfJson.fromJsonType<ArrayList<UniClientIdentity>>(json, token.type)
            tmp?.let { identities.addAll(it) }
        }
    }

    @JvmStatic
    fun isSwitchInProgress(): Boolean = switchInProgress

    @JvmStatic
    fun setSwitchInProgress(switchInProgress: Boolean) {
        this.switchInProgress = switchInProgress
    }

    @JvmStatic
    fun switchLicenseDependingOnIpLocation() {
        val uniClientOn = FeatureFlag.UNI_CLIENT.on()
        val withIpLicenseSwitch = MfRAMService.getInstance().withUniClientIpLicenseSwitch()
        // The switch runs only on first launch, with the uni-client flag on and the RAM service
        // allowing an IP-based license switch.
        if (uniClientOn && PlayStoreHelper.isFirstLaunch && withIpLicenseSwitch) {
            // A saved location takes priority over the values derived from the IP.
            val countryCode = MfLocationUtils.getSavedCountryCode(App.getContext())
                ?: MfRAMService.getInstance().ipCountryCode
            val province = MfLocationUtils.getSavedAdminArea(App.getContext())
                ?: MfRAMService.getInstance().ipRegion
            val ipLicense = MfLobbyService.getInstance().getPyrLicense(countryCode, province)
            val defaultLicense=LicenseProfile.defaultProfile.getLicense()
            val identityLicense = LicenseProfile.current.getLicense()
            // Example: if the IP license's profile code is in the US license group it is chosen;
            // otherwise the default profile's license is used.
            val ramLicense = chooseLicense(ipLicense, defaultLicense)
            // A switch starts only when the chosen license differs from the current profile's
            // license. When they match, only the config is saved.
            if (identityLicense != ramLicense) {
                LicenseProfile.findByLicense(ramLicense)?.let {
                    MfRAMService.getInstance().resetResolvingTaskCounter()
                    // This passes no completion handler and is not a manual switch, so the
                    // allowed-countries check in switchIdentity applies.
                    beginSwitch(it.getCode(),
                        object : ProgressListener() {
                            override fun onProgress(phase: Int, error: Boolean) {
                                Logger.log(true, "MfUniClientService - switchLicenseDependingOnIpLocation - phase = $phase, error = $error")
                            }
                        })
                }
            } else {
                LicenseProfile.findByLicense(ramLicense)?.let { saveLicenseConfig(it) }
            }
        }
    }

    /** Switch identity with no completion handler. */
    @JvmStatic
    fun switchUniClient(identityId: String, listener: ProgressListener) {
        beginSwitch(identityId, listener)
    }

    /** Switch identity with a completion handler. */
    @JvmStatic
    fun switchUniClientWithCallback(identityId: String, listener: ProgressListener, completionHandler: (() -> Unit)?) {
        beginSwitch(identityId, listener, completionHandler)
    }

    /**
     * Entry point for every switch. It replaces any stored completion handler, shows the progress
     * overlay on the main thread and starts at phase 0. A manual switch bypasses the
     * allowed-countries check on the first call.
     */
    @JvmStatic
    fun beginSwitch(identityId: String, listener: ProgressListener, completionHandler: (() -> Unit)? = null, isManualSwitch: Boolean = false) {
        completionCallback = completionHandler
        MainThreadRunner.runOnMainThread { ProgressService.getInstance().show() }
        switchIdentity(identityId, 0, listener, isManualSwitch)
    }

    private fun switchIdentity(identityId: String, phase: Int, listener: ProgressListener, isManualSwitch: Boolean = false) {
        // Example: a code missing from the current profile's allowed countries, on a non-manual
        // switch, reports phase 4 with error set and starts nothing.
        if (!LicenseProfile.current.getAllowedCountries().contains(identityId) && !isManualSwitch) {
            listener.onProgress(4, true)
        } else {
            // A code that matches no profile does nothing, and the listener hears nothing.
            LicenseProfile.findByCode(identityId)?.let { profile ->
                MfRAMService.getInstance().switchUniClientPhase(profile, phase, object : ProgressListener() {
                    override fun onProgress(phase: Int, error: Boolean) {
                        // The caller's listener sees every phase, including failed ones, before
                        // any follow-up step runs.
                        listener.onProgress(phase, error)
                        if (!error) {
                            // Follow-up happens only on success. A failed phase, or any phase
                            // number other than 1, 2 or 3, ends the chain here.
                            when (phase) {
                                1, 2 -> {
                                    setSwitchInProgress(true)
                                    switchIdentity(identityId, phase, listener)
                                }
                                // Phase 3 saves the profile, requests the next phase, refreshes
                                // ACMS, notifies switch listeners and resolves end points. The
                                // end-points handler above then completes the switch.
                                3 -> {
                                    saveLicenseConfig(profile)
                                    switchIdentity(identityId, phase, listener)
                                    MfLobbyService.getInstance().refreshAcmsIfNeeded()
                                    notifyUniClientSwitchCompleted()
                                    MfRAMService.getInstance().resolveEndPoints()
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    private fun addIdentity(identity: UniClientIdentity) {
        identities.run {
            if (FeatureFlag.CAON_UNI_CLIENT.off()) {
                // Entries are matched by name, so a name appears at most once.
                removeAll { it.name == identity.name }
                add(0, identity)
            }
        }
    }

    private fun chooseLicense(license1: PYRLicense, license2: PYRLicense): PYRLicense {
        return resolveLicense(license1, license2)
    }

    /**
     * Counts distinct license codes across the identities, skipping identities whose license has
     * no profile. Example: three identities, two of them under the same license, give a size of 2.
     */
    private val activeIdentityIds: Set<String?>
        get() = identities.mapNotNull { identity ->
            LicenseProfile.findByLicense(identity.license)?.getCode()
        }.toSet()

    private fun findIdentity(nickname: String) = identities.find { it.name == nickname }

    /** Whether the device location is a US state supported by the current license. */
    @JvmStatic
    fun isUsRegion(): Boolean {
        // A saved location wins. Otherwise the geo values are used, and only the geo region is
        // lowercased.
        val countryCode = MfLocationUtils.getSavedCountryCode(App.getContext())
            ?: MfRAMService.getInstance().geoCountryCode
        val region = MfLocationUtils.getSavedAdminArea(App.getContext())
            ?: MfRAMService.getInstance().geoRegionCode.lowercase(Locale.ROOT)
        // Example: country "us" with region "nj" checks whether the current profile allows "usnj".
        // Any non-US country returns false.
        return if (countryCode.equals("US", ignoreCase = true)) LicenseProfile.current.getAllowedCountries().contains("us$region") else false
    }

    private fun showMultiStateInfoIfNeeded() {
        if (FeatureFlag.UNI_CLIENT.on()) {
            val userInfoShown = MfPreferences.instance.getBooleanOrDefault("mfprefs_multi_states_info_shown")
            // Multi-state means identities span more than one distinct license code.
            val isAlreadyMultiState = 1 < activeIdentityIds.size
            if (isAlreadyMultiState && !userInfoShown) {
                // The dialog is posted with a 500 ms delay rather than shown in the middle of the
                // login handling.
                App.sHandler.postDelayed({
                    showMultiStateDialog()
                }, 500)
            }
        }
    }

    private fun showMultiStateDialog() {
        val screenAction = ShowScreenAction.buildShowScreenJsonWithMode("sn.prompt-multi-state", MfScreenNames.MfPresentationMode.DIALOG)
        MfActionFactory.getInstance().handleAction(null, screenAction)
        // The flag is set after the dialog is dispatched, so the prompt appears at most once while
        // the flag stays stored.
        MfPreferences.instance.setBoolean("mfprefs_multi_states_info_shown", true)
    }

    /**
     *  When a login happens, record the identity of the logged-in user
     *  under the current license.
     */
    private fun recordIdentity(username: String) {
        val license = MfRAMService.getInstance().settings.license
        // Logins under PYRL_NONE record nothing, but the overlay is still hidden below.
        if (license != PYRLicense.PYRL_NONE) {
            // A name that is already known keeps the license it was first stored with; it is only
            // moved to the front.
            val identity = findIdentity(username) ?: UniClientIdentity(username, license)
            val identityCount = activeIdentityIds.size
            addIdentity(identity)
            saveIdentities()
            val newIdentityCount = activeIdentityIds.size
            // Example: one distinct license before and two after triggers the prompt, but going
            // from two to three does not.
            val isMultiState = identityCount == 1 && newIdentityCount == 2
            if (isMultiState) {
                showMultiStateInfoIfNeeded()
            }
        }
        // Hides the overlay that beginSwitch showed, whether or not an identity was recorded.
        MainThreadRunner.runOnMainThread { ProgressService.getInstance().hide() }
    }

    /**
     * With CAON on, the profile is stored as an override; otherwise it is stored as the license.
     */
    fun saveLicenseConfig(identity: LicenseProfile) {
        if (FeatureFlag.CAON_UNI_CLIENT.on()) {
            MfPreferences.setLicenseOverride(identity)
        } else {
            MfPreferences.instance.setLicense(identity)
        }
    }

    /**
     * Keeps only identities whose license code is in the current profile's allowed countries.
     * Identities whose license has no profile never match.
     */
    fun getMatchingIdentities(): List<UniClientIdentity> {
        val supportedIds = LicenseProfile.current.getAllowedCountries()
        return identities.filter { supportedIds.contains(LicenseProfile.findByLicense(it.license)?.getCode()) }
    }

    fun getIdentityCount(): Int {
        return identities.size
    }

    fun findIdentityId(nickname: String): String? {
        return identities.find { it.name == nickname }?.let { LicenseProfile.findByLicense(it.license)?.getCode() }
    }

    fun findIdentityByName(nickname: String): UniClientIdentity? {
        return identities.find { it.name == nickname }
    }

    /**
     * The first license wins only if its profile code is in the US license group. A license
     * without a profile maps to an empty code and falls back to the second.
     */
    fun resolveLicense(license1: PYRLicense, license2: PYRLicense): PYRLicense {
        val code = LicenseProfile.findByLicense(license1)?.getCode() ?: ""
        val isCasinoUSLicense = LicenseProfile.usLicenseGroup().contains(code)
        return if (isCasinoUSLicense) license1 else license2
    }

    var isUniClientEnabled: Boolean = false

    /**
     * Reads the key "uni-client.migrate.<KIND>.<build profile code>" from the "cfg" config.
     */
    fun getMigrateConfig(): String? = MfJson.getStringAt(MfLobbyServiceExt.getConfigValue("cfg", "uni-client.migrate.${MfBuildConfig.KIND}.${LicenseProfile.buildProfile.getCode()}"))

    @JvmStatic
    fun hasMigrationLicense(): Boolean {
        // Missing config, or a code that matches no profile, gives PYRL_NONE, so the result is
        // false.
        val license = getMigrateConfig()?.let { LicenseProfile.findByCode(it) }?.getLicense() ?: PYRLicense.PYRL_NONE
        return PYRLicense.PYRL_NONE != license
    }

    fun notifyNewIdentitySelected() {
        // Each notification casts every registered delegate to UniClientSwitchListener before
        // calling it.
        notify(object : Event() {
            override fun deliver(delegate: Any) {
                (delegate as UniClientSwitchListener).onNewIdentitySelected()
            }
        })
    }

    fun notifyUniClientSwitchCompleted() {
        notify(object : Event() {
            override fun deliver(delegate: Any) {
                (delegate as UniClientSwitchListener).onUniClientSwitchCompleted()
            }
        })
    }

    /**
     * Receives the phase number and an error flag for each step of a switch.
     */
    abstract class ProgressListener {
        abstract fun onProgress(phase: Int, error: Boolean)
    }
}
