/*
 * Exposes static build and environment settings through the companion, reading them from the
 * MfBuildConfig instance that Library.consumerDependencyProvider supplies. That instance takes
 * environment, license and language from its LibraryConfig and the remaining values from abstract
 * properties that a subclass implements. Most companion getters go through assertFieldSet, so a
 * missing value is reported and replaced by a default. The environment string is mapped onto the
 * PYREnvironment enum, and toString dumps every instance and static value.
 */
package com.elmedor.appupdate

import com.elmedor.AcmsAvailability
import com.elmedor.MessageBoxHelper
import com.elmedor.SoftAssert
import com.elmedor.UpdateUrlsConfig
import com.elmedor.library.Library
import com.elmedor.library.LibraryConfig
import com.elmedor.mpsrv.PYRDownloadSource
import com.elmedor.mpsrv.PYREnvironment
import java.util.Locale

abstract class MfBuildConfig(private val libraryConfig: LibraryConfig) {

    companion object {

        const val ACMS_MODE_NONE = "none"
        const val ACMS_MODE_STAGING = "staging"
        const val PROMO_REWARDS_TAG = "mktg-prhub-embedded"
        const val RESOLVER_TAG_EXCHANGE: String = "sportsbook-exchange"
        const val RESOLVER_TAG_SPORTSBOOK: String = "sportsbook-home"
        const val RESOLVER_TAG_SPORTSBOOK_ISP = "sportsbook-isp-home"

        /**
         * Re-read from the provider on every access, so static values follow whatever buildConfig
         * is current; when it is null, every getter built on it asserts and returns its default.
         */
        private val LIBRARY_CONFIG: MfBuildConfig?
            get() = Library.consumerDependencyProvider.buildConfig

        /**
         * Lowercases the license and maps "eu" to "com", so "EU" gives "com" and "US" gives "us";
         * without a config the result is null and LICENSE becomes "".
         */
        private fun adaptLicense(): String? {
            return LIBRARY_CONFIG?.let {
                val license = it.APP_LICENSE.lowercase(Locale.ROOT)
                if (license.lowercase(Locale.ROOT) == "eu") "com" else license.lowercase(
                    Locale.ROOT
                )
            }
        }

        /**
         * The missing value is reported through SoftAssert. If execution continues, a null
         * field yields the default, so callers always get a non-null result.
         */
        private fun <T : Any> assertFieldSet(field: T?, default: T, message: String): T {
            SoftAssert.checkNotNull(message, field)
            return field ?: default
        }

        /**
         * Exposed to Java as a plain static field; shown code only reads it in toString.
         */
        @JvmField
        var APP_MODE: Boolean = true

        // When true, the environment stored in the preferences takes precedence over the library config.
        @JvmStatic
        val isEnvSwitchSupported: Boolean = false

        @JvmStatic
        val isISPSportsbook: Boolean = true

        @JvmStatic
        val ACMSKIND: String
            get() = assertFieldSet(LIBRARY_CONFIG?.APP_ACMSKIND, "", "FIELD [MfBuildConfig.ACMSKIND] NOT SET!")

        /**
         * Not filled from the library config, so it stays empty until something assigns it.
         */
        @JvmStatic
        var APPLICATION_ID: String = ""

        @JvmStatic
        val AUTOTEST_BUILD: Boolean
            get() = assertFieldSet(LIBRARY_CONFIG?.APP_AUTOTEST_BUILD, false, "FIELD [MfBuildConfig.AUTOTEST_BUILD] NOT SET!")

        /**
         * For VERSION_NAME "4.2" and VERSION_CODE 17 this gives "4.2.17"; with both fields missing
         * it gives ".0".
         */
        val CALLER_VERSION: String
            get() = VERSION_NAME + "." + VERSION_CODE

        @JvmStatic
        var FILE_PROVIDER: String = ""

        @JvmStatic
        val KIND: String
            get() = assertFieldSet(LIBRARY_CONFIG?.APP_KIND, "", "FIELD [MfBuildConfig.KIND] NOT SET!")

        @JvmStatic
        val LICENSE: String
            get() = assertFieldSet(adaptLicense(), "", "FIELD [MfBuildConfig.LICENSE] NOT SET!")

        @JvmStatic
        val SCHEME: String
            get() = assertFieldSet(LIBRARY_CONFIG?.APP_SCHEME, "", "FIELD [MfBuildConfig.SCHEME] NOT SET!")

        /**
         * A null URL list becomes an empty array, which makes isRecoveryUpdaterTestBuild false.
         */
        @JvmStatic
        val testUpdateUrls: Array<String>
            get() = UpdateUrlsConfig.testUpdateUrls ?: emptyArray()

        @JvmStatic
        val VERSION_CODE: Int
            get() = assertFieldSet(LIBRARY_CONFIG?.APP_VERSION_CODE, 0, "FIELD [MfBuildConfig.VERSION_CODE] NOT SET!")

        @JvmStatic
        val VERSION_NAME: String
            get() = assertFieldSet(LIBRARY_CONFIG?.APP_VERSION_NAME, "", "FIELD [MfBuildConfig.VERSION_NAME] NOT SET!")

        @JvmStatic
        val isNoAcmsBuild: Boolean
            get() = false

        @JvmStatic
        val environment: String
            get() {
                // isEnvSwitchSupported is a constant false, so this branch is the one taken.
                return if (!isEnvSwitchSupported) {
                    assertFieldSet(LIBRARY_CONFIG?.APP_ENVIRONMENT, "", "FIELD [MfBuildConfig.pyrEnvironment] NOT SET!")
                } else {
                    var environment = MfPreferences.getInstance().getString("mfprefs_environment")
                    // An empty stored preference counts as unset and falls back to the library
                    // config value.
                    if (environment.isEmpty()) {
                        environment = assertFieldSet(LIBRARY_CONFIG?.APP_ENVIRONMENT, "", "FIELD [MfBuildConfig.pyrEnvironment] NOT SET!")
                    }

                    environment
                }
            }

        @JvmStatic
        val downloadSource: PYRDownloadSource
            get() {
                return PYRDownloadSource.PYRD_GooglePlay
            }


        @JvmStatic
        val pyrEnvironment: PYREnvironment
            get() = toPYREnvironment()

        @JvmStatic
        private fun toPYREnvironment(): PYREnvironment {
            var pyrEnv: PYREnvironment? = null
            // The match needs "PYRE_" plus the uppercased name, so "gli" or "GLI" both select
            // PYRE_GLI.
            for (env in PYREnvironment.values()) {
                if (env.name == "PYRE_" + environment.uppercase()) {
                    pyrEnv = env
                    break
                }
            }

            // An unmatched or empty environment shows a developer warning on every call and then
            // uses PYRE_PR; pyrEnvironment, withAcms and defaultEnvironmentStr all call this, so
            // each access can repeat the warning.
            if (null == pyrEnv) {
                MessageBoxHelper.showDeveloperWarningFull("Invalid environment", "MfAppConfig", environment + " is not valid environment")
                pyrEnv = PYREnvironment.PYRE_PR
            }

            return pyrEnv
        }

        @JvmStatic
        fun defaultEnvironmentStr(): String {
            // Strips the enum prefix again, so PYRE_PR becomes "pr", and an invalid environment
            // also ends as "pr" after the warning.
            return toPYREnvironment().name.removePrefix("PYRE_").lowercase()
        }

        @JvmStatic
        val isWithUpdaterAnalytics: Boolean
            get() {
                return true
            }

        @JvmStatic
        val isStagingBuild: Boolean
            get() {
                return false
            }

        @JvmStatic
        val isRecoveryUpdaterTestBuild: Boolean
            get() {
                return testUpdateUrls.isNotEmpty()
            }

        @JvmStatic
        val isNonProductionConfig: Boolean
            get() {
                // With isNoAcmsBuild fixed at false, this equals isRecoveryUpdaterTestBuild.
                return isRecoveryUpdaterTestBuild || isNoAcmsBuild
            }

        @JvmStatic
        fun withAcms(): Boolean {
            // Because isNoAcmsBuild is false, the environment lookup always runs, and
            // AcmsAvailability is consulted only when the environment is not PYRE_GLI.
            return !isNoAcmsBuild && PYREnvironment.PYRE_GLI != toPYREnvironment() && AcmsAvailability.isAvailable()
        }

        const val HOST_SELF_HOSTED = "selfHosted"
        const val HOST_PLAY_STORE = "playStore"

        @JvmStatic
        val host: String
            get() = HOST_PLAY_STORE

        @JvmStatic
        val addIspHeaders: String
            get() = ""
    }

    /**
     * These three values are read from libraryConfig on each access, not cached.
     */
    val APP_ENVIRONMENT: String
        get() = libraryConfig.environment

    val APP_LICENSE: String
        get() = libraryConfig.license

    val LIBRARY_LANGUAGE
        get() = libraryConfig.language

    /**
     * Subclasses supply these; the companion reads them only through the provider's instance, not
     * through this one.
     */
    abstract var APP_ACMSKIND: String

    /**
     * Only this abstract property is nullable; null makes AUTOTEST_BUILD report and return false.
     */
    abstract var APP_AUTOTEST_BUILD: Boolean?

    abstract var APP_KIND: String

    abstract var APP_SCHEME: String

    abstract var APP_VERSION_CODE: Int

    abstract var APP_VERSION_NAME: String

    /**
     * Static entries come from the provider's config, not necessarily from this instance, and
     * evaluating them can fire SoftAssert reports and the invalid-environment warning; the
     * assertFieldSet entry passes a non-null field, so it prints "SET".
     */
    override fun toString(): String {
        return "---MEMBER PROPERTIES---\nAPP_LICENSE: $APP_LICENSE\nAPP_ENVIRONMENT: $APP_ENVIRONMENT\nAPP_VERSION_NAME: $APP_VERSION_NAME\nAPP_VERSION_CODE: $APP_VERSION_CODE\nAPP_KIND: $APP_KIND\nAPP_ACMSKIND: $APP_ACMSKIND\nAPP_SCHEME: $APP_SCHEME\nAPP_AUTOTEST_BUILD: $APP_AUTOTEST_BUILD\n---STATIC PROPERTIES---\nVERSION_NAME: $VERSION_NAME\nVERSION_CODE: $VERSION_CODE\nKIND: $KIND\nACMSKIND: $ACMSKIND\nSCHEME: $SCHEME\nLICENSE: $LICENSE\nAUTOTEST_BUILD: $AUTOTEST_BUILD\nAPP_MODE: $APP_MODE\nisStagingBuild: $isStagingBuild\nisNoAcmsBuild: $isNoAcmsBuild\ntestUpdateUrls: ${testUpdateUrls.joinToString {" "}}\nisEnvSwitchSupported: $isEnvSwitchSupported\nenvironment: $environment\npyrEnvironment: $pyrEnvironment\nisISPSportsbook: $isISPSportsbook\nhost: $host\naddIspHeaders: $addIspHeaders\ndownloadSource: $downloadSource\nisRecoveryUpdaterTestBuild: $isRecoveryUpdaterTestBuild\nisWithUpdaterAnalytics: $isWithUpdaterAnalytics\nCALLER_VERSION: $CALLER_VERSION\nisNonProductionConfig: $isNonProductionConfig\nAPPLICATION_ID: $APPLICATION_ID\nFILE_PROVIDER: $FILE_PROVIDER\n---FUNCTIONS---\ntoPYREnvironment(): ${toPYREnvironment()}\nadaptLicense(): ${adaptLicense()}\nassertFieldSet(): ${assertFieldSet("SET", "ERROR", "ASSERTION FAIL ON TEST")}\nwithAcms(): ${withAcms()}\ndefaultEnvironmentStr(): ${defaultEnvironmentStr()}\n---END---"
    }
}
