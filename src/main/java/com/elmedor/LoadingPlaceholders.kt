package com.elmedor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun ComposedEntryPlaceholder(
    isInbound: Boolean = EntryDefaults.isInbound,
    startPadding: Dp = Px.Spacing.medium,
    endPadding: Dp = Px.Spacing.xLarge
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Px.Gap.small),
        horizontalAlignment = Alignment.Start
    ) {
        // showAvatar is fixed to true, so the avatar slot is always filled with the circle
        // placeholder.
        EntryLayout(
            showAvatar = true,
            isInbound = isInbound,
            avatar = { AvatarPlaceholder() },
            footer = { FooterPlaceholder() }
        ) {
            // isInbound goes to both EntryLayout and the bubble, so the bubble's side matches the
            // layout's.
            BubblePlaceholder(isInbound, startPadding, endPadding)
        }
    }
}

@Composable
private fun AvatarPlaceholder() {
    // The Spacer only reserves the size, and shimmer paints the visible shape.
    Spacer(
        modifier = Modifier
            .size(Px.Icon.medium)
            .shimmer(
                color = LocalThemeColors.current.surface.default,
                shape = CircleShape
            )
    )
}

@Composable
private fun FooterPlaceholder() {
    // The footer bar uses the inverse surface colour, which sets it apart from the avatar's
    // default surface colour.
    Spacer(
        modifier = Modifier
            .size(width = Px.Spacing.xLarge, height = Px.Spacing.xSmall)
            .shimmer(
                color = LocalThemeColors.current.surface.inverse,
                shape = RoundedCornerShape(Px.Corner.small)
            )
    )
}
