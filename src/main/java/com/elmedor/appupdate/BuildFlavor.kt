/*
 * Resolves identifiers for the current build from MfBuildConfig.KIND, checked against "casino",
 * "sports" and "poker". The init block fills kind, displayName, packageName and brandId once, when
 * the object is first used. getBrandName reads the brand from lobby config on each call and drops
 * to hard-coded names per flavor only when that read fails. getSectionName works out a section
 * name on its first call and keeps it.
 */
package com.elmedor.appupdate

import com.elmedor.CrashReporter
import com.elmedor.LicenseProfile
import com.elmedor.SoftAssert

object BuildFlavor {
    /**
     * Has no initializer here; the init block assigns it, as it does the other three public vals.
     */
    @JvmStatic
    public val kind: String

    @JvmStatic
    public val displayName: String

    @JvmStatic
    public val packageName: String

    @JvmStatic
    public val brandId: String

    @JvmStatic
    public fun getBrandName(): String {
        var brandName = ""
        try {
            // The elvis throw sends a missing config value down the same fallback path as an
            // exception from the lookup itself.
            brandName = MfLobbyService.getInstance().getCasinoConfigString("full_brand_name")
                ?: throw Exception("CFG Not yet initialised")
        } catch (e: Exception) {
            CrashReporter.recordException(e)
            SoftAssert.checkCondition(false, "An unexpected error occurred ${e.message}")
            if (BuildFlavor.isCasino()) {
                // For casino builds, the fallback also depends on whether the RAM service reports
                // the alternate branding as active.
                brandName = if (MfRAMService.getInstance().withVegasBrandingActive()) {
                    "ElmeDor Vegas"
                } else {
                    "ElmeDor Casino"
                }
            } else if (BuildFlavor.isSports()) {
                brandName = "ElmeDor Sports"
            } else if (BuildFlavor.isPoker()) {
                brandName = "ElmeDor"
            }
        }

        // A blank value returned by config is never caught above, so it lands here directly. So
        // does an unrecognised kind in the fallback. Both end as an empty name after a soft
        // assertion.
        if (brandName.isBlank()) {
            SoftAssert.checkCondition(false, "An unrecognized flavor is being used.")
            brandName = ""
        }

        return brandName
    }

    @JvmStatic
    public fun isFlavor(type: String?): Boolean {
        return MfBuildConfig.KIND == type
    }

    @JvmStatic
    public fun isCasino(): Boolean {
        return MfBuildConfig.KIND == "casino"
    }

    @JvmStatic
    public fun isPoker(): Boolean {
        return MfBuildConfig.KIND == "poker"
    }

    @JvmStatic
    public fun isSports(): Boolean {
        return MfBuildConfig.KIND == "sports"
    }

    @JvmStatic
    public fun getSectionName(): String = sectionNameLazy.value

    /**
     * Computed on the first getSectionName call and cached, so later changes to the license
     * profile or the LOBBY_BAR flag leave it unchanged. Poker and sports are checked first, so a
     * limited license gives the social-casino name only for other kinds.
     */
    private val sectionNameLazy = lazy {
        when {
            isPoker() -> {
                "sn.poker"
            }
            isSports() -> {
                "sn.sports"
            }
            LicenseProfile.current.isLimited() -> {
                "sn.social-casino"
            }
            FeatureFlag.LOBBY_BAR.on() -> {
                "sn.casino.lobbybar"
            }
            else -> {
                "sn.casino"
            }
        }
    }

    private val flavors: Array<String> = arrayOf("PS", "SC", "BS")

    /**
     * Each of the four properties uses the same check order. A kind outside the three flavors
     * gives each property "" and raises four soft assertions, one per property.
     */
    init {
        this.kind = when {
            isFlavor("casino") -> "SC"
            isFlavor("sports") -> "BS"
            isFlavor("poker") -> "PS"
            else -> {
                SoftAssert.checkCondition(false, "An unrecognized flavor is being used.")
                ""
            }
        }

        this.displayName = when {
            isFlavor("casino") -> "Casino"
            isFlavor("sports") -> "Sports"
            isFlavor("poker") -> "Poker"
            else -> {
                SoftAssert.checkCondition(false, "An unrecognized flavor is being used.")
                ""
            }
        }

        this.packageName = when {
            isFlavor("casino") -> "pokerstarscasino"
            isFlavor("sports") -> "betstars"
            isFlavor("poker") -> "elmedor"
            else -> {
                SoftAssert.checkCondition(false, "An unrecognized flavor is being used.")
                ""
            }
        }

        this.brandId = when {
            isFlavor("casino") -> "pokerstarscasino"
            isFlavor("sports") -> "pokerstarssports"
            isFlavor("poker") -> "elmedor"
            else -> {
                SoftAssert.checkCondition(false, "An unrecognized flavor is being used.")
                ""
            }
        }
    }
}
