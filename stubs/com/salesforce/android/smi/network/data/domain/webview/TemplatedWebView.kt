// Stand-in for the messaging SDK's templated web view (the SDK is served by no registry): the page a
// web-view message opens, with its parameters filled into the URL.
package com.salesforce.android.smi.network.data.domain.webview

interface TemplatedWebView {
    val formattedUrl: String?
}
