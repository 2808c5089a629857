/*
 * Builds the Compose navigation graph for the chat feed, using the NavController and transition
 * duration supplied by the host. A destination-change listener, added and removed together with
 * the composition, hides the software keyboard on every navigation. One ChatFeedViewModel, built
 * from the host, is shared by every destination. Each route maps a destination's route path and
 * arguments to its screen; the options and transcript screens drop the standard transitions
 * between each other. Link clicks from the chat feed and pre-chat screens go through launchLink,
 * which opens the link according to the host's browser mode.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.elmedor.BrowserMode
import com.elmedor.ChatFeedHost
import com.elmedor.ChatFeedRoute
import com.elmedor.ChatFeedViewModel
import com.elmedor.ConversationOptionsRoute
import com.elmedor.CustomTabLauncher
import com.elmedor.FormMessageScreenKt.FormMessageRoute
import com.elmedor.NavTransitions
import com.elmedor.PreChatRoute
import com.elmedor.TranscriptViewerRoute
import com.elmedor.UrlUtils2
import com.elmedor.attachmentViewerRoute
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination.OptionsDestination

@Composable
internal fun NavigationHost(
    host: ChatFeedHost,
    startDestination: ChatFeedDestination = ChatFeedDestination.ChatFeed()
) {
    // The same controller instance is handed to both the listener registration and NavHost, so the
    // listener sees every navigation this graph performs.
    val navController = host.navController()
    val transitionDuration = host.transitionDuration()

    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val openHandler = LocalUriHandler.current

    // Hide the software keyboard whenever the destination changes
    val listener = remember(softwareKeyboardController) {
        // Keyed on the keyboard controller so the same listener object is kept across
        // recompositions; a fresh lambda each time would not match the one removed in onDispose.
        NavController.OnDestinationChangedListener { _, _, _ ->
            softwareKeyboardController?.hide()
        }
    }
    // When the controller or listener changes, onDispose removes the old listener before the new
    // one is added, so hide() is never registered twice on one controller.
    DisposableEffect(navController, listener) {
        navController.addOnDestinationChangedListener(listener)
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }

    // Define a ChatFeedViewModel with the correct host for use with this NavigationHost
    val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and a ChatFeedViewModel is always returned, so this factory is
            // only correct when ChatFeedViewModel is the type requested. The instance is kept by
            // the current ViewModelStoreOwner, so every route below receives the same one across
            // recompositions.
            return ChatFeedViewModel(host) as T
        }
    }
    // This does an unsafeCast, so we must ensure that our type correctly matches.
    val chatFeedViewModel: ChatFeedViewModel = viewModel(factory = viewModelFactory)

    // The start destination's route path must equal one of the route paths registered below,
    // otherwise the graph has no matching start.
    NavHost(
        navController = navController,
        startDestination = startDestination.toRoutePath
    ) {
        composable(
            route = ChatFeedDestination.ChatFeed().toRoutePath,
            arguments = ChatFeedDestination.ChatFeed().args
        ) { entry ->
            softwareKeyboardController?.hide()
            // The keyboard is hidden again when this entry composes, in addition to the
            // destination listener.
            ChatFeedRoute(
                entry = entry,
                host = host,
                chatFeedViewModel = chatFeedViewModel,
                chatFeedSettings = host.chatFeedSettings(),
                onLinkClick = { link ->
                    launchLink(host.linkConfiguration().browserMode(), openHandler, link, navController)
                }
            )
        }

        composable(
            route = ChatFeedDestination.PreChat().toRoutePath,
            arguments = ChatFeedDestination.PreChat().args,
            enterTransition = {
                NavTransitions.enterTransition(transitionDuration)
            },
            exitTransition = {
                NavTransitions.exitTransition(transitionDuration)
            }
        ) { entry ->
            softwareKeyboardController?.hide()
            // The "mode" argument is read as a string and may be null when absent; fromString
            // turns it into a PreChatMode.
            PreChatRoute(
                host = host,
                preChatMode = ChatFeedDestination.PreChat.PreChatMode.fromString(entry.arguments?.getString("mode")),
                chatFeedViewModel = chatFeedViewModel,
                onLinkClick = { link ->
                    launchLink(host.linkConfiguration().browserMode(), openHandler, link, navController)
                }
            )
        }

        // Options Destination
        navigation(
            startDestination = OptionsDestination.Options().toRoutePath,
            route = OptionsDestination.toRoutePath
        ) {
            // Returning null when arriving from, or leaving to, the transcript viewer leaves that
            // pair to the NavHost's default transitions. For example, Options to TranscriptViewer
            // uses the default exit here, while other moves from Options use NavTransitions.
            composable(OptionsDestination.Options().toRoutePath,
                enterTransition = {
                    if (initialState.destination.route != OptionsDestination.TranscriptViewer().toRoutePath) {
                        NavTransitions.enterTransition(transitionDuration)
                    } else {
                        null
                    }
                },
                exitTransition = {
                    if (targetState.destination.route != OptionsDestination.TranscriptViewer().toRoutePath) {
                        NavTransitions.exitTransition(transitionDuration)
                    } else {
                        null
                    }
                }) { _ ->
                ConversationOptionsRoute(host = host, viewModel = chatFeedViewModel)
            }
            // The transcript viewer always uses the standard transitions, and only the options
            // screen suppresses its own for this pair.
            composable(OptionsDestination.TranscriptViewer().toRoutePath,
                enterTransition = {
                    NavTransitions.enterTransition(transitionDuration)
                },
                exitTransition = {
                    NavTransitions.exitTransition(transitionDuration)
                }) { _ ->
                TranscriptViewerRoute(host = host)
            }
        }

        // Unlike the other routes, this screen does not hide the keyboard on composition and
        // relies on the destination listener alone.
        composable(
            route = ChatFeedDestination.AttachmentViewer().toRoutePath,
            arguments = ChatFeedDestination.AttachmentViewer().args,
            enterTransition = {
                NavTransitions.enterTransition(transitionDuration)
            },
            exitTransition = {
                NavTransitions.exitTransition(transitionDuration)
            }
        ) { entry ->
            attachmentViewerRoute(
                entry = entry,
                host = host,
                chatFeedViewModel = chatFeedViewModel
            )
        }

        composable(
            route = ChatFeedDestination.Form().toRoutePath,
            arguments = ChatFeedDestination.Form().args,
            enterTransition = {
                NavTransitions.enterTransition(transitionDuration)
            },
            exitTransition = {
                NavTransitions.exitTransition(transitionDuration)
            }
        ) { entry ->
            softwareKeyboardController?.hide()
            // The form screen receives the shared view model and the back stack entry holding its
            // arguments.
            FormMessageRoute(
                entry = entry,
                host = host,
                chatFeedViewModel = chatFeedViewModel
            )
        }

    }
}

internal fun launchLink(
    browserMode: BrowserMode,
    openHandler: UriHandler,
    link: String,
    navController: NavController
) {
    // Only forwards to openLink, so callers outside this file share the same browser-mode
    // dispatch.
    openLink(browserMode, openHandler, link, navController)
}

private fun openLink(
    browserMode: BrowserMode,
    openHandler: UriHandler,
    link: String,
    navController: NavController
) {
    // Any browser mode other than the two handled here leaves the link unopened.
    when (browserMode) {
        BrowserMode.ExternalBrowser -> openHandler.openUri(link)
        BrowserMode.InlineBrowser -> {
            // If parseUrl yields null, the link is dropped without opening anything; otherwise the
            // custom tab is launched with the controller's context.
            UrlUtils2.parseUrl(link)?.apply {
                CustomTabLauncher.launchUrl(navController.context, this)
            }
        }

        else -> Unit
    }
}
