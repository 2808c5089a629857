/*
 * Declares the lobby's HTTP calls for Retrofit. Each method maps to one endpoint and returns an
 * HttpCall that the caller runs. Most responses stay as Gson JsonObject or JsonArray trees,
 * leaving parsing to callers; joinRace returns an MfCasinoRace and a few calls return the raw
 * String body.
 */
package com.elmedor

import com.elmedor.mf.casinoraces.models.MfCasinoRace
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The casino lobby back end (CLB service) under the CWS endpoint. Request maps are the launch and
 * session parameters GameLaunchManager builds, sent as query parameters; `@Url` calls take a full
 * url resolved from config.
 */
interface ClbApi {

    @GET("clbservice/games/launch")
    fun launchGame(@QueryMap params: Map<String, String>): HttpCall<JsonObject>

    @GET("clbservice/games/resume")
    fun resumeGame(@QueryMap params: Map<String, String>): HttpCall<JsonObject>

    @GET("clbservice/games/openPayload")
    fun fetchGameOpenPayload(@QueryMap params: Map<String, String>): HttpCall<JsonObject>

    @GET("clbservice/games/info")
    fun getGameInfoArray(@QueryMap params: Map<String, String>, @Query("lobby") lobbyKey: String): HttpCall<JsonArray>

    /**
     * path is inserted unescaped between "clbservice" and "games", so it must carry its own
     * slashes. For example, "/" gives clbservice/games/select/all and "/v2/" gives
     * clbservice/v2/games/select/all.
     */
    @GET("clbservice{path}games/select/all")
    fun selectAllGames(
        @Path(value = "path", encoded = true) path: String,
        @Query("config") config: String,
        @Query("country") country: String
    ): HttpCall<JsonObject>

    @GET("clbservice{path}games/select/livecasino")
    fun selectLiveCasinoGames(
        @Path(value = "path", encoded = true) path: String,
        @Query("config") config: String,
        @Query("country") country: String
    ): HttpCall<JsonObject>

    @GET("clbservice/session/login")
    fun login(@QueryMap params: Map<String, String>): HttpCall<JsonObject>

    @GET("clbservice/session/logout")
    fun logoutSession(@QueryMap params: Map<String, String>): HttpCall<JsonObject>

    @GET("clbservice/session/data")
    fun getAppData(@QueryMap params: Map<String, String>): HttpCall<JsonObject>

    /**
     * The Retrofit converter serializes the body, so any type it can write is accepted here.
     */
    @POST("clbservice/session/check")
    fun request(@Body params: Any): HttpCall<JsonObject>

    @GET("clbservice/player/data")
    fun getPlayerAppData(@QueryMap params: Map<String, String>): HttpCall<String>

    @GET("clbservice/player/status")
    fun getPlayerStatus(@QueryMap params: Map<String, String>): HttpCall<JsonObject>

    @GET("clbservice/player/bonus/v2")
    fun getActiveBonusV2(@QueryMap params: Map<String, String>): HttpCall<JsonObject>

    @GET("clbservice/player/auxState")
    fun fetchAuxState(): HttpCall<JsonObject>

    @GET("clbservice/player/messages")
    fun getMessages(): HttpCall<JsonObject>

    /**
     * The config key goes out as its own query parameter next to the map. If params also holds
     * "config", both are sent.
     */
    @GET("clbservice/races")
    fun getAllRaces(@QueryMap params: Map<String, String>, @Query("config") configKey: String): HttpCall<JsonArray>

    @GET("clbservice/races/join")
    fun joinRace(@QueryMap params: Map<String, String>): HttpCall<MfCasinoRace>

    @GET("clbservice/races/acceptTerms")
    fun acceptRaceTerms(@QueryMap params: Map<String, String>): HttpCall<String>

    @GET("clbservice/races/leaderboard")
    fun getLeaderboard(@QueryMap params: Map<String, String>): HttpCall<List<JsonObject>>

    /**
     * The token is sent unchanged as the Authorization header. path may be a full url, which
     * replaces the base url for this call.
     */
    @GET
    fun fetchBonusCodeInfo(@Header("Authorization") authToken: String, @Url path: String, @Query("code") code: String): HttpCall<JsonObject>

    @GET
    fun requestJson(@Url url: String, @QueryMap params: Map<String, String>): HttpCall<JsonObject>

    @POST
    fun postJson(@Url url: String, @Body params: Map<String, @JvmSuppressWildcards Any?>): HttpCall<JsonObject>

    @POST
    fun post(@Url url: String, @Body params: Map<String, @JvmSuppressWildcards Any?>): HttpCall<JsonObject>

    @GET
    fun fetchFromUrl(@Url url: String, @QueryMap params: Map<String, String>): HttpCall<JsonObject>

    /**
     * Returns the raw response text as a String for callers that do not expect JSON.
     */
    @GET
    fun callUrl(@Url url: String, @QueryMap params: Map<String, String>): HttpCall<String>
}
