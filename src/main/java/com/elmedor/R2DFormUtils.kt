/*
 * Helpers for registration forms. They validate text fields against length, character-type and
 * postcode rules, and move focus to the first invalid or next empty field. They also build Bonus
 * objects either from JSON fields or by running regexes, taken from the JSON, over a content
 * string. Validation pairs each field or widget with a pass flag, and findFirstInvalid then picks
 * the first entry that failed.
 */
package com.elmedor

import android.view.View
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.elmedor.casinog.models.Community
import com.elmedor.casinog.models.r2d.Bonus
import com.elmedor.casinog.models.r2d.MfPostcodeValidationConfig
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.mpsrv.Translation
import java.util.regex.Pattern

object R2DFormUtils {

    /**
     * Returns null when the list is empty or every entry passed.
     */
    private fun <T> findFirstInvalid(list: List<Pair<T, Boolean>>): T? {
        return list.firstOrNull { !it.second }?.first
    }

    private fun focusFirstInvalidField(widget: BaseWidget) {
        // Inactive widgets are skipped. map is eager, so validate() runs on every field, including
        // those after the first failure.
        if (widget.isActive()) findFirstInvalid(toValidatedList(widget.getFields()))?.focusAndShowKeyboard()
    }

    @JvmStatic
    fun getTaxCommunities(): List<Community> =
        Translation.taxCommunitiesESList().map { Community(it.code, it.name) }

    private fun isPunctuation(c: Char): Boolean = Pattern.matches("\\p{P}", c.toString())

    private fun isSymbol(c: Char): Boolean = Pattern.matches("\\p{S}", c.toString())

    private fun toValidatedList(list: List<EditTextValidator>): List<Pair<EditTextValidator, Boolean>> =
        list.map { field -> Pair(field, field.validate() == ValidationResult.Valid) }

    fun getMatchGroupsList(regex: Regex, input: String): List<String?> =
        regex.findAll(input).map { it.groupValues.getOrNull(1) }.toList()

    fun findFirstGroup(regex: Regex, input: String): String? = regex.find(input)?.groupValues?.getOrNull(1)

    interface DepositPromptCallbacks {
        fun onDeposit()

        fun onClose()

        fun onVerifyAccount()
    }

    fun focusFirstInvalidWidget(list: List<Pair<BaseWidget, Boolean>>) {
        findFirstInvalid(list)?.let { focusFirstInvalidField(it) }
    }

    fun focusNextEmptyField(list: List<EditTextValidator>, view: View?): Boolean {
        if (view == null) return false
        // The index is -1 when no field owns the view. It is the first occurrence if the same
        // field appears twice.
        val index = list.find { it.getEditText() == view }?.let { list.indexOf(it) } ?: -1
        if (index == -1 || index == list.lastIndex) return false
        // The search stops at the first empty field that accepts focus. An empty field whose
        // focusAndShowKeyboard returns false is passed over. For example, with four fields and the
        // view at index 1, only indexes 2 and 3 are checked.
        return list.drop(index + 1).any { field -> field.isEmpty() && field.focusAndShowKeyboard() }
    }

    /**
     * The community list is rebuilt from the translations on every lookup.
     */
    fun findCommunityByName(name: String?): Community? =
        getTaxCommunities().firstOrNull { name.equals(it.name, ignoreCase = true) }

    /**
     * Any unrecognised type, including "none", matches every character.
     */
    fun matchesCharType(charType: String, c: Char): Boolean {
        return when (charType) {
            "letters" -> Character.isLetter(c)
            "numbers" -> Character.isDigit(c)
            "symbols" -> isSymbol(c)
            "punctuationCharacters" -> isPunctuation(c)
            "alpha_numeric" -> Character.isLetterOrDigit(c)
            "whitespaces" -> c.isWhitespace()
            else -> true
        }
    }

    fun matchesOptionalRegex(regex: Regex?, text: String): Boolean =
        regex == null || regex.containsMatchIn(text)

    fun matchesAnyCharType(regex: Regex?, charTypes: List<String>, c: Char): Boolean {
        if (regex != null && !regex.containsMatchIn(c.toString())) return false
        // An empty list becomes "none", which reaches the else branch, so then only the regex
        // limits the character.
        return charTypes.ifEmpty { listOf("none") }.any { matchesCharType(it, c) }
    }

    fun matchesPrefixAndSuffix(prefix: String?, c: Char, text: String): Boolean {
        // A null prefix always fails. Otherwise the text must start with the prefix and the prefix
        // must contain c, e.g. prefix "+34" accepts '3' in "+34 600".
        return prefix != null && text.startsWith(prefix) && prefix.contains(c)
    }

    fun isNotBlockedProvince(provinceCode: String?): Boolean {
        // With the flag off, every province passes. A null code passes either way.
        if (FeatureFlag.CAON_APP_AVAILABLE.on()) {
            for (it in R2dConfig.INSTANCE.getForbiddenProvinces()) {
                if (provinceCode != null && provinceCode.equals(it.asString, ignoreCase = true)) return false
            }
        }
        return true
    }

    fun parseBonus(element: JsonElement, code: String): Bonus {
        return Bonus(
            code = code,
            image = null,
            name = MfJson.getStringByPath(element, "title"),
            info = null,
            termsTitle = null,
            terms = MfJson.getStringByPath(element, "description")?.replace("\n", ""))
    }

    fun parseBonusWithRegex(element: JsonElement, content: String): Bonus {
        val bonusCodeRegex = MfJson.getStringByPath(element, "bonusCodeRegex")?.toRegex()
        val backgroundImageRegex = MfJson.getStringByPath(element, "backgroundImageRegex")?.toRegex()
        val infoParagraphRegex = MfJson.getStringByPath(element, "infoParagraphRegex")?.toRegex()
        val termsDivRegex = MfJson.getStringByPath(element, "termsDivRegex")?.toRegex()
        val headerRegex = MfJson.getStringByPath(element, "headerRegex")?.toRegex()
        val termsParagraphsRegex = MfJson.getStringByPath(element, "termsParagraphsRegex")?.toRegex()
        // When the terms regex is missing or finds nothing, termsDiv is empty, and the header and
        // paragraph regexes then run on an empty string.
        val termsDiv = termsDivRegex?.let { findFirstGroup(it, content) } ?: ""
        return Bonus(
            code = bonusCodeRegex?.let { findFirstGroup(it, content) },
            image = backgroundImageRegex?.let { findFirstGroup(it, content) },
            name = null,
            info = infoParagraphRegex?.let { findFirstGroup(it, content) },
            termsTitle = headerRegex?.let { findFirstGroup(it, termsDiv) },
            terms = termsParagraphsRegex?.let { getMatchGroupsList(it, termsDiv).joinToString("\n") })
    }

    fun filterVisibleItems(array: JsonArray): JsonArray {
        // Items whose "visibility" value reads false are dropped. true is passed to asBoolean as
        // the fallback.
        return MfJson.toJsonArrayOf((0 until array.size())
            .map { MfJson.copyObject(MfJson.asObject(array[it])) }
            .filter { MfJson.asBoolean(it.get("visibility"), true) })
    }

    fun stripWhitespace(text: CharSequence, config: MfPostcodeValidationConfig): String {
        var stripped = ""
        var index = 0
        while (index < text.length){
            text[index].let {
                // Whitespace is dropped only when both whitespaceSeparatorAllowed and
                // trimWhitespace are true; otherwise every character is kept. For example, "AB 12"
                // becomes "AB12" with both set.
                if(!config.whitespaceSeparatorAllowed || !config.trimWhitespace || !it.isWhitespace())
                    stripped += it
            }
            index++
        }
        return stripped
    }

    fun stripCharacters(text: CharSequence, chars: String?): String {
        var stripped = ""
        for (index in 0 until text.length) {
            text[index].let {
                // A null chars string keeps the text unchanged. For example, "12-34" with "-"
                // gives "1234".
                if (chars == null || !chars.contains(it)) stripped += it
            }
        }
        return stripped
    }

    /**
     * Utility method to validate a given string based on whether it is:
     *     - an empty string (Empty)
     *     - is below minimum length (Min)
     *     - exceeds maximum length (Max)
     *     - located within the start and end range of the field length (Valid)
     */
    fun validateLength(text: String, config: FieldValidationConfig): ValidationResult {
        with (text) {
            return when {
                // Empty is reported only when min is above 0. With min 0 an empty text falls
                // through and is Valid whenever max is at least 0. With min 2 and max 5, "a" gives
                // Min and "abcdef" gives Max.
                isEmpty() && config.min > 0 -> ValidationResult.Empty
                length < config.min -> ValidationResult.Min
                length > config.max -> ValidationResult.Max
                else -> ValidationResult.Valid
            }
        }
    }
}
