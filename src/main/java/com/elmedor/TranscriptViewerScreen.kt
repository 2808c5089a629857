/*
 * Shows a chat transcript as a PDF inside a titled scaffold, with an options sheet and a row for
 * saving or sharing the file. TranscriptViewerRoute builds a TranscriptViewModel bound to the chat
 * feed host, starts the load and passes the collected Result<File> to TranscriptViewerContent. The
 * content shows a loading indicator, the PDF pager with its action row, or a no-transcript
 * message, depending on that state. The system back gesture and the scaffold's back button both
 * toggle the options sheet. Only the sheet's onBack leaves the screen, and by default it pops the
 * chat feed back stack.
 */
package com.elmedor

import android.Manifest
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import kotlinx.coroutines.launch
import java.io.File

/**
 * Full-screen transcript viewer route (titled screen scaffold + ViewModel).
 */
@Composable
fun TranscriptViewerRoute(
    chatFeedHost: ChatFeedHost,
    onBack: () -> Unit = { chatFeedHost.navigate(ChatFeedDestination.PopBackStack) },
) {
    // Captured during composition because loadTranscript needs a Context inside the effect below.
    val context = LocalContext.current
    // viewModel() returns the instance already stored for the current owner, so the factory runs
    // only when none exists.
    val viewModel: TranscriptViewModel = viewModel(
        factory =
            object : ViewModelProvider.Factory {
                // Ignores modelClass and always builds a TranscriptViewModel; the unchecked cast
                // holds only because this factory is requested for that one type.
                override fun <T : ViewModel> create(
                    modelClass: Class<T>,
                ): T {
                    return TranscriptViewModel(
                        chatFeedHost = chatFeedHost,
                    ) as T
                }
            }
    )

    // Lifecycle-aware collection pauses below STARTED; each new Result recomposes the content.
    val transcriptState by viewModel.transcript.collectAsStateWithLifecycle()

    // Resolved here because stringResource can only be called in composition, not inside the
    // effect's coroutine.
    val titleText = stringResource(R.string.sf_chat_transcript_view_title)

    // Trigger transcript load

    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs each time the route enters composition, not on recomposition.
        // A new composition, such as after a configuration change, calls it again on the kept
        // ViewModel.
        viewModel.loadTranscript(context, titleText)
    }

    TranscriptViewerContent(
        transcriptState = transcriptState,
        onBack = onBack,
    )
}
/**
 * Draws one Result<File> snapshot. Loading shows a progress indicator, Success shows the pager and
 * a save/share row, Empty and Error show a message, and any other state shows an empty column.
 * While optionsVisible is true, the sheet replaces all of this.
 */
@Composable
private fun TranscriptViewerContent(
    transcriptState: Result<File>,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Tied to this composable, so a save started from the action row is cancelled if the content
    // leaves composition.
    val scope = rememberCoroutineScope()
    val titleText = stringResource(R.string.sf_chat_transcript_view_title )


    // Uses plain remember, so the sheet starts hidden again whenever this composable is recreated.
    var optionsVisible by remember { mutableStateOf(false) }

    // System back toggles the options sheet
    BackHandler(enabled = true) {
      // Because the handler is always enabled, system back never pops the screen directly: one
      // press opens the sheet and the next press closes it.
      optionsVisible = !optionsVisible
    }

    // The scaffold's back button shares the toggle, so neither back path calls onBack.
    ScreenScaffoldTitled(
        title = titleText,
        onBack = {
            optionsVisible = !optionsVisible
        },
        backgroundColor = MaterialTheme.appColors.transcript.backgroundColor,
        content = { innerPadding, showMessage ->

            LaunchedEffect(transcriptState.data) {
                // Sits ahead of the sheet/column branch, so toggling the sheet neither cancels nor
                // restarts it. Keyed on the file, it reruns only when a different file arrives.
                val file = transcriptState.data
                // When the state carries no file, nothing is processed until the key changes.
                if (file != null) {
                    processTranscriptFile(
                        context = context,
                        file = file
                    )
                }
            }


            if (optionsVisible) {
                // onBack here is the route's exit action and the only place this screen calls it;
                // onDismiss only hides the sheet.
                TranscriptOptionsSheet(
                    modifier = Modifier.padding(innerPadding),
                    title = stringResource(R.string.sf_chat_transcript_btn_options),
                    shareLabel = stringResource(R.string.sf_chat_transcript_btn_share),
                    saveLabel = stringResource(R.string.sf_chat_transcript_btn_save),
                    closeLabel = stringResource(R.string.sf_chat_transcript_btn_cancel),
                    onBack = onBack,
                    onDismiss = { optionsVisible = false },
                    colors = TranscriptOptionsColors(
                        MaterialTheme.appColors.transcript.backgroundColor,
                        MaterialTheme.appColors.transcript.textColor,
                        MaterialTheme.appColors.transcript.primaryButtonColor,
                        MaterialTheme.appColors.transcript.primaryButtonTextColor,
                        MaterialTheme.appColors.transcript.secondaryButtonColor,
                        MaterialTheme.appColors.transcript.secondaryButtonTextColor,
                        MaterialTheme.appColors.transcript.cancelButtonColor,
                        MaterialTheme.appColors.transcript.cancelButtonTextColor,
                    ),
                )
            } else {
                // Loading sits at the top, Success at the bottom, and Empty or Error is centred,
                // so the no-transcript text appears mid-screen.
                Column(
                    modifier = Modifier.fillMaxSize().padding(innerPadding),
                    verticalArrangement = when (transcriptState) {
                        is Result.Loading -> Arrangement.Top
                        is Result.Success -> Arrangement.Bottom
                        else -> Arrangement.Center
                    },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    when (transcriptState) {
                        Result.Loading -> {
                            PdfLoadingIndicator(
                                Modifier.padding(Dimens.Padding.standard),
                                MaterialTheme.appColors.transcript.progressColor,
                                MaterialTheme.appColors.transcript.progressTrackColor,
                            )
                        }

                        is Result.Success -> {
                            // weight(1f) gives the pager all the height the row below leaves free,
                            // which pins that row to the bottom.
                            pdfPager(
                                modifier = Modifier.weight(1f),
                                file = transcriptState.data
                            )

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(MaterialTheme.appColors.actionBar.backgroundColor),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                            ) {
                                val shareText = stringResource(R.string.sf_chat_share)
                                val saveText = stringResource(R.string.sf_chat_save)

                                PermissionGate(
                                    // Storage permission is only needed before Android 10
                                    permission = Manifest.permission.WRITE_EXTERNAL_STORAGE.takeIf {
                                        // For example, on API 28 the gate receives
                                        // WRITE_EXTERNAL_STORAGE, while on API 29 and above it
                                        // receives null.
                                        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                                    },
                                    onDenied = { showMessage(shareText) },
                                    onGranted = {
                                        scope.launch {
                                            // The save runs in scope, and the message is shown
                                            // only after saveImageToGallery returns.
                                            saveImageToGallery(context, transcriptState.data)
                                            showMessage(saveText)
                                        }
                                    },
                                    content = {
                                        Icon(
                                            painter = MaterialTheme.appIcons.download,
                                            contentDescription = null,
                                        )
                                    }
                                )

                                // Read during composition; the same text labels the icon and is
                                // passed to shareFile.
                                val shareLabelCd =
                                    stringResource(R.string.sf_chat_transcript_accessibility_share_button_cd)

                                IconButton(
                                    onClick = {
                                        shareFile(
                                            context = context,
                                            file = transcriptState.data,
                                            shareLabel = shareLabelCd
                                        )
                                    }
                                ) {
                                    Icon(
                                        painter = MaterialTheme.appIcons.share,
                                        contentDescription = shareLabelCd,
                                        tint = iconTint(
                                            MaterialTheme.appColors.actionBar.iconColor,
                                            MaterialTheme.appIcons.share,
                                        ),
                                    )
                                }
                            }
                        }

                        // Empty and Error show the same message; no error details are displayed.
                        Result.Empty, is Result.Error -> {
                            val noTranscriptText = stringResource(R.string.sf_chat_transcript_view_no_transcript)
                            Text(
                                text = noTranscriptText,
                                color = MaterialTheme.appColors.transcript.textColor,
                                textAlign = TextAlign.Center,
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    )


}
