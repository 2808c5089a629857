/*
 * Stateless helpers for strings and spans: null and empty normalising, tokenising, link and HTML
 * span tweaks, whitespace and character filtering, ordinal and placeholder formatting, and flag
 * emoji building. Several helpers are built on others: asStringOrEmpty uses orDefault, titleCase
 * uses tokenize, removeDiacritics calls stripNonAscii and filterAlphanumeric calls
 * keepLettersAndDigits, so a change to the base method changes its callers too. The only stored
 * value is utf8Name, computed lazily on first use. getEmojiTypeface and applyReplacements read
 * app-wide objects rather than just their arguments.
 */
package com.elmedor.casinog.utils

import android.graphics.Typeface
import android.icu.text.MessageFormat
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.URLSpan
import android.util.Patterns
import com.elmedor.R2dConfig
import com.elmedor.R
import com.elmedor.casinog.App
import java.nio.charset.StandardCharsets
import java.text.Normalizer
import java.util.Locale
import java.util.StringTokenizer
import kotlin.text.Regex

object StringUtils {

    /**
     * Only one slash is removed, so "//a" becomes "/a"; an empty path is returned unchanged.
     */
    @JvmStatic
    fun stripLeadingSlash(path: String): String =
        if (path.isNotEmpty() && path[0] == '/')
            path.substring(1)
        else
            path

    /**
     * Each URLSpan gets a second URLSpan with the same url over the same range whose drawing turns
     * underlining off. The original span is not removed, and the same spannable is changed in
     * place and returned.
     */
    @JvmStatic
    fun stripUnderlines(spannable: Spannable): Spannable {
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach {
            val link = it.url
            spannable.setSpan(object : URLSpan(link) {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, spannable.getSpanStart(it), spannable.getSpanEnd(it), 0)
        }
        return spannable
    }

    /**
     * A non-String value and an empty string both give "".
     */
    @JvmStatic
    fun asStringOrEmpty(value: Any?): String = if (value is String) orDefault(value, "") else ""

    @JvmStatic
    fun nullToEmpty(value: String?): String = value ?: ""

    /**
     * Each key goes through a String cast, so a null or non-String key throws. Null values become
     * "", and a null map gives an empty map.
     */
    @JvmStatic
    fun toStringMap(map: Map<*, *>?): Map<String, String> {
        val result = mutableMapOf<String, String>()
        map?.forEach {
            result[it.key as String] = it.value?.toString() ?: ""
        }
        return result
    }

    /**
     * An empty string counts as missing, so "" also falls back to defaultValue.
     */
    @JvmStatic
    fun orDefault(value: String?, defaultValue: String): String =
        if (value.isNullOrEmpty()) defaultValue else value

    /**
     * StringTokenizer never yields empty tokens, so "a,,b" with delimiter "," gives [a, b].
     */
    @JvmStatic
    fun tokenize(value: String?, delim: String?): Array<String> {
        val tokenizer = StringTokenizer(value, delim)
        val result = mutableListOf<String>()
        while (tokenizer.hasMoreTokens()) {
            result.add(tokenizer.nextToken())
        }
        return result.toTypedArray()
    }

    /**
     * Acts only when the text holds an anchor with an empty href. Any other input is returned
     * untouched.
     */
    @JvmStatic
    fun removeAnchorTags(string: String): String {
        if (string.contains("<a href=\"\">").not()) {
            return string
        }

        val prefix = "<a href="
        var builderString = ""
        string.split(prefix).forEach {
            //first element does not start with "<a href="
            val temp =
                if (it.startsWith("\"")) {
                    prefix + it
                } else {
                    it
                }

            // A piece that holds the empty-href anchor loses that opening tag and every "</a>" in
            // it, so "x<a href=\"\">y</a>z" becomes "xyz".
            builderString +=
                if (temp.contains("$prefix\"\">"))
                    temp.replace("$prefix\"\">", "").replace("</a>", "")
                else {
                    if (temp.startsWith(prefix))
                        temp
                    else
                        it
                }
        }

        return builderString
    }

    /**
     * Trims the text, then each call deletes one space from the first double space and recurses
     * until none is left: "a   b" goes to "a  b", then to "a b". Only spaces are handled, not
     * tabs.
     */
    @JvmStatic
    fun dedupeSpaces(value: String): String {
        val input = value.trim()

        if (input.isBlank() || !input.contains(" ")) {
            return input
        }

        val first = input.indexOf(" ")
        val last = input.indexOf("  ", first)

        return if (last < 0) {
            input
        } else {
            dedupeSpaces(input.removeRange(last..last))
        }
    }

    @JvmOverloads
    fun ordinal(i: Int, quoteAll: Boolean = false): String = formatOrdinal(i.toLong(), quoteAll)

    @JvmStatic
    fun styled(input: String, spans: Set<CharacterStyle?>): SpannableString {
        val result = SpannableString(input)
        applySpans(spans, result, 0, input.length)
        return result
    }

    @JvmStatic
    fun applySpans(spans: Set<CharacterStyle?>, result: Spannable, start: Int, end: Int) {
        spans.forEach {
            result.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Lowercases everything, splits on runs of spaces and uppercases the first character of each
     * token. "hELLO   wORLD" becomes "Hello World". The tokens are never empty, so substring(0, 1)
     * is always in range.
     */
    @JvmStatic
    fun titleCase(input: String): String {
        val pieces = tokenize(input.lowercase(Locale.ROOT), " ")
        val result = StringBuilder()
        pieces.forEachIndexed { index, s ->
            if (index > 0 && s.isNotEmpty()) {
                result.append(" ")
            }
            result.append(s.substring(0, 1).uppercase(Locale.ROOT) + s.substring(1))
        }
        return result.toString()
    }

    /**
     * ("a", "b") gives "a, b", ("a", null) gives "a", and two empty or null parts give "".
     */
    @JvmStatic
    fun joinWithComma(part1: String?, part2: String?): String {
        return when {
            !part1.isNullOrEmpty() && !part2.isNullOrEmpty() ->
                String.format("%s, %s", part1, part2)
            !part1.isNullOrEmpty() -> part1
            !part2.isNullOrEmpty() -> part2
            else -> ""
        }
    }

    @JvmStatic
    fun equalsIgnoreCase(a: String, b: String): Boolean {
        return a.equals(b, ignoreCase = true)
    }

    @JvmStatic
    fun countryCodeToFlag(countryCode: String?): String {
        if (countryCode.isNullOrEmpty() || countryCode.length != 2) {
            return ""
        }
        val upper = countryCode.uppercase(Locale.ROOT)
        // Shift the letters into the regional indicator symbol range
        val first = Character.codePointAt(upper, 0) + 127397
        val second = Character.codePointAt(upper, 1) + 127397
        return String(Character.toChars(first)) + String(Character.toChars(second))
    }

    /**
     * Arguments fill %0, %1 and so on in order, and a null argument becomes "". For example, ("%0
     * of %1", "3", "5") gives "3 of 5".
     */
    @JvmStatic
    fun replacePlaceholders(template: String, vararg args: String?): String {
        if (template.isEmpty()) {
            return ""
        }
        var result = template
        var index = 0
        for (arg in args) {
            result = result.replace("%$index", nullToEmpty(arg))
            // Placeholders run from %0 to %9 and then wrap around
            index = (index + 1) % 10
        }
        return result
    }

    /**
     * The label is padded with spaces to length, or left as is if it is longer, and then " -
     * value" is added. ("ab", 4, 7) gives "ab   - 7".
     */
    @JvmStatic
    fun padWithSuffix(label: String, length: Int, value: Any?): String =
        String.format(label.padEnd(length) + " - %s", value)

    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun isBooleanString(value: String): Boolean =
        value.equals("true", ignoreCase = true) ||
                value.equals("false", ignoreCase = true)

    @JvmStatic
    fun ensureTrailingSlash(url: String): String {
        var result = url
        val queryDelim = "?"
        val slash = "/"
        val queryIndex = result.indexOf(queryDelim)
        if (queryIndex > 0) {
            result = result.substring(0, queryIndex)
        }
        if (!result.endsWith(slash)) {
            result += slash
        }
        return result
    }

    @JvmStatic
    fun getUtf8Name(): String = utf8Name

    @JvmStatic
    fun isNonEmptyString(value: Any?): Boolean = value is String && value.isNotEmpty()

    /**
     * Without Unicode classes, \W matches everything except ASCII letters, digits and '_', so
     * accented letters are removed as well. "Café-Bar!" becomes "cafbar".
     */
    @JvmStatic
    fun normalizeForSearch(value: String?): String = nullToEmpty(value)
        .replace(Regex("\\W+"), "")
        .lowercase(Locale.ROOT)

    @JvmStatic
    fun redactEmails(value: String?): String = value?.replace(
        Patterns.EMAIL_ADDRESS.toRegex(),
        "[REDACTED]"
    ) ?: ""

    /**
     * Uses Unicode letter and digit checks, so accented letters are kept, unlike in
     * normalizeForSearch.
     */
    fun keepLettersAndDigits(value: String): String = buildString {
        value.forEach { ch ->
            if (ch.isLetterOrDigit()) {
                append(ch)
            }
        }
    }

    /**
     * The pattern text of allowed is placed inside a negated character class, so it must be
     * written as class contents. With allowed "a-z" and replacement "_", "ab-1" becomes "ab__".
     */
    fun replaceNotMatching(value: String, allowed: Regex, replacement: String): String =
        value.replace(Regex("[^$allowed]"), replacement)

    fun replaceLiteral(value: String, from: String, to: String): String {
        return value.replace(from, to)
    }

    /**
     * Uses the ICU ordinal style for the default locale, where 1 gives "1st" in English. quoteAll
     * passes the result through autoQuoteApostrophe so that it can serve as a MessageFormat
     * pattern.
     */
    fun formatOrdinal(value: Long, quoteAll: Boolean): String {
        val formatted = MessageFormat.format("{0,ordinal}", value)
        return if (quoteAll) MessageFormat.autoQuoteApostrophe(formatted) else formatted
    }

    /**
     * Only a lowercase first character changes. Title case can give more than one character, as
     * 'ß' gives "Ss".
     */
    fun capitalizeFirst(value: String): String {
        if (value.isEmpty()) return value

        val head = value[0]
        val headValue = if (head.isLowerCase()) {
            head.titlecase(Locale.getDefault())
        } else {
            head.toString()
        }

        return headValue + value.substring(1)
    }

    /**
     * Splits on single spaces, so runs of spaces survive as empty pieces and the spacing is kept,
     * unlike in titleCase.
     */
    fun capitalizeWords(value: String): String =
        value
            .split(" ")
            .joinToString(" ") { capitalizeFirst(it) }

    fun removeDiacritics(value: String): String = stripNonAscii(value)

    fun getEmojiTypeface(): Typeface {
        val fontsInstance = App.getInstance().fontsCache
        val appContext = App.getContext()
        val fontPath = R.font.noto_color_emoji_compat
        val emojiFontName = "noto_color_emoji_compat"
        // The !! throws a NullPointerException if the fonts cache returns no typeface.
        return fontsInstance.get(appContext, fontPath, emojiFontName)!!
    }

    fun filterAlphanumeric(value: String): String = keepLettersAndDigits(value)

    /**
     * NFD splits an accented letter into its base letter and a combining mark, and the mark is
     * then dropped, so "é" becomes "e". Characters with no ASCII base, such as "ß", are removed
     * entirely.
     */
    fun stripNonAscii(value: String): String {
        val normalized = Normalizer.normalize(value, Normalizer.Form.NFD)
        return normalized.replace(Regex("[^\\p{ASCII}]"), "")
    }

    fun removeSpaces(value: String?): String = value.orEmpty().replace(" ", "")

    fun applyReplacements(address: String): String {
        var result = address
        // The replacements run in map iteration order, so each one works on the output of the ones
        // before it.
        R2dConfig.INSTANCE.getAddressLookupIncorrectSymbolMap().entries
            .forEach { result = result.replace(it.key, it.value) }
        return result
    }

    // getUtf8Name() is declared too, so the getter takes another JVM name.
    @get:JvmName("utf8NameValue")
    private val utf8Name by lazy { StandardCharsets.UTF_8.name() }

}
