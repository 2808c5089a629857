/*
 * Registers a Compose navigation destination on a NavGraphBuilder. It creates the destination,
 * sets its route, arguments, deep links and four transition functions, then adds it to the graph.
 * The $default variant fills omitted lists with empty lists and omitted transitions with null, and
 * lets the pop transitions fall back to the resolved enter and exit ones.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.ComposeNavigator;

public abstract class NavigationConfig {
    public static final void configureNavigation(NavGraphBuilder scope, String route, List navRouteList, List deepLinkList, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, Function4 itemsCallback) {
        // The destination is tied to the ComposeNavigator that the scope's provider holds.
        ComposeNavigator.Destination destination = new ComposeNavigator.Destination((ComposeNavigator)scope.getProvider().getNavigator(ComposeNavigator.class), itemsCallback);
        destination.setRoute(route);
        // Each entry adds an argument named by getRoute(), with getNavController() as the argument
        // value.
        for (NavRoute navRoute : (List<NavRoute>)navRouteList) {
            destination.addArgument(navRoute.getRoute(), navRoute.getNavController());
        }
        for (androidx.navigation.NavDeepLink deepLink : (List<androidx.navigation.NavDeepLink>)deepLinkList) {
            destination.addDeepLink(deepLink);
        }
        // Transitions may be null when they come through the $default path.
        destination.setEnterTransition(enterTransition);
        destination.setExitTransition(exitTransition);
        destination.setPopEnterTransition(popEnterTransition);
        destination.setPopExitTransition(popExitTransition);
        // Added last, so the graph receives the fully configured destination.
        scope.addDestination(destination);
    }

    public static void configureNavigation$default(NavGraphBuilder scope, String route, List navRouteList, List deepLinkList, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, Function4 itemsCallback, int mask, Object unused) {
        if ((mask & 2) != 0) {
            navRouteList = CollectionsKt.emptyList();
        }
        if ((mask & 4) != 0) {
            deepLinkList = CollectionsKt.emptyList();
        }
        // Resolved first because the pop defaults below reuse them. With mask 0x28, enter is null
        // and popEnter also becomes null; with mask 0x20 alone, popEnter takes the given
        // enterTransition.
        Function1 enter = (mask & 8) != 0 ? null : enterTransition;
        Function1 exit = (mask & 0x10) != 0 ? null : exitTransition;
        NavigationConfig.configureNavigation(scope, route, navRouteList, deepLinkList, enter, exit, (mask & 0x20) != 0 ? enter : popEnterTransition, (mask & 0x40) != 0 ? exit : popExitTransition, itemsCallback);
    }
}
