// Stand-in for the messaging SDK's stored web view row (table DatabaseWebView; the SDK is served by
// no registry).
package com.elmedor

import java.net.URL

data class WebViewData(
    val id: String,
    val title: String,
    val url: URL?,
    val parameters: Map<String, String>,
    val extraParameters: Map<String, String>,
    val parentEntryId: String,
    val formattedUrl: URL? = null,
)
