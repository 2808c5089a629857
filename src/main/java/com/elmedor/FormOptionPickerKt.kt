/*
 * Draws a form's choice list as full-width buttons, one per option. It ends with an optional error
 * line below the list. The single-choice overload turns its one nullable selection into a list and
 * hands everything to the multi-choice overload, which does all the drawing. A choice counts as
 * selected when its optionId matches one in the selected list. A selected choice gets an accent
 * border and a check icon. Taps are passed straight back through onOptionSelected, so the caller
 * holds the selection and must pass the updated one back in for the picker to change.
 */
package com.elmedor

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem

@Composable
fun FormOptionPicker(
    options: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    selectedOption: OptionItem.TypedOptionItem.TitleOptionItem?,
    validationError: Input.ValidationError?,
    selectedIcon: IconSource = MessagingTheme.icons().selectedIcon(),
    onOptionSelected: (OptionItem.TypedOptionItem.TitleOptionItem) -> Unit,
) {
    // A null selection becomes an empty list, so no option is marked.
    val selectedOptions = selectedOption?.let { listOf(it) } ?: listOf()
    FormOptionPicker(
        options = options,
        selectedOptions = selectedOptions,
        validationError = validationError,
        selectedIcon = selectedIcon,
        onOptionSelected = onOptionSelected
    )
}

@Composable
fun FormOptionPicker(
    options: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    selectedOptions: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    validationError: Input.ValidationError?,
    selectedIcon: IconSource = MessagingTheme.icons().selectedIcon(),
    onOptionSelected: (OptionItem.TypedOptionItem.TitleOptionItem) -> Unit,
) {
    Column(
        modifier = Modifier.smi_horizontalPadding(),
        verticalArrangement = Arrangement.spacedBy(smallPadding)
    ) {
        // Matching is by optionId, not by object. For example, with options a, b and c and a
        // selected list holding one item whose id equals b's, only b gets the accent border and
        // check.
        options.forEach { optionItem ->
            val isSelected = selectedOptions.any { it.optionId == optionItem.optionId }

            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                Button(
                    onClick = { onOptionSelected(optionItem) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(xxSmallPadding),
                    shape = RoundedCornerShape(cornerRadius),
                    border = BorderStroke(borderWidth, getSelectionColor(isSelected)),
                    colors = ButtonDefaults.buttonColors(containerColor = MessagingTheme.colors().optionBackground)
                ) {
                    Column(
                        modifier = Modifier.padding(padding)
                    ) {
                        Text(
                            text = optionItem.titleItem.title,
                            color = MessagingTheme.colors().optionText,
                            textAlign = TextAlign.Start
                        )
                    }

                    // The weighted spacer takes the free width, pushing the check column to the
                    // button's end.
                    Spacer(modifier = Modifier.weight(1f))

                    // Check mark column, only filled for the selected option
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.End
                    ) {
                        // The column is drawn for every option and only its content depends on
                        // selection, so the text and button keep the same place whether the check
                        // appears or not.
                        if (isSelected) {
                            IconImage(
                                icon = selectedIcon,
                                contentDescription = stringResource(id = R.string.smi_checkbox_accessibility_label),
                                tint = iconTint(MessagingTheme.colors().selectionIcon, selectedIcon),
                                modifier = Modifier
                                    .width(dualIconSize)
                                    .height(dualIconSize)
                            )
                        }
                    }
                }
            }
        }

        // The context is read here, inside the composable. With no validation error there is no
        // message and no error text is drawn.
        val mappedErrorMessage = validationError?.let { getMappedErrorMessage(it, LocalContext.current) }
        mappedErrorMessage?.let {
            Text(
                text = mappedErrorMessage,
                color = MessagingTheme.colors().formError
            )
        }
    }
}

@Composable
private fun getSelectionColor(isSelected: Boolean): Color {
    // A selected option's border uses the theme's accent surface color. Any other option uses the
    // neutral surface color.
    return when (isSelected) {
        true -> MessagingTheme.colors().surfaceAccent
        false -> MessagingTheme.colors().surfaceNeutral
    }
}
