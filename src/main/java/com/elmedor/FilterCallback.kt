package com.elmedor

/**
 * Told by an input filter what it made of a typed or pasted text; displayName names a character
 * that was replaced, when there is one.
 */
interface FilterCallback {
    fun onFiltered(source: String, filtered: String, displayName: String? = null)
}
