// Stand-in for the messaging SDK's client provider contract (the SDK is served by no registry).
package com.elmedor

import android.content.Context
import com.salesforce.android.smi.core.Configuration

interface CoreClientProvider {
    fun getClient(context: Context, configuration: Configuration): ConversationStreamer
}
