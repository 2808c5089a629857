/*
 * Renders a centred system message in a chat feed: a primary line, an optional secondary line, and
 * a divider underneath. SystemText gives both lines the same look. The outer column spans the full
 * width, so the divider is drawn edge to edge while the padding applies only to the text.
 */
package com.elmedor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

@Composable
fun SystemMessageTextEntry(
    text: String,
    secondaryText: String? = null,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The vertical spacing value is used both as the padding and as the gap between the two
        // lines, so a single line and two lines get matching spacing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = EntrySpacing.SystemMessage.horizontal,
                    vertical = EntrySpacing.SystemMessage.vertical,
                ),
            verticalArrangement = Arrangement.spacedBy(EntrySpacing.SystemMessage.vertical, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SystemText(text = text)
            secondaryText?.let {
                SystemText(text = it)
            }
        }

        // This sits outside the padded column, so the divider is not inset.
        HorizontalDivider()
    }
}

@Composable
private fun SystemText(text: String) {
    Text(
        text,
        color = MaterialTheme.chatTheme.colors.systemText.copy(alpha = 1.0f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
}
