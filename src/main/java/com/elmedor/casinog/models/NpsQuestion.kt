/*
 * Describes a net-promoter survey question and turns a score into a map of query parameters.
 * getPrimaryQuestion builds the default question with translated text. getUrlParams keys each
 * value by the question's prefix plus a numeric code, taking the values from shared singletons.
 */
package com.elmedor.casinog.models

import com.elmedor.casinog.App
import com.elmedor.LobbyTranslations
import com.elmedor.LicenseProfile
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.MfRAMService
import java.util.Locale

data class NpsQuestion(val surveyId: String, val groupId: String?, val questionId: String, val text: String, val maxScore: Int = 10) {
    companion object {
        @JvmStatic
        fun getPrimaryQuestion(): NpsQuestion = NpsQuestion(
                surveyId = "437288",
                groupId = null,
                questionId = "1254",
                text = LobbyTranslations.translate("TXTMOB_How_likely_are_you_to_recommen_ELL", BuildFlavor.getBrandName()))

        const val SEPARATOR = "X"
        const val PARAM_WEB_ID = "9900"
        const val PARAM_VERTICAL = "9902"
        const val PARAM_LOCALE = "lang"
        const val PARAM_BRAND = "9905"
        const val PARAM_PLATFORM = "9901"
        const val PARAM_TESTING = "9930"
        const val PARAM_SCORE = "9906"
        const val PARAM_LICENSE = "9920"
    }

    /**
     * Builds the key prefix: surveyId 437288 with no group and question 1254 gives "437288X1254X",
     * and a group "7" gives "437288X7X1254X".
     */
    private fun getSurveyParams(): String {
        val builder = StringBuilder()
        builder.append(surveyId)
        builder.append(SEPARATOR)
        if (groupId != null) {
            builder.append(groupId)
            builder.append(SEPARATOR)
        }
        builder.append(questionId)
        builder.append(SEPARATOR)
        return builder.toString()
    }

    fun getUrlParams(score: Int): Map<String, String> {
        val ramService = MfRAMService.getInstance()
        val result = mutableMapOf<String, String>()
        // Keeps at most the first two characters, so a shorter language string is kept whole.
        result[PARAM_LOCALE] = App.getLanguage().take(2)
        // If there is no user info, the web id is an empty string rather than a missing key.
        result[getSurveyParams() + PARAM_WEB_ID] = ramService.userInfo?.webId ?: ""
        result[getSurveyParams() + PARAM_VERTICAL] = BuildFlavor.displayName.lowercase(Locale.ROOT)
        result[getSurveyParams() + PARAM_BRAND] = BuildFlavor.brandId
        result[getSurveyParams() + PARAM_PLATFORM] = "mobile"
        result[getSurveyParams() + PARAM_LICENSE] = LicenseProfile.partner.getCode()
        result[getSurveyParams() + PARAM_SCORE] = score.toString()
        // The testing flag is added only outside production, so a production map holds six
        // prefixed keys plus lang.
        if (!ramService.isPROD) {
            result[getSurveyParams() + PARAM_TESTING] = "true"
        }
        return result
    }
}
