/*
 * Provides card containers that lay out their content in a column on a Material 3 surface. The
 * elevated variant only forwards to the plain card, swapping in elevated defaults and dropping the
 * border.
 */
package com.elmedor

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

@Composable
fun Card(
    modifier: Modifier = Modifier,
    shape: Shape = CardDefaults.shape,
    colors: CardColors = CardDefaults.cardColors(),
    elevation: CardElevation = CardDefaults.cardElevation(),
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // Colors and elevations are resolved for the enabled state, and the shadow elevation gets no
    // interaction source, so pressing or hovering never changes the card's look.
    Surface(
        modifier = modifier,
        shape = shape,
        color = colors.containerColor(true),
        contentColor = colors.contentColor(true),
        tonalElevation = elevation.tonalElevation(true),
        shadowElevation = elevation.shadowElevation(true, null).value,
        border = border
    ) {
        Column(content = content)
    }
}

@Composable
fun ElevatedCard(
    modifier: Modifier = Modifier,
    shape: Shape = CardDefaults.elevatedShape,
    colors: CardColors = CardDefaults.elevatedCardColors(),
    elevation: CardElevation = CardDefaults.elevatedCardElevation(),
    content: @Composable ColumnScope.() -> Unit
) {
    // Passing null here means an elevated card can never have a border.
    Card(
        modifier = modifier,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = null,
        content = content
    )
}
