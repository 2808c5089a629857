// Stand-in for the messaging SDK's stored form input value with its selected option items (the SDK
// is served by no registry).
package com.elmedor

data class DatabaseInputValueWithRelated(
    val value: DatabaseInputValue,
    val items: List<DatabaseOptionItem>,
)
