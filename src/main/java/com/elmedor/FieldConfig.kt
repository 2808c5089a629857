package com.elmedor

/** Field limits with nothing restricted unless given: any length, no prefix. */
class FieldConfig(
    override val min: Int = 0,
    override val max: Int = Int.MAX_VALUE,
    override val prefix: String? = null
) : FieldValidationConfig
