/*
 * Models the server error kinds as a closed set of data classes that share an optional message and
 * numeric code. Only the file size variant adds a field, the limit, and every field may be null.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

/** Supported Server Error Codes.  */
sealed interface NetworkError {

    val message: String?
    val code: Int?

    data class GeneralError(override val message: String?, override val code: Int?) : NetworkError

    data class PreconditionFailedError(override val message: String?, override val code: Int?) :
        NetworkError

    data class ExpectationFailedError(override val message: String?, override val code: Int?) :
        NetworkError

    data class FileSizeLimitError(
        override val message: String?,
        override val code: Int?,
        val fileSizeLimit: Int?
    ) :
        NetworkError

    data class UnsupportedFileTypeError(override val message: String?, override val code: Int?) :
        NetworkError
}
