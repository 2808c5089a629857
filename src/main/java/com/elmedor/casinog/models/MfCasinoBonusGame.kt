/*
 * Describes a bonus game offer as Gson reads it from JSON: its variant and bonus types, ids,
 * expiry, game and theme URLs, ticket and spin counts, and a status drawn from the nested enum.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * Only tickets, spins and theme have defaults (0, 0 and null), so every other value must be passed
 * when built in Kotlin; both ids are BigInteger rather than Long.
 */
data class MfCasinoBonusGame(
        @Expose
        @SerializedName("variantType")
        val variantType: String,
        @Expose
        @SerializedName("bonusType")
        val bonusType: String,
        @Expose
        @SerializedName("bonusId")
        val bonusId: BigInteger,
        @Expose
        @SerializedName("expiryTime")
        val expiryTime: Long,
        @Expose
        @SerializedName("status")
        val status: BonusGameStatus,
        @Expose
        @SerializedName("gameURL")
        val gameURL: String,
        @Expose
        @SerializedName("bonusCampaignId")
        val campaignId: BigInteger,
        @Expose
        @SerializedName("numberOfTickets")
        val tickets: Int = 0,
        @Expose
        @SerializedName("numberOfSpins")
        val spins: Int = 0,
        @Expose
        @SerializedName("theme")
        val themeURL: String? = null,

) {

    /**
     * Gson matches the status text against these constant names as written, since none carries its
     * own SerializedName.
     */
    enum class BonusGameStatus {
        BONUS_AVAILABLE_TO_PLAY,
        BONUS_PLAYING,
        BONUS_COMPLETED,
        BONUS_EXPIRED_TEMPLATE_COMPLETE,
        BONUS_EXPIRED,
        BONUS_REVOKED_TEMPLATE_ABORT,
        BONUS_REVOKED_TEMPLATE_PAUSE,
        BONUS_REVOKED
    }
}
