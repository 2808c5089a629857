/*
 * Builds the responsible-gaming message settings from a JSON config. Feature flags decide whether
 * the text, the first icon and the secondary icon are shown. The JSON supplies the three action
 * strings and the superimposed flag. The message text comes either from a single translation key
 * or from an array of keys. Properties initialise in declaration order, so textArray and textTag
 * must be set before text is computed.
 */
package com.elmedor.casinog.models

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.elmedor.LobbyTranslations
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfJson

class ResponsibleGamingMessageCfgModel(responsibleGamingCfgInfo: JsonObject) {
    val isWithTextView = MfFeatureGate.isFlagEnabled("responsibleGamingInfo.withText", false)
    private val textArray = MfJson.getArrayByPath(responsibleGamingCfgInfo, TEXT_TAG)
    /**
     * A plain string at "text" is read only when the array at that path has no elements. A
     * non-empty array leaves textTag null, which makes adaptText join the array instead.
     */
    private val textTag = if (textArray.size() == 0) {
        MfJson.getStringByPath(responsibleGamingCfgInfo, TEXT_TAG)
    } else {
        null
    }
    /**
     * A missing action becomes an empty string, so these three properties are never null.
     */
    val iconAction = MfJson.getStringByPath(responsibleGamingCfgInfo, ICON_ACTION) ?: ""
    val textAction = MfJson.getStringByPath(responsibleGamingCfgInfo, TEXT_ACTION) ?: ""
    val imageAction = MfJson.getStringByPath(responsibleGamingCfgInfo, IMAGE_ACTION) ?: ""
    val withFirstIcon = MfFeatureGate.isFlagEnabled("responsibleGamingInfo.withFirstIcon", false)
    val withSecondaryIcon =
        MfFeatureGate.isFlagEnabled("responsibleGamingInfo.withSecondaryIcon", false)
    val isSuperimposed =
        MfJson.getBooleanOr(responsibleGamingCfgInfo, IS_SUPERIMPOSED, false)
    val text = adaptText(textTag, textArray)

    /**
     * When textTag is set, it is translated and parsed as HTML. Otherwise each array element is
     * translated (non-string elements become "") and parsed, then the results are joined with the
     * system line separator, with none after the last. For example, ["a","b"] gives "A" +
     * separator + "B". With no tag and an empty array, the result is "".
     */
    private fun adaptText(textTag: String?, textArray: JsonArray): CharSequence {
        return textTag?.let {
            StringUtils.fromHtml(
                LobbyTranslations.translate(textTag)
            )
        } ?: run {
            var text = ""
            textArray.forEachIndexed { index, element ->
                val elementString = StringUtils.fromHtml(
                    LobbyTranslations.translate(MfJson.asStringOr(element, ""))
                )
                if (index == (textArray.size() - 1)) {
                    text += elementString
                } else {
                    text += "$elementString${System.getProperty("line.separator")}"
                }
            }
            text
        }
    }

    companion object {
        private const val TEXT_TAG = "text"
        private const val IS_WITH_FIRST_ICON = "withFirstIcon"
        private const val IS_WITH_SECONDARY_ICON = "withSecondaryIcon"
        /**
         * Resolves to "withSecondaryIcon.superimposed", a nested path inside the config.
         */
        private const val IS_SUPERIMPOSED = "$IS_WITH_SECONDARY_ICON.superimposed"
        private const val ICON_ACTION = "iconAction"
        private const val TEXT_ACTION = "textAction"
        private const val IMAGE_ACTION = "imageAction"
        private const val IS_WITH_TEXT_VIEW = "withText"
    }
}
