// Stand-in for the messaging SDK's JSON request body (the evdedex SDK is served by no registry).
package com.elmedor

/** A request body sent as application/json: the text of the JSON value it holds. */
class JsonBody(private val json: Any) {
    fun content(): String = json.toString()
}
