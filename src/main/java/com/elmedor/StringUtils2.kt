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

object StringUtils2 {

    /**
     * Returns the first element whose flag is false, or null for an empty list or when every flag
     * is true.
     */
    private fun <T> findFirstValidField(list: List<Pair<T, Boolean>>): T? {
        return list.firstOrNull { !it.second }?.first
    }

    private fun runActionIfValid(t: BaseWidget) {
        // Inactive widgets are skipped; otherwise the first field whose validate() fails gets
        // focus.
        if (t.isActive()) findFirstValidField(toValidatedList(t.getFields()))?.focusAndShowKeyboard()
    }

    @JvmStatic
    fun getTaxCommunities(): List<Community> =
        Translation.taxCommunitiesESList().map { Community(it.code, it.name) }

    private fun isPunctuation(c: Char): Boolean = Pattern.matches("\\p{P}", c.toString())

    private fun isSymbol(c: Char): Boolean = Pattern.matches("\\p{S}", c.toString())

    private fun toValidatedList(list: List<EditTextValidator>): List<Pair<EditTextValidator, Boolean>> =
        list.map { hm -> Pair(hm, hm.validate() == ValidationResult.Valid) }

    /**
     * One entry per match holds group 1: null if the regex has no group, empty if the group did
     * not take part.
     */
    fun getMatchGroupsList(regex: Regex, s: String): List<String?> =
        regex.findAll(s).map { it.groupValues.getOrNull(1) }.toList()

    fun findFirstGroup(regex: Regex, s: String): String? = regex.find(s)?.groupValues?.getOrNull(1)

    interface DepositPromptCallbacks {
        fun onDeposit()

        fun onClose()

        fun onVerifyAccount()
    }

    fun validateFirstField(list: List<Pair<BaseWidget, Boolean>>) {
        findFirstValidField(list)?.let { runActionIfValid(it) }
    }

    fun hasValidFieldAfter(list: List<EditTextValidator>, view: View?): Boolean {
        if (view == null) return false
        val t0 = list.find { it.getEditText() == view }?.let { list.indexOf(it) } ?: -1
        // A view with no matching field, or the last field, has nothing after it.
        if (t0 == -1 || t0 == list.lastIndex) return false
        // any() stops at the first empty field whose focusAndShowKeyboard() returns true, so later
        // fields are not visited. For five fields with the view at index 1, indices 2 to 4 are
        // checked.
        return list.drop(t0 + 1).any { hm -> hm.isEmpty() && hm.focusAndShowKeyboard() }
    }

    fun findCommunityByName(s: String?): Community? =
        getTaxCommunities().firstOrNull { s.equals(it.name, ignoreCase = true) }

    fun matchesCharType(s: String, c: Char): Boolean {
        // Unrecognised category names accept every character.
        return when (s) {
            "letters" -> Character.isLetter(c)
            "numbers" -> Character.isDigit(c)
            "symbols" -> isSymbol(c)
            "punctuationCharacters" -> isPunctuation(c)
            "alpha_numeric" -> Character.isLetterOrDigit(c)
            "whitespaces" -> c.isWhitespace()
            else -> true
        }
    }

    fun matchesOptionalRegex(regex: Regex?, s: String): Boolean =
        regex == null || regex.containsMatchIn(s)

    fun matchesAnyCharType(regex: Regex?, list: List<String>, c: Char): Boolean {
        if (regex != null && !regex.containsMatchIn(c.toString())) return false
        // An empty list becomes "none", which hits the else branch, so any character passing the
        // regex is accepted.
        return list.ifEmpty { listOf("none") }.any { matchesCharType(it, c) }
    }

    fun matchesPrefixAndSuffix(s: String?, c: Char, s2: String): Boolean {
        return s != null && s2.startsWith(s) && s.contains(c)
    }

    fun isNotBlockedCountry(s: String?): Boolean {
        // Provinces are only checked while the flag is on. A null value is never blocked.
        if (FeatureFlag.CAON_APP_AVAILABLE.on()) {
            for (it in R2dConfig.INSTANCE.getForbiddenProvinces()) {
                if (s != null && s.equals(it.asString, ignoreCase = true)) return false
            }
        }
        return true
    }

    fun parseBonus(element: JsonElement, s: String): Bonus {
        return Bonus(
            code = s,
            image = null,
            name = MfJson.getStringByPath(element, "title"),
            info = null,
            termsTitle = null,
            terms = MfJson.getStringByPath(element, "description")?.replace("\n", ""))
    }

    fun parseBonusWithRegex(element: JsonElement, s: String): Bonus {
        val regex = MfJson.getStringByPath(element, "bonusCodeRegex")?.toRegex()
        val regex2 = MfJson.getStringByPath(element, "backgroundImageRegex")?.toRegex()
        val regex3 = MfJson.getStringByPath(element, "infoParagraphRegex")?.toRegex()
        val regex4 = MfJson.getStringByPath(element, "termsDivRegex")?.toRegex()
        val regex5 = MfJson.getStringByPath(element, "headerRegex")?.toRegex()
        val regex6 = MfJson.getStringByPath(element, "termsParagraphsRegex")?.toRegex()
        // Header and terms paragraphs are searched only inside the terms div. A missing div regex
        // or no match leaves an empty string to search.
        val s3 = regex4?.let { findFirstGroup(it, s) } ?: ""
        return Bonus(
            code = regex?.let { findFirstGroup(it, s) },
            image = regex2?.let { findFirstGroup(it, s) },
            name = null,
            info = regex3?.let { findFirstGroup(it, s) },
            termsTitle = regex5?.let { findFirstGroup(it, s3) },
            terms = regex6?.let { getMatchGroupsList(it, s3).joinToString("\n") })
    }

    fun filterVisibleItems(array: JsonArray): JsonArray {
        return MfJson.toJsonArrayOf((0 until array.size())
            .map { MfJson.copyObject(MfJson.asObject(array[it])) }
            .filter { MfJson.asBoolean(it.get("visibility"), true) })
    }

    fun stripWhitespace(text: CharSequence, config: MfPostcodeValidationConfig): String {
        var stripped = ""
        var index = 0
        while (index < text.length){
            text[index].let {
                // Whitespace is dropped only when both flags are set, so "AB 1" becomes "AB1";
                // otherwise every character is kept.
                if(!config.whitespaceSeparatorAllowed || !config.trimWhitespace || !it.isWhitespace())
                    stripped += it
            }
            index++
        }
        return stripped
    }

    fun stripCharacters(text: CharSequence, s: String?): String {
        var stripped = ""
        for (index in 0 until text.length) {
            text[index].let {
                // A null set keeps every character.
                if (s == null || !s.contains(it)) stripped += it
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
    fun validateLength(s: String, tn: FieldValidationConfig): ValidationResult {
        with (s) {
            return when {
                // An empty string counts as Empty only when min is above 0. With min 2, "" is
                // Empty and "a" is Min.
                isEmpty() && tn.min > 0 -> ValidationResult.Empty
                length < tn.min -> ValidationResult.Min
                length > tn.max -> ValidationResult.Max
                else -> ValidationResult.Valid
            }
        }
    }
}
