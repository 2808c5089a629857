/*
 * Builds a screen layout from a single-line top bar title, an optional navigation button, caller
 * actions, a body and a snackbar host. The overload that takes a string resource resolves the
 * title and delegates to the overload that takes a string. Actions and body receive the same
 * showSnackbar callback. That callback goes through a private helper that cancels the last
 * snackbar job and keeps the new one in remembered state, so a new message replaces a visible one
 * instead of waiting behind it. A tap anywhere on the scaffold clears focus.
 */
package com.elmedor

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun ScreenScaffold(
    titleRes: Int,
    onNavigationIconClick: () -> Unit,
    navigationIcon: Painter? = MaterialTheme.themeIcons.back(),
    actions: @Composable RowScope.(showSnackbar: (String) -> Unit) -> Unit = {},
    containerColor: Color = MaterialTheme.themeColors.screen.background,
    content: @Composable (padding: PaddingValues, showSnackbar: (String) -> Unit) -> Unit
) {
    // Resolves the title during composition, then passes every other argument through unchanged.
    ScreenScaffold(
        stringResource(titleRes),
        onNavigationIconClick,
        navigationIcon,
        actions,
        containerColor,
        content
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenScaffold(
    title: String,
    onNavigationIconClick: () -> Unit,
    navigationIcon: Painter? = MaterialTheme.themeIcons.back(),
    actions: @Composable RowScope.(showSnackbar: (String) -> Unit) -> Unit = {},
    containerColor: Color = MaterialTheme.themeColors.screen.background,
    content: @Composable (padding: PaddingValues, showSnackbar: (String) -> Unit) -> Unit
) {
    // The scope belongs to this composable and is cancelled when the composable leaves
    // composition, which also removes any snackbar still showing.
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Both callbacks share this one job, so a message from the actions cancels one from the
    // content, and the reverse.
    var snackbarJob: Job? by remember { mutableStateOf<Job?>(null) }
    val focusManager = LocalFocusManager.current

    Scaffold(
        // Tapping anywhere on the screen clears the current focus
        modifier = Modifier.pointerInput(Unit) {
            // With Unit as the pointerInput key, the tap detector starts once and is not restarted
            // on recomposition.
            detectTapGestures(onTap = { focusManager.clearFocus() })
        },
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = title,
                        color = MaterialTheme.themeColors.topBar.title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleLarge
                    )
                },
                navigationIcon = {
                    if (navigationIcon != null) {
                        // With a null painter, no button is drawn and the click handler is never
                        // reachable.
                        IconButton(onClick = onNavigationIconClick) {
                            Icon(
                                navigationIcon,
                                stringResource(R.string.navigation_icon_description),
                                tint = iconTint(MaterialTheme.themeColors.topBar.icon, navigationIcon)
                            )
                        }
                    }
                },
                actions = {
                    actions { message ->
                        snackbarJob = showSnackbar(message, snackbarHostState, scope, snackbarJob)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.themeColors.topBar.container
                )
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = containerColor,
        content = { padding ->
            content(padding) { message ->
                snackbarJob = showSnackbar(message, snackbarHostState, scope, snackbarJob)
            }
        }
    )
}

/**
 * The caller stores the returned job and passes it back as currentJob on the next call. On the
 * first message that value is null, so nothing is cancelled.
 */
private fun showSnackbar(
    message: String,
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
    currentJob: Job?
): Job {
    // Cancelling the previous job dismisses its snackbar before the new message is shown
    currentJob?.cancel()
    // showSnackbar suspends until the snackbar is dismissed, so the job stays active while the
    // message is visible.
    return scope.launch {
        snackbarHostState.showSnackbar(message)
    }
}
