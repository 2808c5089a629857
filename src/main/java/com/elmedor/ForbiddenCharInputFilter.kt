/*
 * Removes characters that a field's validation config does not allow, as the user types or pastes.
 * A single typed character is checked directly against the regex, charsets and forbidden set.
 * Longer input is first normalized when a regex is set, and then sanitized. The callback gets the
 * raw source, the filtered text and an optional translated hint.
 */
package com.elmedor

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import com.elmedor.casinog.models.r2d.MfFieldValidationConfig
import com.elmedor.casinog.utils.StringUtils

class ForbiddenCharInputFilter(private val config: MfFieldValidationConfig, private val callback: FilterCallback? = null) : InputFilter {

    /**
     * Keeps only characters that match the configured charsets, with no regex check. Each
     * forbidden character is then swapped for its replacementMap value if it has one, and any left
     * over are removed. With forbidden "&" and map "&"→"and", "a&b" becomes "aandb".
     */
    private fun sanitize(input: String): String {
        var sanitized = StringBuilder()
        for (c in input) {
            val valid = R2DFormUtils.matchesAnyCharType(null, config.charsets, c)
            if (valid) {
                sanitized.append(c)
            }
        }
        var sanitizedString = sanitized.toString()
        if (config.forbidden.isNullOrEmpty().not()) {
            for (c in config.forbidden!!.toCharArray()) {
                var replacement = config.replacementMap?.get(c.toString())
                if (replacement != null) {
                    sanitizedString = StringUtils.replaceLiteral(sanitizedString, c.toString(), replacement)
                }
                sanitizedString = sanitizedString.replace(c.toString(), "")
            }
        }
        return sanitizedString
    }

    /**
     * Replacements run before whitespace is collapsed, so any doubled spaces they introduce are
     * also reduced to one.
     */
    private fun normalize(input: String): String {
        var res = input
        config.replacementMap?.forEach {
            res = StringUtils.replaceLiteral(res, it.key, it.value)
        }
        res = res.replace("\\s{2,}".toRegex(), " ") // repeated whitespace
        res = res.replace("\\u00a0".toRegex(), " ") // non-breaking space

        // yields the text "null" when no regex is configured
        return config.regex?.let { StringUtils.replaceNotMatching(res, it, "") }.toString()
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        var displayName: String? = null
        // Single characters and empty deletions take the per-character path, and pastes take the
        // other one.
        val filtered = if (source.toString().length <= 1) {
            val result = StringBuilder()
            for (c in source) {
                if (R2DFormUtils.matchesAnyCharType(config.regex, config.charsets, c)) {
                    if (!config.forbidden!!.contains(c)) {
                        result.append(c)
                    }
                }
            }
            result.toString()
        } else {
            val normalizedInput = if(config.regex != null) normalize(source.toString()) else source

            sanitize(normalizedInput.toString())
        }
        // The whole source is the lookup key, so a hint is only built when the input equals a map
        // key exactly.
        val symbolName = config.replacementMap?.get(source.toString())
        if (symbolName != null) {
            displayName = LobbyTranslations.translate("TEMP_TXTMOB_Please_type_the_XN0X_character_ELL", symbolName, source.toString())
        }

        callback?.onFiltered(source.toString(), filtered, displayName)

        // Returning null tells Android to accept the source unchanged.
        return if ((filtered.length != source.length) || (filtered != source)) {
            if (source is Spanned) {
                val sp: SpannableString = SpannableString(filtered)
                try {
                    TextUtils.copySpansFrom(source, start, sp.length, null, sp, 0)
                } catch (e: RuntimeException) {
                    // If copying the spans fails, it retries using a plain-text copy of the
                    // source.
                    TextUtils.copySpansFrom(SpannableString(source.toString()), start, sp.length, null, sp, 0)
                }
                sp
            } else {
                filtered
            }
        } else {
            null
        }
    }
}
