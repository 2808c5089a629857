/*
 * Wraps a route string in a type whose equality and hash depend only on that string and on the
 * exact runtime class. The companion object holds string checks that sort route names into
 * categories. A null route is treated as not matching in every check.
 */
package com.elmedor

abstract class PokerRoute(val route: String) {

    companion object {

        @JvmStatic
        fun isPokerRoute(route: String?): Boolean {
            // For example, "poker-lobby" passes. "poker-a.wizard-b" fails because it matches the
            // wizard pattern.
            return route?.startsWith("poker-") == true && !isWizardRoute(route) && !isTicketsRoute(
                route
            )
        }

        fun isSearchRoute(route: String?): Boolean {
            // Both regexes need at least one character on each side. "a.search-b" matches, but
            // ".search-b" does not.
            val regex = ".+\\.search-.+".toRegex()
            return route != null && route.matches(regex)
        }

        fun isTournamentSatellitesRoute(route: String?): Boolean {
            return route?.contains("tournamentSatellites") == true
        }

        fun isTicketsRoute(route: String?): Boolean {
            return route?.let { it == "tickets" } ?: false
        }

        fun isWizardRoute(route: String?): Boolean {
            val regex = ".+\\.wizard-.+".toRegex()
            return route?.matches(regex) ?: false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means two different subclasses that hold the same route are not
        // equal.
        if (javaClass != other?.javaClass) return false

        other as PokerRoute

        if (route != other.route) return false

        return true
    }

    override fun hashCode(): Int {
        return route.hashCode()
    }
}
