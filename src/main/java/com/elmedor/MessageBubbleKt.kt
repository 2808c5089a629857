/*
 * Draws chat message bubbles and a shimmering placeholder of the same shape, both aligned to the
 * sender's side by MessageContainer and clipped by bubbleBorder. MessageBubble wraps caller
 * content in a Surface that opens a copy menu on long press, and, when first composed as
 * highlighted, starts in the highlight colors and fades back to the resting colors.
 * defaultInboundColors and defaultOutboundColors build the BubbleColors it reads from the theme's
 * chat colors, and bubblePadding supplies the inner padding. The Animatables are remembered
 * without keys, so their start color comes from the isHighlighted and colors seen on first
 * composition only.
 */
package com.elmedor

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

/**
 * Opting in is needed for combinedClickable. A null copyableText means no menu appears on long
 * press, and a null onClick still leaves the bubble clickable but does nothing on tap.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageBubble(
    modifier: Modifier = Modifier,
    isOutbound: Boolean,
    colors: BubbleColors = if (isOutbound) defaultOutboundColors() else defaultInboundColors(),
    additionalContent: (@Composable () -> Unit)? = null,
    padding: PaddingValues = bubblePadding(),
    spacing: Dp = Dimens.small,
    copyableText: String?,
    onClick: (() -> Unit)? = null,
    isHighlighted: Boolean = false,
    useIntrinsicHeight: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Set to true by a long press and back to false when the menu is dismissed or its copy item is
    // used.
    var showContextualMenu by remember { mutableStateOf(false) }

    // Each color starts at its highlight value when highlighted, so the fade in the effect below
    // has somewhere to come from.
    val animatedContainerOutlineColor = remember {
        Animatable(
            if (isHighlighted) colors.containerOutlineHighlightColor else colors.containerOutlineColor
        )
    }
    val animatedContainerColor = remember { Animatable(if (isHighlighted) colors.containerHighlightColor else colors.containerColor) }
    val animatedContentColor = remember { Animatable(if (isHighlighted) colors.contentHighlightColor else colors.contentColor) }
    // Width follows the outline color rather than isHighlighted. While the outline still equals
    // the highlight color the border is highlightedWidth, and on the first frame of the fade the
    // color moves away, so the width animates back to the normal width at the start of the 3000 ms
    // fade, not at its end.
    val highlightBorderWidth by animateDpAsState(
        targetValue = if (animatedContainerOutlineColor.value == colors.containerOutlineHighlightColor) {
            Dimens.Border.highlightedWidth
        } else {
            Dimens.Border.width
        },
        label = "highlightAnimation"
    )

    // Keyed on Unit, so it runs once when the bubble enters composition and is not restarted if
    // isHighlighted changes later.
    LaunchedEffect(Unit) {
        if (!isHighlighted) return@LaunchedEffect

        // Keep the highlight for a moment, then fade all colors back to their resting values.
        delay(2000)

        // Three async children of the effect scope run the fades in parallel, so all colors settle
        // together about 5000 ms after the bubble appears (2000 ms hold plus 3000 ms tween).
        val transitions = listOf(
            async {
                animatedContainerOutlineColor.animateTo(
                    targetValue = colors.containerOutlineColor,
                    animationSpec = tween(durationMillis = 3000)
                )
            },
            async {
                animatedContainerColor.animateTo(
                    targetValue = colors.containerColor,
                    animationSpec = tween(durationMillis = 3000)
                )
            },
            async {
                animatedContentColor.animateTo(
                    targetValue = colors.contentColor,
                    animationSpec = tween(durationMillis = 3000)
                )
            },
        )
        // Leaving composition cancels the effect scope and with it any fade still running.
        transitions.awaitAll()
    }

    MessageContainer(isOutbound) {
        // indication is null, so taps and long presses show no ripple.
        Surface(
            modifier = modifier.combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onLongClick = { showContextualMenu = true },
                onClick = { onClick?.invoke() }
            ),
            shape = bubbleBorder(isOutbound),
            color = animatedContainerColor.value,
            contentColor = animatedContentColor.value,
            border = BorderStroke(highlightBorderWidth, animatedContainerOutlineColor.value),
        ) {
            // Placed inside the Surface so the dropdown is anchored to the bubble.
            MessageBubbleContextualMenu(
                expanded = showContextualMenu,
                copyableText
            ) {
                showContextualMenu = false
            }
            // With IntrinsicSize.Max the row takes the height of its tallest child, letting
            // additionalContent that fills height match the message content.
            Row(
                modifier = if (useIntrinsicHeight) Modifier.height(IntrinsicSize.Max) else Modifier,
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (additionalContent != null) {
                    additionalContent()
                }
                // The padding wraps only the main content, not additionalContent.
                Box(Modifier.padding(padding)) {
                    content()
                }
            }
        }
    }
}

@Composable
private fun MessageBubbleContextualMenu(
    expanded: Boolean,
    copyableText: String?,
    onDismiss: () -> Unit,
) {
    // The menu only offers copying, so it is left out when there is nothing to copy.
    if (copyableText != null) {
        // Read only when there is text to copy, inside the branch that shows the menu.
        val clipboardManager = LocalClipboardManager.current
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismiss,
            modifier = Modifier.padding(Dimens.small)
        ) {
            // Uses the platform's own copy label, writes the text to the clipboard, then closes
            // the menu through onDismiss.
            DropdownMenuItem(
                text = { Text(stringResource(android.R.string.copy)) },
                onClick = {
                    clipboardManager.setText(AnnotatedString(copyableText))
                    onDismiss()
                }
            )
        }
    }
}

@Composable
fun MessageBubblePlaceholder(
    isOutbound: Boolean,
    width: Dp,
    height: Dp
) {
    // The placeholder takes its color from the theme's inbound or outbound placeholder colors,
    // matching the side it sits on.
    val placeholderColor = when (isOutbound) {
        true -> MaterialTheme.chatColors.placeholder.outbound
        false -> MaterialTheme.chatColors.placeholder.inbound
    }
    MessageContainer(isOutbound) {
        // Sized exactly to width by height and drawn with the same shape as a real bubble, so it
        // can stand in for one while loading.
        Box(
            Modifier
                .size(width, height)
                .shimmer(placeholderColor, bubbleBorder(isOutbound))
        )
    }
}

@Composable
private fun MessageContainer(isOutbound: Boolean, content: @Composable RowScope.() -> Unit) {
    // Fills the width and gives the larger inset to the side away from the sender: outbound gets
    // bubbleInset at start and small at end, then is pushed to End. Bubbles in one row align at
    // their bottom edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = if (isOutbound) Dimens.Padding.bubbleInset else Dimens.small,
                end = if (isOutbound) Dimens.small else Dimens.Padding.bubbleInset
            ),
        horizontalArrangement = if (isOutbound) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        content()
    }
}

// The corner pointing towards the sender's side stays sharp.
private fun bubbleBorder(isOutbound: Boolean): RoundedCornerShape {
    // Outbound bubbles get Dimens.small at bottomEnd and inbound at bottomStart, all other corners
    // use Corner.radius; start and end follow the layout direction.
    val corner = Dimens.Corner
    return RoundedCornerShape(
        topStart = corner.radius,
        topEnd = corner.radius,
        bottomEnd = if (isOutbound) Dimens.small else corner.radius,
        bottomStart = if (isOutbound) corner.radius else Dimens.small
    )
}


/**
 * Defaults chain: disabledContentColor falls back to contentColor and containerHighlightColor to
 * disabledContainerColor, so overriding disabledContainerColor also changes the highlighted
 * container unless containerHighlightColor is given too.
 */
@Composable
fun defaultInboundColors(
    containerColor: Color = MaterialTheme.chatColors.bubble.inboundContainer,
    contentColor: Color = MaterialTheme.chatColors.bubble.inboundContent,
    containerOutlineColor: Color = MaterialTheme.chatColors.border.inboundOutline,
    containerLeadingColor: Color = MaterialTheme.chatColors.border.inboundLeading,
    disabledContainerColor: Color = MaterialTheme.chatColors.bubble.inboundDisabledContainer,
    disabledContentColor: Color = contentColor,
    containerHighlightColor: Color = disabledContainerColor,
    contentHighlightColor: Color = MaterialTheme.chatColors.highlight.inboundContent,
    containerOutlineHighlightColor: Color = MaterialTheme.chatColors.highlight.inboundOutline,
    containerLeadingOutlineColor: Color = MaterialTheme.chatColors.highlight.inboundLeadingOutline,
): BubbleColors {
    return BubbleColors(
        containerColor = containerColor,
        contentColor = contentColor,
        containerOutlineColor = containerOutlineColor,
        containerLeadingColor = containerLeadingColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor,
        containerHighlightColor = containerHighlightColor,
        contentHighlightColor = contentHighlightColor,
        containerOutlineHighlightColor = containerOutlineHighlightColor,
        containerLeadingOutlineColor = containerLeadingOutlineColor,
    )
}


/**
 * Only five colors are passed, so the outline, leading, disabled and container highlight colors
 * take whatever defaults BubbleColors declares.
 */
@Composable
fun defaultOutboundColors(
    containerColor: Color = MaterialTheme.chatColors.bubble.outboundContainer,
    contentColor: Color = MaterialTheme.chatColors.bubble.outboundContent,
    contentHighlightColor: Color = MaterialTheme.chatColors.highlight.outboundContent,
    containerOutlineHighlightColor: Color = MaterialTheme.chatColors.highlight.outboundOutline,
    containerLeadingOutlineColor: Color = MaterialTheme.chatColors.highlight.outboundLeadingOutline,
): BubbleColors {
    return BubbleColors(
        containerColor = containerColor,
        contentColor = contentColor,
        contentHighlightColor = contentHighlightColor,
        containerOutlineHighlightColor = containerOutlineHighlightColor,
        containerLeadingOutlineColor = containerLeadingOutlineColor,
    )
}

/**
 * Not composable, so it can be called as a default argument or outside composition. Every side
 * defaults to Dimens.Padding.content, and each can be overridden on its own.
 */
fun bubblePadding(
    start: Dp = Dimens.Padding.content,
    top: Dp = Dimens.Padding.content,
    end: Dp = Dimens.Padding.content,
    bottom: Dp = Dimens.Padding.content,
): PaddingValues {
    return PaddingValues(
        start = start,
        top = top,
        end = end,
        bottom = bottom
    )
}
