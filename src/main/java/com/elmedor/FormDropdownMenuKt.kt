/*
 * Renders a read-only outlined text field that opens a menu of choice-list values and reports each
 * pick. The chosen index lives in saveable state seeded once from the caller, and the shown text
 * is looked up from it on every composition. A separate open flag drives both the trailing arrow
 * and the menu, and it is cleared on selection or dismissal. Error display comes from the given
 * error type, and themed colors are applied to the field.
 */
package com.elmedor

import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FormDropdownMenu(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String,
    options: List<ChoiceListValue>,
    errorType: PreChatErrorType = PreChatErrorType.None,
    isError: Boolean,
    initialSelectedIndex: Int,
    imeOptions: ImeOptions,
    onItemSelected: (Int, ChoiceListValue) -> Unit
) {

    // Plain remember, so the menu comes back closed after the activity is recreated, unlike the
    // selection below.
    val expanded = remember { mutableStateOf(false) }
    // Seeded only on first composition; later changes to initialSelectedIndex are ignored while
    // this state exists.
    var selectedIndex by rememberSaveable {
        mutableIntStateOf(initialSelectedIndex)
    }
    val themeColors = AppTheme.extended.colors

    Column(
        modifier = modifier.fillMaxWidth()
    ) {

        // Sized to the field's intrinsic minimum width; the test tag lets UI tests find the box.
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            // The requested state is ignored; the menu is simply toggled.
            onExpandedChange = { expanded.value = !expanded.value },
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .testTag("FORM_DROP_DOWN_MENU")
        ) {

            Column {

                // Built on every composition from the extended theme, so a theme change recolors
                // the field when it recomposes.
                val textFieldColors = OutlinedTextFieldDefaults.colors(
                    unfocusedLabelColor = themeColors.text,
                    focusedLabelColor = themeColors.accent,
                    unfocusedTextColor = themeColors.text,
                    focusedTextColor = themeColors.text,
                    errorBorderColor = themeColors.error,
                    errorPlaceholderColor = themeColors.error,
                    focusedBorderColor = themeColors.accent,
                    disabledBorderColor = themeColors.disabled,
                    disabledLabelColor = themeColors.text,
                    disabledTextColor = themeColors.text,
                    unfocusedContainerColor = themeColors.background,
                    focusedContainerColor = themeColors.background,
                    errorContainerColor = themeColors.background
                )

                // getOrNull keeps an out-of-range index harmless: with three options, index -1 or
                // 3 gives null and an empty field.
                val selectedValue = options.getOrNull(selectedIndex)

                // Read-only with a no-op change handler, so the text changes only through a menu
                // pick; menuAnchor ties the menu's position to this field.
                OutlinedTextField(
                    value = selectedValue?.label ?: "",
                    onValueChange = {},
                    modifier = Modifier
                        .menuAnchor()
                        .fillMaxWidth(),
                    enabled = enabled,
                    readOnly = true,
                    label = { Text(text = label) },
                    trailingIcon = {
                        if (enabled) {
                            // Hidden when disabled, matching the menu, which cannot open then.
                            ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
                        }
                    },
                    supportingText = {
                        val errorText = errorTextFor(errorType)
                        if (errorText != null) {
                            // Shown only when errorTextFor returns text; the isError parameter
                            // styles this text, while the field's own error state follows
                            // errorType.
                            FormSupportingText(isError = isError, text = errorText)
                        }
                    },
                    isError = errorType != PreChatErrorType.None,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = imeOptions.keyboardType,
                        imeAction = imeOptions.imeAction
                    ),
                    colors = textFieldColors
                )

                // The enabled check keeps the menu closed even if the box toggled the flag while
                // the field was disabled.
                ExposedDropdownMenu(
                    expanded = enabled && expanded.value,
                    onDismissRequest = { expanded.value = false },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // indexOf returns the first equal element, so duplicate values report the
                    // first matching index; the state is updated before the callback, then the
                    // menu closes.
                    options.forEach { item ->
                        DropdownMenuItem(text = { Text(text = item.label) }, onClick = {
                            selectedIndex = options.indexOf(item)
                            onItemSelected(options.indexOf(item), item)
                            expanded.value = false
                        })
                    }
                }
            }
        }

    }

}
