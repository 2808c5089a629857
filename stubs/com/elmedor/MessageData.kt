// Stand-in for the messaging SDK's stored message with its related rows (table DatabaseMessage;
// the SDK is served by no registry).
package com.elmedor

data class MessageData(
    val format: MessageEntryInfo,
    val attachment: AttachmentData?,
    val options: List<DatabaseOptionItem>?,
    val selections: List<DatabaseOptionItem>?,
    val carousel: DatabaseCarouselWithRelated?,
    val richLink: RichLinkData?,
    val webView: WebViewData?,
    val formInputs: DatabaseFormInputsWithRelated?,
    val formResponse: FormResponseData?,
)
