package com.elmedor

import com.elmedor.mpsrv.PYRLicense

@Suppress("PrivatePropertyName")
object LicenseUrlResolver {
    /**
     * Returned by buildUrl unchanged when it is not null and not empty.
     */
    private var overrideHost: String? = null
    private var DEBUG: Boolean = false

    /**
     * Keyed first by license and then by product name. Only five licenses have entries, and the US
     * state tables have no "sports" entry, so asking for sports under those licenses gives null.
     */
    private val hostNamesByLicense: HashMap<PYRLicense, HashMap<String, String>> = hashMapOf(
        PYRLicense.PYRL_NONE to hashMapOf(
            "poker" to "elmedor",
            "sports" to "pokerstarssports",
            "casino" to "pokerstarscasino"
        ),
        PYRLicense.PYRL_USPA to hashMapOf(
            "poker" to "pokerstarsmtairycasino",
            "casino" to "starsmtairycasino"
        ),
        PYRLicense.PYRL_USMI to hashMapOf(
            "poker" to "pokerstarsmi",
            "casino" to "pokerstarscasinomi"
        ),
        PYRLicense.PYRL_USNJ to hashMapOf(
            "poker" to "pokerstarsnj",
            "casino" to "pokerstarscasinonj"
        ),
        PYRLicense.PYRL_CAON to hashMapOf(
            "poker" to "on.elmedor.ca",
            "sports" to "on.pokerstarssports.ca",
            "casino" to "on.pokerstarscasino.ca"
        )
    )


    /**
     * Returns null when the license has no table or the name is not a key in it, including a null
     * name. SoftAssert is called only in the first case.
     */
    private fun lookupHostName(theLicense: PYRLicense, theName: String?): String? {
        var hostName: String? = null

        val productNames: HashMap<String, String>? = hostNamesByLicense[theLicense]

        if (productNames != null) {
            hostName = productNames[theName]
        } else {
            SoftAssert.checkCondition(DEBUG, "getValueFromNames() unknown result for: " + theName + " " + theLicense)
        }

        return hostName
    }

    fun getOverrideHost(): String? {
        return overrideHost
    }

    fun setOverrideHost(overrideHost: String?) {
        LicenseUrlResolver.overrideHost = overrideHost
    }

    /**
     * Example: name "poker" with country "uk" gives "elmedor.uk", and a null country gives
     * "elmedor". An unknown name yields null.
     */
    private fun buildHostName(name: String?, country: String?): String? {
        var result: String? = null

        val hostName: String? = lookupHostName(PYRLicense.PYRL_NONE, name)

        if (hostName != null) {
            // A null country adds no suffix at all.
            result = hostName + if (country == null) "" else ".$country"
        }

        SoftAssert.checkCondition(result != null, "defaultHostName() unknown result for: $name")

        return result
    }

    @JvmStatic
    fun buildUrl(licenseString: String, host: String?): String? {
        var result: String? = overrideHost

        // A null or empty override falls through to license resolution.
        if (result != null && result.isNotEmpty()) {
            return result
        }
        result = null

        var theLicenseString: String = licenseString
        // The code "eu" is looked up as "com". Under a license that uses a suffix, "com" then also
        // becomes the domain suffix.
        if (theLicenseString == "eu") {
            theLicenseString = "com"
        }

        val license = LicenseProfile.findByCode(theLicenseString)

        SoftAssert.checkCondition(license != null, "Unknown MfBuildConfig.LICENSE: $theLicenseString")

        if (license != null) {
            when (license.getLicense()) {
                PYRLicense.PYRL_NONE,
                PYRLicense.PYRL_ARBA,
                PYRLicense.PYRL_BR,
                PYRLicense.PYRL_RU,
                PYRLicense.PYRL_RUSO,
                PYRLicense.PYRL_RUSOPM,
                PYRLicense.PYRL_IN,
                PYRLicense.PYRL_ASIA,
                PYRLicense.PYRL_USCO,
                PYRLicense.PYRL_FB,
                PYRLicense.PYRL_DE_SH,
                PYRLicense.PYRL_POR_OLD,
                PYRLicense.PYRL_ESPN,
                PYRLicense.PYRL_FOX,
                PYRLicense.PYRL_LITE,
                PYRLicense.PYRL_NL,
                PYRLicense.PYRL_SISAL,
                PYRLicense.PYRL_EU
                -> {
                    // These licenses have no host mapping here, so they give null and the URL
                    // prefix is never added.
                    SoftAssert.checkCondition(DEBUG, "Unexpected license - MfBuildConfig.LICENSE: $theLicenseString")
                    result = null
                }

                PYRLicense.PYRL_BE,
                PYRLicense.PYRL_BG,
                PYRLicense.PYRL_CH,
                PYRLicense.PYRL_COM,
                PYRLicense.PYRL_CZ,
                PYRLicense.PYRL_DE,
                PYRLicense.PYRL_DK,
                PYRLicense.PYRL_EE,
                PYRLicense.PYRL_ES,
                PYRLicense.PYRL_FR,
                PYRLicense.PYRL_GR,
                PYRLicense.PYRL_IT,
                PYRLicense.PYRL_NET,
                PYRLicense.PYRL_PT,
                PYRLicense.PYRL_RO,
                PYRLicense.PYRL_SE,
                PYRLicense.PYRL_UK -> {
                    // The license string itself becomes the domain suffix, for example "com" gives
                    // "elmedor.com".
                    result = buildHostName(host, theLicenseString)
                }

                PYRLicense.PYRL_USPA,
                PYRLicense.PYRL_USMI,
                PYRLicense.PYRL_USNJ -> {
                    // For example, the New Jersey license with "poker" gives "pokerstarsnj.com".
                    // With "sports" it stays null, because that table has no such key.
                    result = lookupHostName(license.getLicense(), host)
                    if (result != null) {
                        result += ".com"
                    }
                }

                PYRLicense.PYRL_CAON -> {
                    // The stored host is used as-is, for example "on.elmedor.ca".
                    result = lookupHostName(license.getLicense(), host)
                }
            }

            if (result != null) {
                result = "https://www.$result"
            }
        }

        return result
    }
}
