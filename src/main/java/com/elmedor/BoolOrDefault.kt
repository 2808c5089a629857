package com.elmedor

/**
 * A flag that may be absent from lobby JSON, read with a fallback.
 */
fun boolOrDefault(value: Boolean?, default: Boolean): Boolean = value ?: default
