// Stand-in for the messaging SDK's attachment kinds (the SDK is served by no registry).
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment

enum class AttachmentType { Image, Pdf, Unknown }
