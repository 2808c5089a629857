// Stand-in for the messaging SDK's conversation entry delivery states (the SDK is served by no registry);
// ordered so that every state from Sent on counts as sent.
package com.salesforce.android.smi.network.data.domain.conversationEntry

enum class ConversationEntryStatus { Error, PreconditionFailedError, Sending, Sent, Delivered, Read }
