package com.elmedor.casinog.network

import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Response
import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.elmedor.ApiConfig
import com.elmedor.HttpCall
import com.elmedor.HttpUtils
import com.elmedor.LogLevel
import com.elmedor.MfLogger.debugMessage
import com.elmedor.MfLogger.warnIfEnabledDefaults
import com.elmedor.SoftAssert
import retrofit2.Retrofit
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfRAMService
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mpsrv.VelveTecRequest
import com.elmedor.mpsrv.PYRPlatformErrors

class VelveTecEmulatorClient {

    /**
     * Kept from shrinking because MfJson builds the request body from these field names.
     */
    @Keep
    data class EmulatorRequest(val userId: String, val license: String, val geolocationReason: String, val phone: String)

    private var api: VelveTecEmulatorApi? = null
    private val responseCallback: ResponseCallback

    // Passes the emulator's response on as location data; a failed call is reported as a geolocation error
    class ResponseCallback : com.elmedor.ResponseCallback<String?> {

        override fun onResponse(call: HttpCall<String?>, response: Response<String?>) {
            debugMessage { "onResponse() - about to call callback" }
            // A null body is logged and, like onFailure, reported to the delegate as a geolocation error.
            val body = response.body() as String?
            if (body != null) {
                App.getInstance().srvAppDelegate.reportLocationData(body)
            } else {
                warnIfEnabledDefaults(level = LogLevel.SUCCESS) { "onResponse() - body is null" }
                App.getInstance().srvAppDelegate.reportLocationData("", PYRPlatformErrors.PYRPE_GeoLocateError.swigValue())
            }
        }

        override fun onFailure(call: HttpCall<String?>, t: Throwable) {
            // Empty location data paired with the geolocate error code signals the failure.
            App.getInstance().srvAppDelegate.reportLocationData("", PYRPlatformErrors.PYRPE_GeoLocateError.swigValue())
        }

    }

    init {
        val httpClient = HttpUtils.getHttpClient()
        val source = MfRAMService.getInstance().endpoint_velveTecEmulator.toString()
        debugMessage { "source $source" }
        // Construction fails here if the emulator endpoint is not configured, rather than building
        // with an empty base URL.
        SoftAssert.requireCondition(StringUtils.isNonEmptyString(source))

        api = Retrofit.Builder()
                .client(httpClient)
                .addCallAdapterFactory(ApiConfig.callAdapterFactory())
                .addConverterFactory(ApiConfig.converterFactory())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .baseUrl(source)
                .build()
                .create(VelveTecEmulatorApi::class.java)

        // One stateless callback serves every request.
        this.responseCallback = ResponseCallback()
    }

    fun sendRequest(velveTecRequest: VelveTecRequest) {
        // Only these four fields are sent to the emulator.
        val emulatorRequest = EmulatorRequest(velveTecRequest.userId,
                velveTecRequest.license, velveTecRequest.geolocationReason, velveTecRequest.phone)
        // Local copy so the null check and the call use the same value.
        val api = this.api
        api?.postPlayer(VelveTecEmulatorApi.headers(), MfJson.toJsonString(emulatorRequest))
                ?.enqueue(responseCallback)
    }

}
