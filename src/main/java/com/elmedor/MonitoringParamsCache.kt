/*
 * Keeps monitoring values for one instanceId in fields mirrored in Store under that instanceId.
 * The init block loads each value by its tag, and most setters write each new value back at once.
 * updateCsdsDomains merges domains from a CSDS map through updateDomain and reports whether a
 * known domain changed. clearCache removes the stored entries and then resets the fields.
 */
package com.elmedor

/**
 * Cache for monitoring specific params.
 *
 * @property instanceId brandId used to get proper preferences
 */
open class MonitoringParamsCache(val instanceId: String) {
    /**
     * The domain fields have no custom setter, so they reach Store only through updateDomain,
     * which stores the new value before assigning it.
     */
    var smtDomain: String? = null
        private set

    private var loggosDomain: String? = null

    var idpDomain: String? = null
        private set

    var acCdnDomain: String? = null
        private set

    private var defaultDomain: String? = null

    /**
     * Every assignment is persisted, including those in init and clearCache, so loading a value in
     * init stores the same value again.
     */
    var lastCsdsUpdateTimestamp: Long = 0L
        set(value) {
            field = value
            Store.getInstance().setLong(TAG_LAST_CSDS_UPDATE_TIMESTAMP, instanceId, value)
        }

    var sessionId: String? = null
        set(value) {
            field = value
            Store.getInstance().setString(TAG_SESSION_ID, instanceId, value)
        }

    var visitorId: String? = null
        set(value) {
            field = value
            Store.getInstance().setString(TAG_VISITOR_ID, instanceId, value)
        }

    var connectorId: String? = null
        set(value) {
            field = value
            Store.getInstance().setString(TAG_CONNECTOR_ID, instanceId, value)
        }

    var appInstallId: String? = null
        set(value) {
            field = value
            Store.getInstance().setString(TAG_APP_INSTALL_ID, instanceId, value)
        }

    var sdkInfoSend: Boolean = false
        set(value) {
            field = value
            Store.getInstance().setBoolean(TAG_SDK_INFO_SEND, instanceId, value)
        }

    /**
     * The setter stores only non-empty lists, each entry as "key : type" in a set, so equal pairs
     * collapse into one. In-place changes such as clear() do not run the setter.
     */
    var monitoringIdentities = arrayListOf<MonitoringIdentity>()
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                Store.getInstance().setStringSet(
                    TAG_MONITORING_IDENTITIES, instanceId, value.map { "${it.key} : ${it.type}" }.toMutableSet()
                )
            }
        }

    // Stored without a brand id
    val sdkVersion: String?
        get() = Store.getInstance().getString("SDK_VERSION", "", "")

    /**
     * Assigning through the persisting setters here writes each loaded value back under the same
     * tag and instanceId.
     */
    init {
        smtDomain = Store.getInstance().getString(TAG_SMT_DOMAIN, instanceId, null)
        loggosDomain = Store.getInstance().getString(TAG_LOGGOS_DOMAIN, instanceId, null)
        idpDomain = Store.getInstance().getString(TAG_IDP_DOMAIN, instanceId, null)
        acCdnDomain = Store.getInstance().getString(TAG_AC_CDN_DOMAIN, instanceId, null)
        lastCsdsUpdateTimestamp = Store.getInstance().getLong(TAG_LAST_CSDS_UPDATE_TIMESTAMP, instanceId, 0L)
        sessionId = Store.getInstance().getString(TAG_SESSION_ID, instanceId, null)
        visitorId = Store.getInstance().getString(TAG_VISITOR_ID, instanceId, null)
        connectorId = Store.getInstance().getString(TAG_CONNECTOR_ID, instanceId, null)
        appInstallId = Store.getInstance().getString(TAG_APP_INSTALL_ID, instanceId, null)
        sdkInfoSend = Store.getInstance().getBoolean(TAG_SDK_INFO_SEND, instanceId, false)
        // Entries are stored as "key : type"
        monitoringIdentities =
            ArrayList(
                Store.getInstance().getStringSet(TAG_MONITORING_IDENTITIES, instanceId, LinkedHashSet<String>()).map {
                    // Splits at the first colon and trims, so "abc : email" gives key "abc" and
                    // type "email". An entry with no colon yields the whole string for both parts.
                    MonitoringIdentity(it.substringBefore(":").trim(), it.substringAfter(":").trim())
                }
            )

        defaultDomain =
            when {
                // An instanceId starting with "qa" or "le" selects the qa resource. Without an
                // application context the result is null.
                instanceId.startsWith("qa") || instanceId.startsWith("le") ->
                    InfraManager.instance.getApplicationContext()?.resources?.getString(R.string.default_smt_domain_qa)
                else ->
                    InfraManager.instance.getApplicationContext()?.resources?.getString(R.string.default_smt_domain)
            }
    }

    /**
     * Entries are removed first, but the resets below go through the persisting setters, so for
     * example 0L and null are written back for the timestamp and ids.
     */
    open fun clearCache() {
        Store.getInstance().remove(TAG_SMT_DOMAIN, instanceId)
        Store.getInstance().remove(TAG_LOGGOS_DOMAIN, instanceId)
        Store.getInstance().remove(TAG_IDP_DOMAIN, instanceId)
        Store.getInstance().remove(TAG_AC_CDN_DOMAIN, instanceId)
        Store.getInstance().remove(TAG_LAST_CSDS_UPDATE_TIMESTAMP, instanceId)
        Store.getInstance().remove(TAG_SESSION_ID, instanceId)
        Store.getInstance().remove(TAG_VISITOR_ID, instanceId)
        Store.getInstance().remove(TAG_APP_INSTALL_ID, instanceId)
        Store.getInstance().remove(TAG_SDK_INFO_SEND, instanceId)
        Store.getInstance().remove(TAG_MONITORING_IDENTITIES, instanceId)

        defaultDomain = null
        smtDomain = null
        loggosDomain = null
        idpDomain = null
        acCdnDomain = null
        lastCsdsUpdateTimestamp = 0L
        sessionId = null
        visitorId = null
        connectorId = null
        appInstallId = null
        sdkInfoSend = false
        monitoringIdentities.clear()
    }

    /**
     * Returns true only when the key is present, a domain was already known and the value differs.
     * With smtDomain null and "smt" mapped to "a", it stores "a" and returns false. A later "b"
     * returns true, and a repeated "a" returns false.
     */
    private fun updateDomain(csdsDataMap: HashMap<String, String>, domainKey: String, currentDomain: String?): Boolean {
        csdsDataMap[domainKey]?.let { newDomain ->
            Store.getInstance().setString(domainKey, instanceId, newDomain)
            // The tag serves both as the Store key and as the selector for which field receives
            // the value.
            when (domainKey) {
                TAG_SMT_DOMAIN -> smtDomain = newDomain
                TAG_LOGGOS_DOMAIN -> loggosDomain = newDomain
                TAG_IDP_DOMAIN -> idpDomain = newDomain
                TAG_AC_CDN_DOMAIN -> acCdnDomain = newDomain
            }

            return currentDomain != null && newDomain != currentDomain
        }

        return false
    }

    /**
     * Update monitoring domains from received CSDS data
     *
     * @param csdsDataMap
     * @return true if any previously known domain changed, false otherwise
     */
    open fun updateCsdsDomains(csdsDataMap: HashMap<String, String>): Boolean {
        var isAnyDomainUpdated = false

        // An empty map logs an error and returns false without updating the timestamp.
        if (csdsDataMap.isEmpty()) {
            EvdeDexLogger.logError(
                TAG, ErrorCode.ERR_00000001, "updateCsdsDomains: no domains received"
            )

            return isAnyDomainUpdated
        }

        // Each domain is updated in its own call rather than a short-circuit chain, so every
        // present domain is stored even after an earlier one reports a change.
        if (updateDomain(csdsDataMap, TAG_SMT_DOMAIN, smtDomain)) {
            isAnyDomainUpdated = true
        }

        if (updateDomain(csdsDataMap, TAG_LOGGOS_DOMAIN, loggosDomain)) {
            isAnyDomainUpdated = true
        }

        if (updateDomain(csdsDataMap, TAG_IDP_DOMAIN, idpDomain)) {
            isAnyDomainUpdated = true
        }

        if (updateDomain(csdsDataMap, TAG_AC_CDN_DOMAIN, acCdnDomain)) {
            isAnyDomainUpdated = true
        }

        // Set for any non-empty map, even one holding none of the four domain keys.
        lastCsdsUpdateTimestamp = System.currentTimeMillis()

        return isAnyDomainUpdated
    }

    /**
     * These tags are the Store keys; the domain tags are also the keys looked up in the CSDS map.
     */
    companion object {
        private const val TAG_SMT_DOMAIN = "smt"
        private const val TAG_LOGGOS_DOMAIN = "loggos"
        private const val TAG_IDP_DOMAIN = "idp"
        private const val TAG_AC_CDN_DOMAIN = "acCdnDomain"
        private const val TAG_LAST_CSDS_UPDATE_TIMESTAMP = "lastCsdsUpdateTimestampKey"
        private const val TAG_SESSION_ID = "sessionIdKey"
        private const val TAG_VISITOR_ID = "visitorIdKey"
        private const val TAG_CONNECTOR_ID = "connectorIdKey"
        private const val TAG_APP_INSTALL_ID = "appInstallIdKey"
        private const val TAG_SDK_INFO_SEND = "sdkInfoSendKey"
        private const val TAG_MONITORING_IDENTITIES = "monitoringIdentitiesKey"
        private const val TAG = "MonitoringParamsCache"
    }
}
