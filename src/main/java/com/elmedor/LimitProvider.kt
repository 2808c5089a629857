package com.elmedor

import android.text.InputFilter
import com.elmedor.casinog.models.r2d.DepositLimitInfo

/**
 * Rules of a deposit limit field: an amount, after the currency prefix, within the limit's bounds
 * (in minor units; a bound of 0 or less is no bound).
 */
class LimitProvider(private val limitInfo: DepositLimitInfo?, private val prefix: () -> String?) : PostcodeInput {

    override val config: FieldValidationConfig = object : FieldValidationConfig {
        override val min: Int = 1
        override val max: Int = Int.MAX_VALUE
        override val prefix: String?
            get() = this@LimitProvider.prefix()
    }

    override val inputFilters: Array<InputFilter>
        get() = emptyArray()

    override fun validate(text: String): ValidationResult {
        val value = text.removePrefix(prefix().orEmpty()).trim()
        if (value.isEmpty()) return ValidationResult.Empty
        val amount = value.toBigDecimalOrNull()?.let { AmountConverter.toLongAmount(it) } ?: return ValidationResult.Invalid
        val info = limitInfo ?: return ValidationResult.Valid
        return when {
            info.minLimit > 0 && amount < info.minLimit -> ValidationResult.Min
            info.maxLimit > 0 && amount > info.maxLimit -> ValidationResult.Max
            else -> ValidationResult.Valid
        }
    }
}
