package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NavController
import com.elmedor.DelayedRunner
import kotlinx.coroutines.CoroutineScope
import com.salesforce.android.smi.common.api.Result
import java.util.logging.Level
import java.util.logging.Logger

internal abstract class AbstractNavigation(
    private val navController: NavController,
    private val coroutineScope: CoroutineScope,
    debounceInterval: Long
) {
    private val className = javaClass.name
    private val logger = Logger.getLogger(className)
    private var previousRoute: String? = null

    constructor(
        navController: NavController,
        coroutineScope: CoroutineScope,
        debounceInterval: Int
    ) : this(navController, coroutineScope, debounceInterval.toLong())

    init {
        navController.addOnDestinationChangedListener { controller, navDestination, nullableArguments ->
            logger.log(Level.INFO, "Navigated to: $currentRoute from: $previousRoute")
        }
    }

    private val destinationDebouncer: DelayedRunner =
        DelayedRunner.createCancelling(debounceInterval) { destination ->
            navigate(destination as ChatFeedDestination)
            // Returned even when navigate skips a route that already matches.
            Result.Success(Unit)
        }

    private fun navigate(destination: ChatFeedDestination) {
        // Compares the full path including argument values, so the same screen with another entry
        // still navigates, e.g. "ChatFeed?entryId=a" to "ChatFeed?entryId=b".
        if (destination.toDestinationPath == currentPath()) {
            logger.log(Level.INFO, "Skipping navigation, current and destination match")
            return
        }
        logger.log(Level.INFO, "Navigating to: ${destination.toDestinationPath} from: $currentRoute")
        // Set before performNavigation so the "from" part of the init log names the route being
        // left.
        previousRoute = currentRoute
        performNavigation(destination)
    }

    /**
     * Adds a navigation request to the debouncer to prevent duplicate navigation calls and execution
     */
    open fun requestNavigation(destination: ChatFeedDestination) {
        // navigate runs later through the debouncer, so currentRoute is read when it fires, not
        // when requested.
        destinationDebouncer.launch(coroutineScope, destination)
    }

    /**
     * Navigate the NavHost to the desired [ChatFeedDestination].
     * This method should execute the navigation for the NavController that is being wrapped since debounce is used
     */
    protected abstract fun performNavigation(destination: ChatFeedDestination)

    val currentRoute: String?
        get() = navController.currentDestination?.route

    /**
     * The current route with its argument values, in the form of toDestinationPath: an argument
     * left out of the path is absent from the entry and dropped, a null one reads "key=null".
     */
    @Suppress("DEPRECATION")
    private fun currentPath(): String? {
        val entry = navController.currentBackStackEntry ?: return null
        val route = entry.destination.route ?: return null
        val args = entry.arguments
        val query = Regex("([^?&=]+)=\\{([^}]+)\\}").findAll(route)
            .filter { args?.containsKey(it.groupValues[2]) == true }
            .joinToString("&") { "${it.groupValues[1]}=${args?.get(it.groupValues[2])}" }
        return route.substringBefore('?') + if (query.isEmpty()) "" else "?$query"
    }

    protected fun getLogger(): Logger = logger

}
