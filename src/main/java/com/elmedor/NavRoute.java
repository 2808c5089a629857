/*
 * Immutable pair of a route string and a NavArgument; getRoute and getRouteValue both return the
 * same route field.
 */
package com.elmedor;

public final class NavRoute {
  private final String route;

  private final androidx.navigation.NavArgument navController;

  public NavRoute(String route, androidx.navigation.NavArgument navController) {
    this.route = route;
    this.navController = navController;
  }

  public final String getRoute() {
    return this.route;
  }

  public final androidx.navigation.NavArgument getNavController() {
    return this.navController;
  }

  public final String getRouteValue() {
    return this.route;
  }
}
