// Stand-in for the messaging SDK's chat screen (the SDK is served by no registry and no chat server is
// reachable here): shows the conversation the UI client was made for, and closes on back or on Close.
@file:JvmName("MessagingUi")

package com.elmedor

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.salesforce.android.smi.ui.MessagingInappContent

@Composable
fun render(content: MessagingInappContent, onChatClosed: () -> Unit) {
    BackHandler(onBack = onChatClosed)
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("Conversation ${content.configuration.conversationId}")
        Button(onClick = onChatClosed) { Text("Close") }
    }
}
