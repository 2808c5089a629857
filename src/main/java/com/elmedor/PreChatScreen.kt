/*
 * Connects the pre-chat form view model to a Compose screen. PreChatRoute creates or reuses the
 * view model through a factory, collects its type, field and submitted flows with lifecycle
 * awareness, and passes them to PreChatScreen. PreChatScreen picks the navigation icon and back
 * behaviour by form type, and lays out the form above a submit bar. Pressing submit hides the
 * keyboard, then asks the view model to show errors and submit.
 */
package com.elmedor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination

@Composable
fun PreChatRoute(
    host: ChatFeedHost,
    mode: ChatFeedDestination.PreChat.PreChatMode,
    actions: ChatFeedActions,
    onSubmitted: () -> Unit = {
        host.navigate(
            ChatFeedDestination.Start(),
        )
    },
    onClose: () -> Unit = {
        host.navigate(ChatFeedDestination.PopBackStack)
    },
    onBack: () -> Unit = host.backAction(),
    onFieldChange: (FormField) -> Unit,
) {
    // True only for the SubmissionReceipt mode; it is handed to the submit callback.
    val isSubmissionReceipt = mode == ChatFeedDestination.PreChat.PreChatMode.SubmissionReceipt

    // The factory runs only when the owner's store has no such view model yet, so later changes to
    // mode, actions or onSubmitted do not reach an existing instance.
    val formVM: PreChatFormViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The cast is unchecked because the factory ignores modelClass. PreChatType.valueOf
            // needs a PreChatType constant named like each mode, or it throws.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PreChatFormViewModel(
                    chatController = actions.getRepository(),
                    dispatcher = actions.getDispatcher(),
                    preChatType = PreChatType.valueOf(mode.name),
                    chatFeedState = host.getSessionState(),
                    submitCallback = PreChatSubmitCallback(isSubmissionReceipt, actions, onSubmitted),
                ) as T
        },
    )
    // Shadows the mode parameter: from here on, mode is the view model's type, not the navigation
    // argument.
    val mode by formVM.type.collectAsStateWithLifecycle()
    val fieldList by formVM.formFields.collectAsStateWithLifecycle()
    // This value is passed as isSubmitting, which PreChatScreen forwards to the form as its
    // enabled flag.
    val submitEnabled by formVM.submitted.collectAsStateWithLifecycle()

    // The submit lambda shows errors before it calls submit.
    PreChatScreen(
        type = mode,
        fields = fieldList,
        onFieldChange = onFieldChange,
        onClose = onClose,
        onStart = onBack,
        onSubmit = {
            formVM.showErrors()
            formVM.submit()
        },
        isSubmitting = submitEnabled,
    )
}

@Composable
fun PreChatScreen(
    type: PreChatType,
    fields: List<FormField>,
    isSubmitting: Boolean,
    onSubmit: () -> Unit,
    onClose: () -> Unit,
    onStart: () -> Unit,
    onFieldChange: (FormField) -> Unit,
) {
    // Keyed on type and both callbacks so the lambda is rebuilt when any of them changes. For
    // ConversationStart it runs onStart, otherwise onClose.
    val onBack = remember(type, onClose, onStart) {
        {
            if (type == PreChatType.ConversationStart) {
                onStart()
            } else {
                onClose()
            }
        }
    }

    // Uses the same type test as onBack, so the icon matches the action it triggers.
    val navigationIcon = if (type == PreChatType.ConversationStart) {
        ChatTheme.icons.back()
    } else {
        ChatTheme.icons.close()
    }
    ScreenScaffold(
        titleRes = R.string.pre_chat_title,
        onNavigationClick = onBack,
        navigationIcon = navigationIcon,
        scaffoldBackground = ChatTheme.colors.background.value,
        content = { paddingValues, _ ->
            val keyboardController =
                LocalSoftwareKeyboardController.current
            Column(modifier = Modifier.padding(paddingValues)) {
                // The weight makes the form fill the leftover height, which keeps SubmitBar at the
                // bottom.
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    buildFormContainer(
                        fields = fields,
                        enabled = isSubmitting,
                        type = type,
                        onFieldChange = onFieldChange,
                    )
                }
                // Kept across recompositions until the controller or onSubmit changes.
                val hideKeyboardAndSubmit = remember(keyboardController, onSubmit) {
                    KeyboardHideCallback(keyboardController, onSubmit)
                }
                // Submitting is disabled on the submission receipt.
                SubmitBar(
                    enabled = type != PreChatType.SubmissionReceipt,
                    onSubmit = hideKeyboardAndSubmit,
                )
            }
        },
    )
}
