/*
 * Holds Long masks taken from a Bdua and derives currentClass from the first of them by checking
 * it against rule objects from the lobby service's bdua config. Four built-in rules are used when
 * that config has none. Masks persist in MfPreferences as one "-"-joined string, under a key that
 * adds the starsId while logged in. The masks load before init computes the class, because the
 * property is declared above the init block.
 */
package com.elmedor

import android.text.TextUtils
import com.google.gson.JsonObject
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.Bdua

object LobbyFilterCache {

    private var masks: List<Long> = loadMasks()

    @JvmStatic
    var currentClass: String = ""
        private set

    init {
        refreshCurrentClass()
    }

    @JvmStatic
    fun updateFromBdua(bdua: Bdua) {
        // Only items of type 2 contribute masks, in their original order; refreshCurrentClass then
        // re-evaluates with the new first mask.
        masks = bdua.items.mapNotNull { if (it.type == 2L) it.value else null }
        refreshCurrentClass()

        // Also keep the generic (without account) storage key up to date
        saveMasks(BDUA_STORAGE_KEY, masks)
        // Persist under login-aware key as well
        saveMasks(currentStorageKey(), masks)
    }

    private fun loadMasks(): List<Long> {
        val stored = MfPreferences.getInstance().getString(currentStorageKey())
        val tokens = StringUtils.tokenize(stored, "-")
        // Tokens that are not valid Longs are dropped.
        return tokens.mapNotNull { it.toLongOrNull() }
    }

    private fun refreshCurrentClass() {
        val list = MfJson.getArrayByPath(MfLobbyService.getInstance().bduaConfig, "rules")
        if (list.isEmpty()) {
            with(JsonObject()) {
                addProperty("mask", 1.toLong())
                addProperty("cls", "new")
                addProperty("op", "eq")
                list.add(this)
            }

            with(JsonObject()) {
                addProperty("mask", 2.toLong())
                addProperty("cls", "cash")
                addProperty("op", "tst")
                list.add(this)
            }

            with(JsonObject()) {
                addProperty("mask", 388.toLong())
                addProperty("cls", "mtt")
                addProperty("op", "tst")
                list.add(this)
            }

            with(JsonObject()) {
                addProperty("mask", 130680.toLong())
                addProperty("cls", "sng")
                addProperty("op", "tst")
                list.add(this)
            }

        }

        var foundMatchingClass = false
        for (value in list) {
            if (value is JsonObject) {
                val mask = MfJson.getLongByPath(value, "mask", 0)
                if (mask == 0.toLong()) {
                    continue
                }

                var op = MfJson.getStringByPath(value["op"], "eq")
                val isPositiveCheck = op == "eq"
                val isTestCheck = op == "tst"
                // With no masks the value 1 is checked instead; only the first mask is used here.
                val maskToCheck = if (masks.isEmpty()) 1L else masks[0]
                val maskApplied = mask and maskToCheck

                // eq needs every bit of the checked mask to lie inside the rule mask, and tst
                // needs any shared bit. Checked mask 3 fails rule mask 1 under eq (1 and 3 = 1)
                // but matches rule mask 2 under tst (2 and 3 = 2). The first matching rule wins.
                foundMatchingClass =
                    (isPositiveCheck && maskApplied == maskToCheck) || (isTestCheck && maskApplied and maskToCheck != 0.toLong())
                if (foundMatchingClass) {
                    val clz = MfJson.asStringOr(value["cls"], "new")
                    currentClass = clz
                    break
                }
            }
        }

        // No matching rule, or no rule with a non-zero mask, leaves the class as new.
        if (!foundMatchingClass) {
            currentClass = "new"
        }
    }

    private fun currentStorageKey(): String {
        val ram = MfRAMService.getInstance()
        // Logged-in users get a key suffixed with their starsId, so each account keeps separate
        // masks.
        return if (ram.isLoggedIn) {
            val starsId = ram.starsId
            "$BDUA_STORAGE_KEY+$starsId"
        } else {
            BDUA_STORAGE_KEY
        }
    }

    fun saveMasks(storageKey: String, masks: List<Long>) {
        MfPreferences.getInstance().setString(storageKey, TextUtils.join("-", masks))
    }

    private const val BDUA_STORAGE_KEY = "67E4978CEC5F460ABF3A02C66DDBA6EC_bdua"
}
