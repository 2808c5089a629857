// Stand-in for the messaging SDK's HTTP request (the evdedex SDK is served by no registry):
// what HttpClient sends; called members only.
package com.elmedor

class HttpRequest2(val url: String, val seriesId: SdkRequestType) {
    var requestBody: JsonBody? = null
        private set
    var headers: List<Pair<String, String>> = emptyList()
        private set
    var requestCallback: DownloadCallback<Any?, Throwable>? = null
        private set

    fun setBody(body: JsonBody?) {
        requestBody = body
    }

    /** Extra request headers, name to value. */
    fun setExtras(extras: List<Pair<String, String>>) {
        headers = extras
    }

    fun setCallback(callback: DownloadCallback<Any?, Throwable>?) {
        requestCallback = callback
    }
}
