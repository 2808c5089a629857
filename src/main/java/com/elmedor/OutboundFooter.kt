/*
 * Renders the status footer under an outgoing chat entry as one Compose row. The row holds an
 * icon, a status label, a fixed string resource and the entry timestamp passed through pz1.l.
 * statusResources maps each status to a label and icon, and sends both error statuses through
 * errorResources so the network error picks the text. color and style set error entries apart by
 * color and font weight. The row is clickable only when onClick is supplied.
 */
package com.elmedor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError

@Composable
internal fun OutboundFooter(
    status: ConversationEntryStatus,
    entryTimestamp: Long,
    networkError: NetworkError,
    onClick: (() -> Unit)? = null,
) {
    val verticalAlignment =
        Alignment.CenterVertically
    // Children are packed toward the end edge with a fixed gap between them.
    val horizontalArrangement =
        Arrangement.spacedBy(br8.c.a.d(), Alignment.End)
    Row(
        modifier = Modifier
            .semantics(true) {
            }
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .clickable(
                enabled = onClick != null,
            ) {
                onClick?.invoke()
            },
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        val statusResources = statusResources(status, networkError)
        FooterIcon(icon = statusResources, status = status)
        FooterText(
            modifier = Modifier.weight(1f, false),
            value = statusResources.first,
            status = status,
        )
        FooterText(
            value = stringResource(R.string.d0),
            status = status,
        )
        FooterText(
            value = pz1.l(entryTimestamp),
            status = status,
        )
    }
}

@Composable
private fun FooterIcon(
    icon: Pair<String, ImageVector>,
    status: ConversationEntryStatus,
) {
    val isError = status == ConversationEntryStatus.Error
    // Only error icons get a background, painted in the error status color.
    val modifier = if (isError) {
        Modifier.background(status.color(), op8.e())
    } else Modifier
    val tint = if (isError) {
        hr8.b(MaterialTheme).c().s()
    } else {
        hr8.b(MaterialTheme).b().n()
    }
    Icon(
        imageVector = icon.second,
        contentDescription = null,
        modifier = modifier,
        tint = fe7.b(tint, icon.second),
    )
}

@Composable
private fun FooterText(
    modifier: Modifier = Modifier,
    value: String,
    status: ConversationEntryStatus,
) {
    Text(
        modifier = modifier,
        text = value,
        color = status.color(),
        textAlign = TextAlign.b.c(),
        style = status.style(),
    )
}

@Composable
private fun statusResources(status: ConversationEntryStatus, error: NetworkError):
        Pair<String, ImageVector> {
    return when (status) {
        ConversationEntryStatus.Sending -> Pair(
            stringResource(R.string.s),
            hr8.c(MaterialTheme).A(),
        )
        ConversationEntryStatus.Sent -> Pair(
            stringResource(R.string.t),
            hr8.c(MaterialTheme).B(),
        )
        ConversationEntryStatus.Read -> Pair(
            stringResource(R.string.r),
            hr8.c(MaterialTheme).z(),
        )
        ConversationEntryStatus.Delivered -> Pair(
            stringResource(R.string.n),
            hr8.c(MaterialTheme).B(),
        )
        // Both error statuses share one icon and take their label from the network error, not from
        // the status.
        ConversationEntryStatus.Error,
        ConversationEntryStatus.PreconditionFailedError,
            -> errorResources(error)
    }
}

@Composable
private fun ConversationEntryStatus.color() = when (this) {
    // Non-error statuses use the same color as the non-error icon tint in FooterIcon.
    ConversationEntryStatus.Error -> MaterialTheme.colorScheme.p()
    else -> hr8.b(MaterialTheme).b().n()
}

@Composable
private fun ConversationEntryStatus.style() = when (this) {
    // Both branches share the base typography and differ only in font weight.
    ConversationEntryStatus.Error ->
        MaterialTheme.typography.c().copy(fontWeight = FontWeight.b.d())
    else ->
        MaterialTheme.typography.c().copy(fontWeight = FontWeight.b.c())
}

@Composable
private fun errorResources(error: NetworkError): Pair<String, ImageVector> =
    Pair(
        when (error) {
            is NetworkError.ExpectationFailedError ->
                stringResource(R.string.p)
            is NetworkError.PreconditionFailedError ->
                stringResource(R.string.q)
            is NetworkError.UnsupportedFileTypeError ->
                stringResource(R.string.B)
            is NetworkError.FileSizeLimitError ->
                stringResource(
                    R.string.C,
                    "${error.fileSizeLimit}${stringResource(R.string.D)}",
                )
            else -> stringResource(R.string.o)
        },
        hr8.c(MaterialTheme).y(),
    )
