/*
 * Renders a chat bubble that reports how a form response is doing. Two public entry points turn
 * their input into one of three FormResponseStatus states: one takes a conversation entry status,
 * the other takes a form result. Both then call a private bubble renderer. That renderer uses the
 * state to choose the label text and the indicator shown beside it, either a progress spinner or a
 * tinted icon. Icons are drawn through a small helper that sizes them and applies a color filter.
 */
package com.elmedor

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult

@Composable
private fun renderFormResponseBubble(
    isSelected: Boolean,
    status: FormResponseStatus,
    onLongClick: (() -> Unit)? = null
) {
    // The label chosen here is used twice: as the visible bubble text and as the bubble's content
    // description.
    val honorific = when (status) {
        FormResponseStatus.Loading -> stringResource(R.string.formResponseLoading)
        FormResponseStatus.Error -> stringResource(R.string.formResponseError)
        FormResponseStatus.Submitted -> stringResource(R.string.formResponseSubmitted)
    }

    MessageBubble(
        isAgent = true,
        bubbleIndicatorContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = MessageLayoutConstants.Padding.messageIndicatorPaddingStart),
                contentAlignment = Alignment.Center
            ) {
                // Each state gets its own indicator. Error shows the error icon in the error
                // color, and Submitted shows the success icon. Loading shows a spinner sized to
                // match the icons, so the bubble layout stays the same across states.
                when (status) {
                    FormResponseStatus.Error -> {
                        renderFormResponseIcon(
                            icon = AppTheme.icons.messageStatusErrorIcon,
                            color = AppTheme.colors.messageStatus.errorColor
                        )
                    }

                    FormResponseStatus.Submitted -> {
                        // No color is passed, so the icon takes the theme's default status icon
                        // color.
                        renderFormResponseIcon(
                            icon = AppTheme.icons.messageStatusSuccessIcon,
                        )
                    }

                    FormResponseStatus.Loading -> {
                        CircularProgressIndicator(
                            modifier = Modifier.size(MessageLayoutConstants.Size.messageIndicatorSize),
                            color = AppTheme.colors.messageBubble.textColor,
                            trackColor = AppTheme.colors.indicators.trackColor
                        )
                    }
                }
            }
        },
        contentDescription = honorific,
        onLongClick = onLongClick,
        isSelected = isSelected,
        content = {
            Text(
                text = honorific,
                style = AppTheme.textStyles.messageTextStyle,
                color = AppTheme.colors.messageBubble.textColor
            )
        }
    )
}

@Composable
fun showFormResponseEntry(
    isSelected: Boolean,
    status: ConversationEntryStatus,
    onLongClick: (() -> Unit)? = null
) {
    // Any entry status other than Error is shown as still loading.
    val responseStatus = when (status) {
        ConversationEntryStatus.Error -> FormResponseStatus.Error
        else -> FormResponseStatus.Loading
    }
    // This path can never produce Submitted; only showFormResult reaches that state.
    renderFormResponseBubble(
        isSelected = isSelected,
        status = responseStatus,
        onLongClick = onLongClick
    )
}

@Composable
fun showFormResult(
    isSelected: Boolean,
    result: FormResult,
    onLongClick: (() -> Unit)? = null
) {
    // The when has no else branch, so it must cover every FormResult subtype. A new subtype would
    // stop this from compiling until it is mapped.
    val status = when (result) {
        is FormResult.FormErrorResult -> FormResponseStatus.Error
        is FormResult.FormRecordsResult -> FormResponseStatus.Submitted
    }
    renderFormResponseBubble(
        isSelected = isSelected,
        status = status,
        onLongClick = onLongClick
    )
}

/**
 * The image has no content description of its own, because the surrounding bubble already carries
 * the status label as its description.
 */
@Composable
private fun renderFormResponseIcon(
    icon: BannerIcon,
    color: Long = AppTheme.colors.messageStatus.iconColor
) {
    BannerIconImage(
        icon = icon,
        contentDescription = null,
        modifier = Modifier.size(MessageLayoutConstants.Size.messageIndicatorSize),
        colorFilter = colorFilterFor(color, icon)
    )
}
