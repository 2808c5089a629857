/*
 * Carries optional settings, a key set and a strict switch, and reports which setting flags are
 * off. A Builder collects the values, and toBuilder copies them into a fresh Builder for edits.
 * disabledKeys reads only the settings.
 */
package com.elmedor

import com.elmedor.Action.Settings

class DisabledFlags private constructor(
    private val settings: Settings?,
    private val keys: Set<String>?,
    private val strict: Boolean,
) {
    fun disabledKeys(): Set<String> {
        val settings = settings ?: return emptySet()
        // Keeps only keys whose value equals false, e.g. {a=false, b=true} gives {a}; no settings
        // gives an empty set.
        return settings.flags().filterValues { it == false }.keys
    }

    fun toBuilder() = Builder()
        .setSettings(settings)
        .setKeys(keys)
        .setStrict(strict)

    class Builder {
        private var settings: Settings? = null
        private var keys: Set<String>? = null
        private var strict: Boolean? = null

        // A strict value never set, or set to null, builds as false.
        fun build() = DisabledFlags(settings, keys, strict == true)

        fun setKeys(keys: Set<String>?) = apply { this.keys = keys }
        fun setStrict(strict: Boolean?) = apply { this.strict = strict }
        fun setSettings(settings: Settings?) = apply { this.settings = settings }
    }
}
