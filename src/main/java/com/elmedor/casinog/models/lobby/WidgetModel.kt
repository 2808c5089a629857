/*
 * Holds one lobby widget as Gson maps it from JSON, along with its nested child widgets, action
 * items and small data and detail records. Most fields stay raw strings or JSON trees, and the
 * only logic, isVisible, reads the loosely typed visibility value.
 */
package com.elmedor.casinog.models.lobby

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.elmedor.appupdate.MfJson

data class WidgetModel(
    @SerializedName("uuid")
    var uuid: String? = null,
    @SerializedName("catId")
    var catId: String? = null,
    @SerializedName("fractionalWidth")
    var fractionalWidth: String? = null,
    @SerializedName("fractionalHeight")
    var fractionalHeight: String? = null,

    @SerializedName("visibility")
    var visibility: JsonElement? = null,
    @SerializedName("style")
    var style: String? = null,
    @SerializedName("mosaicRules")
    var mosaicRules: JsonArray? = null,
    @SerializedName("aspectRatio")
    var aspectRatio: String? = null,
    @SerializedName("some")
    var some: String? = null,
    @SerializedName("iOS")
    var iOS: String? = null,
    @SerializedName("properties")
    var properties: String? = null,
    @SerializedName("actionItems")
    var actionItems: ArrayList<ImageWithAction>? = null,
    @SerializedName("lbl")
    var lbl: String? = null,
    @SerializedName("widgets")
    var widgets: ArrayList<WidgetModel>? = null,
    @SerializedName("data")
    var data: Data? = null,
    @SerializedName("detail")
    var detail: Detail? = null,
    @SerializedName("footerSublicense")
    var footerSublicense: String? = null,
) {

    /**
     * Has no backing field, so Gson neither fills nor writes it, and it is computed again on each
     * access.
     */
    val isVisible: Boolean
    get() {
        // A missing visibility value means the widget is hidden.
        val location = this.visibility ?: return false

        // An array is judged by MfJson.hasTrueElement and a primitive by MfJson.getBoolean with
        // false as its fallback argument, while any other JSON form yields false.
        return if (location.isJsonArray)
            MfJson.hasTrueElement(location)
        else
            if (location.isJsonPrimitive) MfJson.getBoolean(location, false) else false
    }

    data class Data(
        @SerializedName("zone") var zone: String? = null,
        @SerializedName("topCell") var topCell: Boolean? = null
    )

    data class Detail(
        @SerializedName("title") var title: String? = null,
        @SerializedName("design") var design: String? = null
    )

    /**
     * The action stays an untyped JsonObject, so callers must read its keys themselves.
     */
    data class ImageWithAction(
        @SerializedName("title") var title: String? = null,
        @SerializedName("action") var action: JsonObject? = null,
        @SerializedName("img") var img: String? = null
    )
}
