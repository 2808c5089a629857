// Stand-in for the messaging SDK's stored form response with its related rows (the SDK is served by
// no registry).
package com.elmedor

data class FormResponseData(
    val result: FormResultData,
    val inputs: List<DatabaseInputValueWithRelated>,
    val records: List<DatabaseRecordResult>,
    val errors: List<DatabaseFormError>,
)
