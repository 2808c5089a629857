// Stand-in for the messaging SDK's stored form record result row (the SDK is served by no registry).
package com.elmedor

data class DatabaseRecordResult(
    val parentEntryId: String,
    val recordReferenceId: String,
    val isCreated: Boolean,
    val resultMessage: String?,
)
