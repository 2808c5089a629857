package com.telnevo.dependencies.evdedex

import com.elmedor.LicenseProfile
import com.elmedor.casinog.models.EvdeDexOAuthResponse
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.gb7
import com.elmedor.uc0
import com.elmedor.wl0
import com.elmedor.zu3

interface EvdeDexAuthApi {

    @gb7("/authorize")
    fun authorize(
        @zu3 headers: Map<String, String?>,
        @uc0 postBody: String
    ): wl0<EvdeDexOAuthResponse?>

    companion object AuthHelper {

        fun buildBaseUrl(source: String?): String {
            return if (StringUtils.isNonEmptyString(source)) {
                "https://$source"
            } else {
                "https://www." + LicenseProfile.partner.host + MfEvdeDex.getEffectiveStore().urlSuffix + "/"
            }
        }

        @JvmStatic
        fun buildHeaders(source: String?): Map<String, String> {
            // The x-source header carries the same base URL that buildBaseUrl produces.
            return mapOf(
                    "Content-Type" to "application/x-www-form-urlencoded",
                    "x-source" to buildBaseUrl(source)
            )
        }

    }
}
