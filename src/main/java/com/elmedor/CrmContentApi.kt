/*
 * Declares a GET on /crmservice/content; each map entry becomes a query parameter.
 */
package com.elmedor

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CrmContentApi {

    @GET("/crmservice/content")
    fun fetchContent(@QueryMap queries: Map<String, String>): HttpCall<JsonObject>
}
