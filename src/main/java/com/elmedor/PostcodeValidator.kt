/*
 * Filters postcode typing and validates finished input against the shared postcode configuration.
 * The input filter hands each edit's source and existing text to format, which uppercases the
 * insertion, keeps allowed characters while the configured maximum leaves room, and reports the
 * result to the listener. validate strips the prefix and whitespace, checks length, and when that
 * passes applies the optional final regex.
 */
package com.elmedor

import android.text.InputFilter
import com.elmedor.casinog.models.r2d.MfPostcodeValidationConfig
import com.elmedor.FormTextField.ProofFieldEvents
import java.util.Locale

internal class PostcodeValidator : PostcodeInput {
    private var listener: FilterCallback? = null
    override val config: MfPostcodeValidationConfig = R2dConfig.INSTANCE.postcodeValidationConfig

    /**
     * Configurations allowing only numbers map to a separate numeric event type.
     */
    val postcodeType: ProofFieldEvents.ProofFieldEventType =
        if (config.allowedCharacters == "numbers") {
            ProofFieldEvents.ProofFieldEventType.PostcodeNumeric
        } else {
            ProofFieldEvents.ProofFieldEventType.Postcode
        }

    fun setListener(listener: FilterCallback?) {
        this.listener = listener
    }

    fun getListener(): FilterCallback? = listener

    override val inputFilters: Array<InputFilter>
        get() {
            // Ignores the span offsets and returns format's result, so the inserted text is
            // replaced by its filtered form.
            return arrayOf(InputFilter { src, _, _, dest, _, _ -> format(config, src.toString(), dest.toString(), getListener()) })
        }

    override fun validate(input: String) : ValidationResult {
        val s = R2DFormUtils.stripWhitespace(R2DFormUtils.stripCharacters(input, config.prefix), config)
        return R2DFormUtils.validateLength(s, config)
            .let {
                if (it == ValidationResult.Valid) {
                    if (!R2DFormUtils.matchesOptionalRegex(config.finalFormatRegex?.toRegex(), s)) {
                        ValidationResult.Invalid
                    } else {
                        it
                    }
                } else {
                    it
                }
            }
    }

    companion object {
        private fun isWhitespaceAllowed(config: MfPostcodeValidationConfig, char: Char, original: String): Boolean {
            // A space is accepted only while the existing text has none, although several spaces
            // inside one insertion all pass.
            return config.whitespaceSeparatorAllowed && char == ' ' && !original.contains(' ')
        }

        private fun isHyphenAllowed(config: MfPostcodeValidationConfig, char: Char, original: String): Boolean {
            return config.hyphenSeparatorAllowed && char == '-' && !original.contains('-')
        }

        /**
         * Room is the maximum minus the non-whitespace characters of the existing text without its
         * prefix, minus the characters already looked at; a space in the source adds one back and
         * a leading prefix adds its length. Example: max 7 and existing "AB1 2" leave 3, so
         * positions 0 to 2 fit and position 3 does not.
         */
        private fun hasRoomFor(config: MfPostcodeValidationConfig, src: String, dest: String, spacing: Int): Boolean {
            val dest2 = R2DFormUtils.stripCharacters(dest, config.prefix)
            val sb = StringBuilder()
            for (i in dest2.indices) {
                val ch = dest2[i]
                if (!ch.isWhitespace()) {
                    sb.append(ch)
                }
            }
            var remainingRoom = (config.max - sb.toString().length) - spacing
            if (config.whitespaceSeparatorAllowed && src.contains(' ')) {
                remainingRoom++
            }
            val prefix = config.prefix
            val remainingRoom2 = if (prefix != null && src.startsWith(prefix)) {
                remainingRoom + prefix.length
            } else {
                remainingRoom
            }
            return remainingRoom2 > 0
        }

        fun format(config: MfPostcodeValidationConfig, src: String, dest: String, listener: FilterCallback?): String {
            // Multi-character input equal to the existing text is dropped entirely.
            if (src.length > 1 && src == dest) {
                return ""
            }
            val src2 = src.uppercase(Locale.ROOT)
            val sb = StringBuilder()
            var index = 0
            for (i in 0 until src2.length) {
                val ch = src2[i]
                val matchesCharType = R2DFormUtils.matchesCharType(config.allowedCharacters, ch)
                val isWhitespaceAllowed = isWhitespaceAllowed(config, ch, dest)
                val isHyphenAllowed = isHyphenAllowed(config, ch, dest)
                val matchesPrefixAndSuffix = R2DFormUtils.matchesPrefixAndSuffix(config.prefix, ch, src)
                // The position advances for every source character, accepted or not, so room
                // shrinks with position rather than with accepted count.
                val spacing = index + 1
                val restrictedSpace = hasRoomFor(config, src, dest, index)
                if ((matchesCharType || isWhitespaceAllowed || isHyphenAllowed || matchesPrefixAndSuffix) && restrictedSpace) {
                    sb.append(ch)
                }
                index = spacing
            }
            val s = sb.toString()
            // The listener hears only when the existing text still has room at position zero.
            if (hasRoomFor(config, src, dest, 0) && listener != null) {
                listener.onFiltered(src, s)
            }
            return s
        }
    }
}
