/*
 * Declares a Retrofit POST to /authorize that sends a raw string body with caller-supplied headers
 * and returns an HttpCall of EvdeDexOAuthResponse. The companion builds the form-encoded header
 * map, and its x-source header carries the base URL built by buildBaseUrl.
 */
package com.telnevo.dependencies.evdedex

import com.elmedor.LicenseProfile
import com.elmedor.casinog.models.EvdeDexOAuthResponse
import com.elmedor.casinog.utils.StringUtils
import retrofit2.http.POST
import retrofit2.http.Body
import com.elmedor.HttpCall
import retrofit2.http.HeaderMap
interface EvdeDexAuthApi {

    @POST("/authorize")
    fun authorize(
        @HeaderMap headers: Map<String, String?>,
        @Body postBody: String
    ): HttpCall<EvdeDexOAuthResponse?>

    companion object AuthHelper {

        fun buildBaseUrl(source: String?): String {
            return if (StringUtils.isNonEmptyString(source)) {
                "https://$source"
            } else {
                "https://www." + LicenseProfile.partner.getHost() + (MfEvdeDex.loadEvdeDexInfo()?.oauthSuffix ?: "") + "/"
            }
        }

        @JvmStatic
        fun buildHeaders(source: String?): Map<String, String> {
            return mapOf(
                    "Content-Type" to "application/x-www-form-urlencoded",
                    "x-source" to buildBaseUrl(source)
            )
        }

    }
}
