/*
 * Gson-mapped JSON record with optional uri, title, pageId and catId strings; only catId can be
 * reassigned, and visibility defaults to true and hidden to false.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Detail (
    @Expose
    @SerializedName("uri")
    val uri:String? = null,
    @Expose
    @SerializedName("title")
    val title:String? = null,
    @Expose
    @SerializedName("pageId")
    val pageId:String? = null,
    @Expose
    @SerializedName("catId")
    var catId:String? = null,
    @Expose
    @SerializedName("visibility")
    val visibility:Boolean = true,
    @Expose
    @SerializedName("hidden")
    val hidden:Boolean = false
)
