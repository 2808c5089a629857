/*
 * Shows a chat conversation's file attachments in a full-screen, horizontally paged viewer. The
 * route builds an AttachmentViewModel from the navigation argument and the input listener's
 * configuration, then collects its selected index and attachment list. It renders the screen only
 * once that list has items. The screen wraps a pager in a back-gesture container, and under the
 * pager sits an action bar for the current page. Each page shows a PDF or a generic viewport, and
 * a zoom level other than 1 locks horizontal paging through shared state.
 */
package com.elmedor

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination

@Composable
fun attachmentViewerRoute(
    backStackEntry: NavBackStackEntry,
    host: ChatFeedHost,
    inputListener: ChatInputListener,
    onNavigate: (ChatFeedDestination) -> Unit = host::navigate,
    onBack: () -> Unit = {
        host.navigate(
            ChatFeedDestination.ChatFeed(null)
        )
    },
    attachmentId: String? = backStackEntry.arguments?.getString("attachmentId"),
    viewModel: AttachmentViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds an AttachmentViewModel, hence the
            // unchecked cast; a missing attachmentId argument is passed on as an empty string.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return AttachmentViewModel(attachmentId.orEmpty(), inputListener.getConfiguration()) as T
            }
        }
    ),
) {
    val selectedIndex = viewModel.selectedIndex.collectAsStateWithLifecycle()
    val attachments = viewModel.attachments.collectAsStateWithLifecycle().value
    // While the list is empty nothing is drawn, so the pager is never created with zero pages.
    if (attachments.isNotEmpty()) {
        attachmentViewerScreen(selectedIndex.value, attachments, onBack, onNavigate)
    }
}

@Composable
fun attachmentViewerScreen(
    index: Int,
    attachments: List<FileAsset>,
    onBack: () -> Unit,
    onNavigate: (ChatFeedDestination) -> Unit,
) {
    // The selected index only seeds the pager state when that state is first remembered; the page
    // count lambda reads the current list size.
    val pagerState = rememberPagerState(index) { attachments.size }
    backGestureContainer(style = ContainerStyle.AttachmentViewer, onBack = onBack) { backScope ->

        // Any vertical drag on the screen closes the viewer
        val swipeDownModifier = Modifier.pointerInput(Unit) {
            // The drag deltas are ignored and onDragEnd fires unconditionally, so neither the
            // direction nor the distance of the drag is checked.
            detectVerticalDragGestures(onDragEnd = { onBack() }) { _, _ -> }
        }
        Column(
            modifier = swipeDownModifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Page viewers dismiss through backScope.onDismiss rather than onBack, so their close
            // requests go through the back-gesture container.
            renderAttachmentPager(this, pagerState, attachments, { backScope.onDismiss() })
            // The action bar is hidden while a predictive back gesture is in progress; getOrNull
            // hands it null if currentPage falls outside the list.
            if (!backScope.isPredictingBack) {
                attachmentActionBar(
                    asset = attachments.getOrNull(pagerState.currentPage),
                    onNavigate = onNavigate,
                    modifier = backScope.backGesturePadding
                )
            }
        }
    }
}

@Composable
private fun renderAttachmentPager(
    scope: ColumnScope, pagerState: PagerState, attachments: List<FileAsset>, onBack: () -> Unit
) {
    // One flag is shared by every page and starts true; a viewer reporting scale 2.0 sets it false
    // and blocks page swipes until a scale of exactly 1.0 is reported.
    val canBeDismissedByDownwardsGesture = remember { mutableStateOf(true) }
    // With reverseLayout true, page order runs opposite to the default direction of the horizontal
    // layout.
    HorizontalPager(
        state = pagerState,
        modifier = with(scope) {
            // weight is only available in ColumnScope, so the caller's scope is borrowed to give
            // the pager the column's remaining height.
            Modifier.fillMaxWidth().weight(1.0f)
        },
        userScrollEnabled = canBeDismissedByDownwardsGesture.value,
        reverseLayout = true,
    ) { index ->
        val attachment = attachments[index]
        // A page whose asset has no file renders empty but still counts as a page.
        attachment.file?.let {
            when (attachment) {
                is FileAsset.PdfAsset -> {
                    // PDF descriptions use the asset id, while other types use the page index.
                    pdfPager(
                        file = it,
                        onScaleChanged = {scale -> canBeDismissedByDownwardsGesture.value = scale == 1.0f },
                        onBack = onBack,
                        contentDescription = "${attachment.mimeType} ${attachment.id}"
                    )
                }

                else -> {
                    fileAttachmentViewport(
                        model = it,
                        onScaleChanged = {scale -> canBeDismissedByDownwardsGesture.value = scale == 1.0f },
                        onBack = onBack,
                        contentDescription = "${attachment.mimeType} $index"
                    )
                }
            }
        }
    }
}
