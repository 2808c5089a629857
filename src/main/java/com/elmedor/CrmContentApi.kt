package com.elmedor

import com.google.gson.JsonObject

interface CrmContentApi {

    /**
     * The response stays a raw JsonObject; callers parse the fields themselves.
     */
    @GET("/crmservice/content")
    fun fetchContent(@QueryParams queries: Map<String, String>): HttpCall<JsonObject>
}
