/*
 * Wraps one lobby tile's JSON object and derives display and filtering data from it. The init
 * block reads the name, images, statusMeta and numOf values. It also builds one CasinoGameInfo for
 * each object in the "tt" array, which feeds the bet range and active state. Image URLs come from
 * a key chosen by index and are looked up in "imgs" or "images", then in fallback keys, then in
 * "img". Tags are parsed lazily from "tags" into two sets: parsed GameTag values for hasTag and
 * multiplier, and raw strings for hasAnyTag.
 */
package com.elmedor.appupdate

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.elmedor.HttpUtils
import com.elmedor.LicenseProfile
import com.elmedor.MessageBoxHelper
import com.elmedor.SoftAssert
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfJson.asArray
import com.elmedor.appupdate.MfJson.asObject
import com.elmedor.appupdate.MfJson.asString
import com.elmedor.appupdate.MfJson.getArrayByPath
import com.elmedor.appupdate.MfJson.getElementByPath
import com.elmedor.appupdate.MfJson.getIntByPath
import com.elmedor.appupdate.MfJson.getObjectByPath
import com.elmedor.appupdate.MfJson.getStringByPath
import java.util.HashSet
import java.util.LinkedList

class LobbyTile(val images: JsonObject?) {
    /**
     * Filled only by init, in "tt" array order; stays empty when images is null.
     */
    val entries: MutableList<CasinoGameInfo> = LinkedList()
    private val imagesObject: JsonElement?
    val name: String?
    private val statusMeta: JsonElement?
    private var ttName: String? = null
    /**
     * Read from "numOf" with a default of 0; only setNumOf changes it afterwards.
     */
    private var numOf: Int

    /**
     * Maps indexes 0 to 4 to image keys; any other index raises a developer warning and falls
     * back, e.g. 7 gives "icnStandard".
     */
    private fun imageKey(i: Int): String {
        return when (i) {
            0 -> {
                "icnStandard"
            }

            1 -> {
                "icnSquare"
            }

            2 -> {
                "icnWide"
            }

            3 -> {
                "icnPoster"
            }

            4 -> {
                "icnLive"
            }

            else -> {
                MessageBoxHelper.showDeveloperWarningFull(
                    "An Invalid Aspect Ration is given",
                    LobbyTile::class.java.simpleName,
                    null
                )
                "icnStandard"
            }
        }.also {
            if (it.isBlank()) {
                MessageBoxHelper.showDeveloperWarningFull(
                    "ImgKey is BLANK",
                    LobbyTile::class.java.simpleName,
                    null
                )
            }
        }
    }

    /**
     * Built once on first use; the HashSet drops duplicates and any element the parser returns
     * null for is skipped.
     */
    private val tagSet: Set<GameTag> by lazy {
        val tags = HashSet<GameTag>()
        val codec = GameTag.GameTagParser
        getArrayByPath(images, "tags").forEach { element ->
            codec.parseElement(element)?.let(tags::add)
        }
        tags
    }

    /**
     * Keeps the raw tag strings with their original case; hasAnyTag lowercases them when
     * comparing.
     */
    val tagNames: Set<String> by lazy {
        val names = HashSet<String>()
        getArrayByPath(images, "tags").forEach { element ->
            asString(element)?.let(names::add)
        }
        names
    }

    /**
     * Returns 0 when entries is empty.
     */
    val maxBet: Long
        get() = entries.maxByOrNull { it.getMaxBet() }?.getMaxBet() ?: 0L

    val minBet: Long
        get() = entries.minByOrNull { it.getMinBet() }?.getMinBet() ?: 0L

    /**
     * For example, i = 2 tries "icnWide", then "icnStandard", then "icnSquare", skips "icnWide"
     * again, and finally uses "img"; the result is normalized with the "https" scheme.
     */
    fun getImageUrl(i: Int): String {
        val defaultImg: String = StringUtils.nullToEmpty(getStringByPath(images, "img"))
        val imgKey = imageKey(i)
        // Fall back to the standard, square and wide images in that order
        var imgUrl: String? = resolveImage(imgKey)
        // The key comparison stops the requested key from being looked up twice.
        if (!StringUtils.isNonEmptyString(imgUrl) && imgKey != "icnStandard") {
            imgUrl = resolveImage("icnStandard")
        }
        if (!StringUtils.isNonEmptyString(imgUrl) && imgKey != "icnSquare") {
            imgUrl = resolveImage("icnSquare")
        }
        if (!StringUtils.isNonEmptyString(imgUrl) && imgKey != "icnWide") {
            imgUrl = resolveImage("icnWide")
        }

        return HttpUtils.normalizeUrl(
            StringUtils.nullToEmpty(if (StringUtils.isNonEmptyString(imgUrl)) imgUrl else defaultImg),
            "https"
        )
    }

    /**
     * @return the first image path stored under [key] in "imgs" or "images", prefixed with the
     * CWS endpoint when it is relative; null if there is none
     *
     * The value can be a single string or a JsonArray of strings.
     */
    private fun resolveImage(key: String): String? {
        // When the flag is on, "imgs" is tried first; an empty result, or a disabled flag, falls
        // back to "images".
        var imgsData = JsonObject()

        if (FeatureFlag.IMGS_CASINO_SUPPORT.on()) {
            imgsData = getObjectByPath(images, "imgs")
        }
        if (imgsData.size() == 0)
            imgsData = getObjectByPath(images, "images")

        var path: String? = null
        if (imgsData.size() > 0) {
            val jsonElement: JsonElement? = getElementByPath(imgsData, key)

            var values: JsonArray? = null
            if (jsonElement != null) {
                // A single primitive is wrapped in an array so both shapes are read by taking
                // element 0.
                if (jsonElement.isJsonPrimitive) {
                    values = JsonArray().apply { add(jsonElement) }
                } else if (jsonElement.isJsonArray) {
                    values = asArray(jsonElement)
                }
            }

            val value: String? = asString(values?.run { if (size() > 0) this[0] else null })
            val prefixPath: String = value ?: ""
            // Values that contain "&", "//" or "http" are returned as they are. Other values get
            // the CWS endpoint plus "clbservice/" in front, e.g. "a/b.png" becomes endpoint +
            // "clbservice/a/b.png". A missing value stays null.
            path =
                if (prefixPath.isEmpty() || prefixPath.contains("&") || prefixPath.contains("//") || prefixPath.contains(
                        "http"
                    )
                )
                    value
                else
                    MfRAMService.getInstance().endpoint_cws.toString() + "clbservice/" + value
        }
        return path
    }

    val imagesValue: JsonElement?
        get() = imagesObject

    /**
     * Comparing tagSet forces both tiles to parse their tags.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is LobbyTile) {
            return false
        }
        val tile = other
        return images == tile.images && name == tile.name && entries == tile.entries && tagSet == tile.tagSet
    }

    val jsonObject: JsonObject?
        get() = this.images

    override fun hashCode(): Int {
        // Uses the same four fields as equals; a null images or name hashes to 0 through Kotlin's
        // nullable hashCode.
        return (((images.hashCode() * 31 + name.hashCode()) * 31 + entries.hashCode()) * 31) + tagSet.hashCode()
    }

    fun getNameValue(): String? {
        return name
    }

    fun getStatusMetaValue(): JsonElement? {
        return this.statusMeta
    }

    fun getTtName(i: Int): String? {
        // Passes the last entry's ttRName together with the image key for index i.
        return MfLobbyService.getInstance().getLinkFromLayout(ttName, imageKey(i))
    }

    fun hasAnyTag(set: Set<String>): Boolean {
        // The "*" wildcard matches every tile, even one with no tags; other entries must be
        // lowercase, since only the tag names are lowercased.
        if (set.contains("*")) {
            return true
        }
        for (gtn in this.tagNames) {
            if (set.contains(gtn.lowercase())) {
                return true
            }
        }
        return false
    }

    fun hasTag(predicate: String): Boolean {
        // Names match case-insensitively; a tag with no value matches under any license, otherwise
        // its value must equal the current license code.
        return this.tagSet.any { tag ->
            tag.getTagName().equals(predicate, ignoreCase = true) && (tag.getTagValue().let { s: String? ->
                s == null || s.equals(LicenseProfile.current.getCode(), ignoreCase = true)
            })
        }
    }

    val sbaBonus: Boolean
        get() = hasTag("sbaBonus")

    val isActive: Boolean
        get() {
            // False when entries is empty.
            return entries.any { it.hasMinBetFlag() }
        }

    val multiplier: Int
        get() {
            // The quick exit is case-sensitive on the raw names. After it, the checks run in a
            // fixed order and the first match wins, e.g. a tile tagged with both multiplier300 and
            // multiplier100 returns 100.
            if (!tagNames.any { it.startsWith("multiplier") }) {
                return -1
            }
            if (hasTag("multiplier100")) {
                return 100
            }
            if (hasTag("multiplier300")) {
                return 300
            }
            if (hasTag("multiplier500")) {
                return 500
            }
            if (hasTag("multiplier10000")) {
                return 10000
            }
            if (hasTag("multiplier20000")) {
                return 20000
            }
            if (hasTag("multiplier2500")) {
                return 2500
            }
            if (hasTag("multiplier5000")) {
                return 5000
            }
            if (hasTag("multiplier7500")) {
                return 7500
            }
            return if (hasTag("multiplier15000")) 15000 else -1
        }

    fun setNumOf(numOf: Int) {
        this.numOf = numOf
    }

    companion object {
        private const val ATTR_VNAME = "vName"
        private const val ATTR_NUMOF = "numOf"
        private const val ATTR_TT = "tt"
        private const val ATTR_TT_RNAME = "ttRName"
        private const val ATTR_IMAGES = "images"
        private const val ATTR_STATUS_META = "statusMeta"
    }

    /**
     * Runs after the property initializers above, so entries and the null default of ttName
     * already exist when this block fills them.
     */
    init {
        name = getStringByPath(this.images, ATTR_VNAME)
        imagesObject = getObjectByPath(this.images, ATTR_IMAGES)
        statusMeta = getObjectByPath(this.images, ATTR_STATUS_META)
        numOf = getIntByPath(this.images, ATTR_NUMOF, 0)
        for (element in getArrayByPath(this.images, ATTR_TT)) {
            // Non-object elements are skipped; the null check on images lets it be passed to the
            // non-null CasinoGameInfo parameter.
            if (SoftAssert.requireCondition(element.isJsonObject) && images != null) {
                CasinoGameInfo(this, images, asObject(element)).also {
                    ttName = getStringByPath(element, ATTR_TT_RNAME)
                    entries.add(it)
                }
            }
        }
    }
}
