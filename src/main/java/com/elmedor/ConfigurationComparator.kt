/*
 * Decides whether two Configuration objects match by reading each member property of Configuration
 * through Kotlin reflection and comparing the values with equals, returning false at the first
 * difference.
 */
package com.elmedor

import com.salesforce.android.smi.core.Configuration
import kotlin.reflect.full.memberProperties

object ConfigurationComparator {
    // Compares two configurations property by property via reflection
    @JvmStatic
    fun areEqual(first: Configuration, second: Configuration): Boolean {
        val properties = Configuration::class.memberProperties

        for (property in properties.toList()) {
            if (property.get(first) != property.get(second)) {
                return false
            }
        }
        return true
    }
}
