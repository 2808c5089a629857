package com.elmedor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions

/**
 * Composable container representing a PreChat form, which can also be shown as a submission receipt.
 *
 * Renders a list of [FormField] items and optionally terms-and-conditions, using appropriate layouts
 * depending on the number and types of fields.
 *
 * @param modifier UI modifier for layout adjustments
 * @param fields List of fields to display in the form
 * @param isEnabled Whether the form fields are interactive
 * @param preChatState The current state of the PreChat form
 * @param onTermsChanged Callback passed to the terms-and-conditions item
 */
@Composable
fun PreChatContainer(
    modifier: Modifier = Modifier,
    fields: List<FormField>,
    isEnabled: Boolean,
    preChatState: PreChatType,
    onTermsChanged: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(Dimensions.Padding.container),
    ) {
        // Only the first terms entry found in the fields is used as the terms item.
        val terms = fields.filterIsInstance<TermsAndConditions>().firstOrNull()

        // Layout strategy depending on number of fields and the presence of terms
        when {
            // A form whose sole field is the terms entry uses the fixed column, so the terms sit
            // at the bottom of the screen; every other case scrolls.
            fields.size == 1 && terms != null -> {
                showStaticColumnLayout(preChatState, terms, isEnabled, onTermsChanged)
            }

            else -> {
                showLazyColumnLayout(preChatState, terms, isEnabled, onTermsChanged, fields)
            }
        }
    }
}

/**
 * Displays a LazyColumn with header, form fields, and optional terms item.
 */
@Composable
private fun showLazyColumnLayout(
    preChatState: PreChatType,
    terms: TermsAndConditions?,
    isEnabled: Boolean,
    onTermsChanged: (Boolean) -> Unit,
    fields: List<FormField>,
) {
    // Read once here so that every field's keyboard actions use the same focus manager.
    val focusManager = LocalFocusManager.current
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(Dimensions.Padding.content),
    ) {
        item { PreChatHeaderContent(preChatState) }

        // The last entry in the list gets Done, which clears focus and dismisses the keyboard;
        // every other entry gets Next, which moves focus to the following field.
        itemsIndexed(fields) { index, field ->
            val isLast = index == fields.lastIndex
            showFieldItem(
                mode = preChatState,
                enabled = isEnabled,
                field = field,
                imeAction = if (isLast) ImeAction.Done else ImeAction.Next,
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() },
                    onNext = { focusManager.moveFocus(FocusDirection.Next) },
                ),
            )
        }

        // The terms come after every field, so they always sit at the end of the list.
        terms?.let {
            item {
                TermsItemContent(
                    terms = it,
                    isReadOnly = preChatState == PreChatType.SubmissionReceipt,
                    isEnabled = isEnabled,
                    onTermsChanged = onTermsChanged
                )
            }
        }
    }
}

/**
 * Renders a single form field item based on its type.
 * Handles choice lists and basic field types (text, checkbox, etc.).
 */
@Composable
private fun showFieldItem(
    mode: PreChatType,
    enabled: Boolean,
    field: FormField,
    imeAction: ImeAction,
    keyboardActions: KeyboardActions,
) {
    // A field that matches both types is handled by this first branch.
    when (field) {
        is ChoiceListField -> {
            ChoiceListFieldItem(
                field = field,
                isEnabled = enabled,
                keyboardOptions = FieldKeyboardOptions.Default.copy(
                    keyboardType = keyboardTypeFor(field),
                    imeAction = imeAction,
                ),
            )
        }

        is PreChatField -> {
            // A plain field typed as a choice list is shown as a single-line text input.
            when (field.type) {
                PreChatFieldType.Email,
                PreChatFieldType.Text,
                PreChatFieldType.Number,
                PreChatFieldType.Phone,
                PreChatFieldType.ChoiceList -> {
                    PreChatInputFieldItem(
                        field = field,
                        isReadOnly = mode == PreChatType.SubmissionReceipt,
                        isEnabled = enabled,
                        keyboardActions = keyboardActions,
                        keyboardOptions = FieldKeyboardOptions.Default.copy(
                            singleLine = true,
                            keyboardType = keyboardTypeFor(field),
                            imeAction = imeAction,
                        ),
                    )
                }

                // Checkboxes take no keyboard options, so the IME action and keyboard actions are
                // unused here.
                PreChatFieldType.Checkbox -> {
                    PreChatCheckboxItem(
                        field = field,
                        isReadOnly = mode == PreChatType.SubmissionReceipt,
                        isEnabled = enabled,
                    )
                }

                else -> { /* unsupported types */
                }
            }
        }
    }
}

/**
 * Layout combining a fixed header and a filling spacer with the terms at the bottom.
 */
@Composable
private fun showStaticColumnLayout(
    preChatState: PreChatType,
    terms: TermsAndConditions,
    isEnabled: Boolean,
    onTermsChanged: (Boolean) -> Unit,
) {
    Column(modifier = Modifier) {
        PreChatHeaderContent(preChatState)
        // The weighted spacer takes up all leftover height, which pushes the terms to the bottom;
        // the tag lets tests find it.
        Spacer(Modifier.testTag("TERMS_ONLY_SPACER").weight(1f))
        TermsItemContent(
            modifier = Modifier,
            terms = terms,
            isReadOnly = preChatState == PreChatType.SubmissionReceipt,
            isEnabled = isEnabled,
            onTermsChanged = onTermsChanged
        )
    }
}
