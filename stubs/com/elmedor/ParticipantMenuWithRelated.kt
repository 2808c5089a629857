// Stand-in for the messaging SDK's stored participant menu with its option items (the SDK is served by no registry).
package com.elmedor

data class ParticipantMenuWithRelated(
    val menu: StringHolder,
    val choices: List<DatabaseOptionItem>,
)
