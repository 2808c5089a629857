package com.elmedor

/** One entry of [Parameters]: the stored value. */
data class ParameterEntryValue(val value: Any?)
