package com.elmedor

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The self-hosted update server: version.json under a base update url lists the apk urls.
 * getUpdateInfo is the same request handed out as an HttpCall (needs ApiConfig's call adapter).
 */
interface UpdateService {
    @GET("version.json")
    fun getVersionJson(@Query("versionCode") versionCode: Int, @Header("X-Correlation-Id") deviceId: String): Call<JsonObject>

    @GET("version.json")
    fun getUpdateInfo(@Query("versionCode") versionCode: Int, @Header("X-Correlation-Id") correlationId: String): HttpCall<JsonObject>
}
