// Stand-in for the messaging SDK's stored form section with the one input it holds (the SDK is served by no registry).
package com.elmedor

data class DatabaseSingleInputSectionWithRelated(
    val section: DatabaseSingleInputSection,
    val selectInput: ConversationInputEntry.DatabaseSelectInput.DatabaseSelectInputWithRelated?,
    val datePickerInput: ConversationInputEntry.PlainInput?,
    val textInput: ConversationInputEntry.TextInput?,
)
