/*
 * Holds numeric-field validation settings: the shared length bounds and prefix, plus optional
 * BigDecimal lower and upper value limits.
 */
package com.elmedor.casinog.models.r2d

import com.elmedor.FieldValidationConfig
import java.math.BigDecimal

data class MfNumberValidationConfig(
    override val min: Int,
    override val max: Int,
    override val prefix: String?,
    val minValue: BigDecimal?,
    val maxValue: BigDecimal?
) : FieldValidationConfig
