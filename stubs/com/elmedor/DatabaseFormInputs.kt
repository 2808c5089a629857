// Stand-in for the messaging SDK's stored form inputs row (table DatabaseFormInputs) (the SDK is served by no registry).
package com.elmedor

data class DatabaseFormInputs(
    val parentEntryId: String,
    val formTitle: String,
    val message: String,
)
