/*
 * Shows a full-width banner with a connection status message, based on a
 * Connectivity.ConnectionState and whether the surrounding view is expanded.
 * ServiceUnavailableBanner decides whether the banner is visible and animates it in and out.
 * Banner picks the colour, icon and message for the current state and draws them as one row.
 */
package com.elmedor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

/**
 * Visible unless isExpanded is true and state is None; for example, a collapsed view shows the
 * banner even when state is None.
 */
@Composable
fun ServiceUnavailableBanner(
    state: Connectivity.ConnectionState,
    isExpanded: Boolean
) {
    // The slide-in offset is 0, so on entry the banner only grows downward from its top edge while
    // fading in from 30% opacity.
    AnimatedVisibility(
        visible = !isExpanded || state != Connectivity.ConnectionState.None,
        enter = slideInVertically(
            initialOffsetY = { 0 }
        ) + expandVertically(
            expandFrom = Alignment.Top
        ) + fadeIn(
            initialAlpha = 0.3f
        ),
        exit = slideOutVertically() + shrinkVertically() + fadeOut()
    ) {
        Banner(
            state = state,
            isExpanded = isExpanded
        )
    }
}

@Composable
private fun Banner(
    state: Connectivity.ConnectionState,
    isExpanded: Boolean
) {
    // These vals have no initial value, so every branch of the when below must assign all three or
    // the code will not compile.
    val backgroundColor: Color
    val content: ImageVector?
    val text: String
    when (state) {
        // After a reconnect, the banner uses the connected status colour and the reconnect
        // message.
        Connectivity.ConnectionState.Connected -> {
            backgroundColor = SmiTheme.colors.status().connected()
            content = SmiTheme.icons.ic_notifications
            text = stringResource(R.string.service_unavailable_banner_reconnect)
        }
        Connectivity.ConnectionState.Disconnected -> {
            backgroundColor = SmiTheme.colors.banner().background()
            content = SmiTheme.icons.ic_notifications
            text = stringResource(R.string.service_unavailable_banner_unavailable)
        }
        else -> {
            // Covers any state other than Connected or Disconnected. In expanded mode the icon is
            // null, so Banner draws nothing. In collapsed mode it shows the offline message.
            if (isExpanded) {
                // Nothing to show: no banner is drawn
                backgroundColor = Color.Unspecified
                content = null
                text = ""
            } else {
                backgroundColor = SmiTheme.colors.banner().background()
                content = SmiTheme.icons.ic_reconnect
                text = stringResource(R.string.service_unavailable_banner_offline)
            }
        }
    }
    // A null icon is the signal to draw nothing, so the colour and text assigned alongside it are
    // never used.
    content?.let {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Padding is applied after size, so the start padding sits inside the fixed icon box
            // and shrinks the drawn glyph instead of widening the box.
            Icon(
                modifier = Modifier
                    .size(Dimensions.Sizes.icon())
                    .padding(start = Dimensions.Spacing.small()),
                tint = ColorUtils.tint(
                    SmiTheme.colors.banner().foreground(),
                    content
                ),
                contentDescription = null,
                imageVector = content,
            )
            // The text is only as wide as its content, so centred alignment has no visible effect.
            // The row's Start arrangement places the text right after the icon.
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(Dimensions.Spacing.small()),
                textAlign = TextAlign.Center,
                text = text,
                style = SmiTheme.typography.body(),
                color = SmiTheme.colors.banner().foreground(),
            )
        }
    }
}
