/*
 * Reads one jackpot JSON object once, at construction, into its disabled flag, key, currency, pay
 * value and list of pools, each pool a currency and value pair. Missing fields read as false, 0 or
 * an empty string. Both classes compare and hash by the wrapped JSON element, so two wrappers of
 * equal JSON are equal.
 */
package com.elmedor.appupdate

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.elmedor.casinog.utils.StringUtils

class JackpotPayload(private val payload: JsonObject) {
    private val disabled: Boolean = MfJson.getBooleanOr(payload, "dis", false)
    private val key: Long = MfJson.getLongByPath(payload, "key", 0L)
    private val currency: String = StringUtils.nullToEmpty(MfJson.getStringByPath(payload, "cur"))
    private val payValue: Long = MfJson.getLongByPath(payload, "pval", 0L)
    /**
     * Pools keep the array order, which decides which pool wins when CasinoGameInfo searches for a
     * currency match.
     */
    private val pools: List<JackpotAmount> = buildList {
        for (poolElement in MfJson.getArrayByPath(payload, "jpool")) {
            val poolObject = MfJson.asObject(poolElement)
            add(JackpotAmount(poolObject))
        }
    }

    fun getPayValue(): Long = payValue

    fun getPools(): List<JackpotAmount> = pools

    fun getCurrency(): String = currency

    fun getKey(): Long = key

    fun isDisabled(): Boolean = disabled

    class JackpotAmount(private val element: JsonElement) {
        /**
         * The pool currency key is "curr", not "cur" as at the payload level.
         */
        private val currency: String = StringUtils.nullToEmpty(MfJson.getStringByPath(element, "curr"))
        private val value: Long = MfJson.getLongByPath(element, "val", 0L)

        fun getValue(): Long = value

        fun getCurrency(): String = currency

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is JackpotAmount) {
                return false
            }
            if (this.element != other.element) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = element.hashCode()

        override fun toString(): String = "Currency(jsonElement=$element)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is JackpotPayload) {
            return false
        }
        if (this.payload != other.payload) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = payload.hashCode()

    override fun toString(): String = "MfCasinoJackpotPayload(payload=$payload)"
}
