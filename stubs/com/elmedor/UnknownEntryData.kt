// Stand-in for the messaging SDK's stored unknown-entry row (the SDK is served by no registry).
package com.elmedor

data class UnknownEntryData(
    val id: String,
    val parentEntryId: String,
)
