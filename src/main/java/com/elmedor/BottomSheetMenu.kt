/*
 * Shows a bottom-anchored dialog menu for adding image or PDF attachments from the photo picker,
 * the camera or a document picker, and passes the chosen URIs to onResult. BottomSheetMenu
 * registers every activity-result launcher before it checks visibility, then builds three menu
 * items inside BottomDialogContainer, which adds its own cancel section below them. Each item
 * checks the remaining slot count through runIfAllowed, starts its launcher and then dismisses the
 * menu. The camera path runs in order: permission request, temporary image URI kept in pendingUri,
 * TakePicture, and finally onResult with that URI.
 */
package com.elmedor

import android.Manifest
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import kotlinx.coroutines.launch

@Composable
private fun BottomDialogContainer(
    properties: DialogProperties,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        (LocalView.current.parent as? DialogWindowProvider)?.window?.setDimAmount(0.2f)

        Box(
            modifier = Modifier.fillMaxWidth().padding(Dimens.Spacing.bottomSheet),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(Dimens.Spacing.bottomSheet),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Caller items come first and the cancel section sits below them; tapping cancel
                // calls the same onDismissRequest as an outside tap.
                MenuSection(content = content)
                MenuSection {
                    MenuTextItem(
                        text = stringResource(R.string.cancel),
                        onClick = onDismissRequest,
                        isLast = true,
                        textStyle = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    }
}

@Composable
fun BottomSheetMenu(
    visible: Boolean,
    selectedCount: Int,
    onDismiss: () -> Unit,
    onResult: (List<Uri>) -> Unit,
    properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false)
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Slots still free out of five, clamped to 0..5: selectedCount 3 gives 2, 7 gives 0, and -1
    // gives 5.
    val remaining = (5 - selectedCount).coerceIn(0, 5)

    val documentLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetMultipleContents()
    ) { uris ->
        scope.launch { onResult(uris) }
    }

    // One free slot uses the single-item picker, because PickMultipleVisualMedia needs maxItems
    // above 1; zero slots gives null, so the gallery item has no launcher in that case.
    val photoLauncher = when (remaining) {
        1 -> rememberLauncherForActivityResult(contract = ActivityResultContracts.PickVisualMedia()) { uri ->
            scope.launch { onResult(listOfNotNull(uri)) }
        }

        in 2..5 -> rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickMultipleVisualMedia(
                maxItems = remaining
            )
        ) { uris -> scope.launch { onResult(uris) } }

        else -> null
    }

    // Holds the camera output URI from the permission grant until TakePicture reports back.
    var pendingUri by remember { mutableStateOf<Uri?>(null) }

    val takePictureLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) { saved ->
        if (saved) {
            scope.launch {
                // Reached only when the photo was saved; otherwise pendingUri keeps its value
                // until the next grant overwrites it.
                onResult(listOfNotNull(pendingUri))
                pendingUri = null
            }
        }
    }

    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            scope.launch {
                // A fresh temporary URI is created for each granted request and stored before the
                // camera starts, so the result callback can read it back.
                val uri = FileUtils.createTempImageUri(context)
                pendingUri = uri
                takePictureLauncher.launch(uri)
            }
        }
    }

    // Launchers are registered above this return so their callbacks stay registered and can
    // deliver results while the menu is hidden.
    if (!visible) return

    BottomDialogContainer(properties, onDismiss) {
        MenuItem(
            textRes = R.string.gallery,
            leadingContent = BottomSheetMenuSlots.photoLeading,
            trailingContent = BottomSheetMenuSlots.photoTrailing,
            onClick = {
                runIfAllowed(context, remaining) {
                    // Limits the picker to images; both the single and the multiple picker
                    // contracts accept this request.
                    photoLauncher?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
                onDismiss()
            }
        )

        MenuItem(
            textRes = R.string.camera,
            leadingContent = BottomSheetMenuSlots.cameraLeading,
            trailingContent = BottomSheetMenuSlots.cameraTrailing,
            onClick = {
                runIfAllowed(context, remaining) {
                    // Only asks for camera permission here; the capture itself starts in the
                    // permission callback, after the menu has already been dismissed.
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
                onDismiss()
            }
        )

        MenuItem(
            textRes = R.string.pdf,
            leadingContent = BottomSheetMenuSlots.documentLeading,
            trailingContent = BottomSheetMenuSlots.documentTrailing,
            onClick = {
                runIfAllowed(context, remaining) {
                    // Asks the content picker for the PDF MIME type; this picker is not capped at
                    // the remaining count.
                    documentLauncher.launch(FileAsset.PdfAsset.PdfMimeType.PDF.value)
                }
                onDismiss()
            },
            isLast = true
        )
    }
}

// Runs the block only while between one and five attachments may still be added; otherwise shows a toast.
private fun runIfAllowed(context: Context, allowed: Int, block: () -> Unit) {
    // Since remaining is already clamped to 0..5, the toast shows only when no slots are left.
    when (allowed in 1..5) {
        true -> block()
        false -> Toast.makeText(context, context.getString(R.string.attachment_limit_reached), Toast.LENGTH_SHORT).show()
    }
}
