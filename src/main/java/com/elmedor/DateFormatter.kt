package com.elmedor

import android.text.InputFilter
import com.elmedor.casinog.models.r2d.MfDateConfig
import java.text.ParseException

/**
 * Rules of a date field in the configured pattern: the text must be a whole, real date. format
 * completes a short day or month with the leading characters of the config's padding date.
 */
class DateFormatter(private val dateConfig: MfDateConfig) : PostcodeInput {

    override val config: FieldValidationConfig = object : FieldValidationConfig {
        override val min: Int = dateConfig.pattern.length
        override val max: Int = dateConfig.pattern.length
        override val prefix: String? = null
    }

    override val inputFilters: Array<InputFilter>
        get() = arrayOf(InputFilter.LengthFilter(dateConfig.pattern.length))

    override fun validate(text: String): ValidationResult {
        val result = R2DFormUtils.validateLength(text, config)
        if (result != ValidationResult.Valid) return result
        return try {
            dateConfig.format.parse(text)
            ValidationResult.Valid
        } catch (e: ParseException) {
            ValidationResult.Invalid
        }
    }

    /**
     * Each part of text between the pattern's separators that is shorter than the pattern's part
     * is completed from the left with the padding's characters ("1/3/1990" gives "01/03/1990").
     * The caret position is kept for a later partial form; the whole text is formatted.
     */
    fun format(text: String, caretPosition: Int): String {
        val separators = dateConfig.pattern.filter { !it.isLetter() }.toSet()
        val patternParts = dateConfig.pattern.split(*separators.toCharArray())
        val textParts = text.split(*separators.toCharArray())
        // Only a text with every part of the pattern, none of them longer, is completed.
        if (textParts.size != patternParts.size || textParts.any { it.isEmpty() }) return text
        if (textParts.indices.any { textParts[it].length > patternParts[it].length }) return text
        val out = StringBuilder()
        var start = 0
        patternParts.forEachIndexed { i, part ->
            val missing = part.length - textParts[i].length
            out.append(dateConfig.padding.substring(start, start + missing)).append(textParts[i])
            start += part.length
            if (i < patternParts.lastIndex) {
                out.append(dateConfig.pattern[start])
                start++
            }
        }
        return out.toString()
    }
}
