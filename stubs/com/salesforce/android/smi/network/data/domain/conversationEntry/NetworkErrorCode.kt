// Stand-in for the messaging SDK's server error codes (the SDK is served by no registry): the HTTP
// status a failed entry was answered with.
package com.salesforce.android.smi.network.data.domain.conversationEntry

enum class NetworkErrorCode(val value: Int) {
    PreconditionFailedError(412),
    ExpectationFailedError(417),
    FileSizeLimitError(413),
    UnsupportedFileTypeError(415),
    GeneralError(500);

    companion object {
        fun fromValue(value: Int): NetworkErrorCode? = entries.firstOrNull { it.value == value }
    }
}
