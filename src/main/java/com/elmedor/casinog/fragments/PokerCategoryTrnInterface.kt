/*
 * Holds shared argument keys, loader ids and sizes for poker category screens, plus an interface
 * whose default methods its implementers inherit. Those methods build buy-in slider steps from the
 * lobby service's native poker values, build the action payload for the filter overlay, and build
 * styled buy-in text. The interface keeps no state, so each call depends only on its arguments and
 * the services it reads.
 */
package com.elmedor.casinog.fragments

import com.elmedor.LicenseProfile
import android.text.TextUtils
import com.google.gson.JsonObject
import com.elmedor.DisplayUtils
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.LobbyTranslations.translate
import java.math.BigDecimal

const val MINIMUM_STEPS = 2

const val LOADER_ID_CATEGORY = 1003
const val LOADER_ID_GAMES = 1004

const val ARG_STYLE_ID = "ARG_STYLE_ID"

const val ARG_PAGE_ID = "ARG_PAGE_ID"
const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
const val INITIAL_PAGE_SIZE = 30
const val LIST_ITEMS_PHONE_CACHE_SIZE = 10
const val LIST_ITEMS_TABLET_CACHE_SIZE = 30

interface PokerCategoryTrnInterface {
    /**
     * Returns null when the classification is null or the service has no native array. Each native
     * value is scaled by 10^currency.pow and truncated to a Long. Only values strictly between
     * minBuyIn and maxBuyIn are kept, and the sorted set removes duplicates, so both boundaries
     * are always re-added. If no inner value remains, the result is an empty list without
     * boundaries. Example: min 100, max 1000, pow 2 and values 0.5, 2, 2, 10 give 50, 200, 200,
     * 1000, which yields [100, 200, 1000].
     */
    fun configureSliderSteps(
        classification: String?,
        currency: Currency,
        minBuyIn: Long,
        maxBuyIn: Long
    ): List<Long>? {
        if (classification == null) {
            return null
        }

        val steps: MutableSet<Long>
        val nativeList = MfLobbyService.getInstance().getNativePokerArray(classification)
        if (nativeList != null) {
            // native values use the currency pow10 conversion factor
            val longList: List<Long> = nativeList.map { BigDecimal(it).scaleByPowerOfTen(currency.pow).toLong() }

            val filteredList: MutableList<Long> = mutableListOf()
            for (amount in longList) {
                // remove boundary values as we will add them to the list later on
                if (minBuyIn + 1 <= amount && amount < maxBuyIn) {
                    filteredList.add(amount)
                }
            }
            steps = filteredList.toSortedSet()
            if (!steps.isEmpty()) {
                if (minBuyIn < steps.first()) {
                    steps.add(minBuyIn) // add lower boundary
                }
                if (steps.last() < maxBuyIn) {
                    steps.add(maxBuyIn) // add upper boundary
                }
            }
        } else {
            return null
        }

        return steps.toList()
    }

    /**
     * A null categoryId is stored as JSON null by Gson's addProperty.
     */
    fun getFilterPayload(categoryId: String?): JsonObject {
        // Build an action payload for the filter overlay
        val payload: JsonObject = JsonObject()
        payload.addProperty("d", "sn.branded.filter")
        payload.addProperty("uuid", "action-sn-show")
        payload.addProperty("category_id", categoryId)
        payload.addProperty("mode", MfScreenNames.MfPresentationMode.ADAPT.id)

        return payload
    }

    /**
     * On tablets the translated tabletLabel plus a space comes first, styled with the
     * "secondaryLabel" spans. Phones get no prefix. A non-zero amount, or any amount when
     * unlocalized is true, is formatted as money with the "integers" and "decimals" spans. An
     * amount of 0 with unlocalized false shows the translated freeroll text styled with the
     * "label" spans instead.
     */
    fun getValueText(
        tabletLabel: String,
        amount: Long,
        currency: Currency,
        style: JsonObject,
        unlocalized: Boolean = false
    ): CharSequence {
        val freeroll: String = translate("TXTCLI_Freeroll")
        val titleObj: JsonObject? = MfJson.getObjectByPath(style, "label")
        val buyInTitle: CharSequence =
            StringUtils.styled(freeroll, StyleBinder.buildTextSpans(titleObj))
        val labelObj: JsonObject? = MfJson.getObjectByPath(style, "secondaryLabel")
        val labelSpans = StyleBinder.buildTextSpans(labelObj)
        val intObj: JsonObject? = MfJson.getObjectByPath(style, "integers")
        val integerSpans = StyleBinder.buildTextSpans(intObj)
        val decObj: JsonObject? = MfJson.getObjectByPath(style, "decimals")
        val decimalSpans = StyleBinder.buildTextSpans(decObj)
        val title: CharSequence = if (DisplayUtils.isTablet)
            StringUtils.styled(translate(tabletLabel) + " ", labelSpans)
        else
            ""
        return TextUtils.concat(
            title,
            if (amount != 0L || unlocalized)
                MoneyFormatter.INSTANCE.formatAmount(amount, currency, 2, 1, integerSpans, decimalSpans, LicenseProfile.partner, false)
            else
                buyInTitle
        )
    }
}
