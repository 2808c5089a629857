/*
 * Renders one step of a multi-step form that holds a single input, with a text field above a row
 * of navigation controls. The caller supplies the section and its progress and receives Back, Next
 * or Submit through onAction. Validation runs only when the forward button is pressed. Its result
 * is kept in local error state, which the text field shows, and the forward action is sent only
 * when validation returns no error.
 */
package com.elmedor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection

/**
 * Container for a single-input form section with back, progress and next/submit navigation.
 */
@Composable
internal fun FormMessageSectionContainer(
    modifier: Modifier = Modifier,
    progress: Float,
    onAction: (NavigationAction) -> Unit,
    section: InputSection.SingleInputSection,
) {
    // Keyed on section, so moving to a different section discards the previous error and starts
    // with none shown.
    var error by remember(section) { mutableStateOf<Input.ValidationError?>(null) }
    // A null submitForm counts as false, so such a section shows Next instead of Submit.
    val isSubmitSection = section.submitForm ?: false

    // Padding comes before background, so the form background fills only the padded inner area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(FormDimens.spacing)
            .background(MaterialTheme.messagingTheme.colors.formBackground),
        verticalArrangement = Arrangement.spacedBy(FormDimens.spacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The weight makes this row take all the height the navigation row leaves over, which
        // keeps the buttons at the bottom.
        Row(
            modifier = Modifier.fillMaxWidth().weight(1f),
        ) {
            TextField(
                section = section,
                error = error,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(FormDimens.spacing),
        ) {
            val backButtonFontColor = MaterialTheme.messagingTheme.colors.backButtonText
            val backButtonBackgroundColor = MaterialTheme.messagingTheme.colors.backButtonBackground

            // Back sends its action at once without validating, so the user can leave a section
            // that holds an invalid value.
            FormNavigationButton(
                text = stringResource(R.string.back),
                onClick = { onAction(NavigationAction.Back) },
                fontColor = backButtonFontColor,
                backgroundColor = backButtonBackgroundColor,
            )

            // The weight lets the bar fill the width left between the two buttons.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth().weight(1f),
                color = MaterialTheme.messagingTheme.colors.progressIndicator,
                trackColor = MaterialTheme.messagingTheme.colors.progressTrack,
            )

            val buttonFontColor =
                if (isSubmitSection) MaterialTheme.messagingTheme.colors.submitButtonText else MaterialTheme.messagingTheme.colors.nextButtonText
            val buttonBackgroundColor =
                if (isSubmitSection) MaterialTheme.messagingTheme.colors.submitButtonBackground else MaterialTheme.messagingTheme.colors.nextButtonBackground
            // Submit and Next share the same validation path and differ only in colors, label and
            // the action they send.
            val navigationAction = if (isSubmitSection) NavigationAction.Submit else NavigationAction.Next
            FormNavigationButton(
                text = stringResource(
                    if (isSubmitSection) R.string.submit else R.string.next
                ),
                onClick = {
                    error = section.validate()
                    if (error == null) {
                        // When there is an error, nothing is sent and the stored error stays on
                        // screen until the next press or a change of section.
                        onAction(navigationAction)
                    }
                },
                fontColor = buttonFontColor,
                backgroundColor = buttonBackgroundColor,
                isPressed = true,
            )
        }
    }
}
