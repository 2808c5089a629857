/*
 * Gson-mapped rule for one deep link: a regex, an action and a deeplinkUri, plus optional screen
 * name, category, title, mode, parent, copy and prefix fields.
 */
package com.elmedor.casinog.models

import android.net.Uri
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Visibility stays a raw JsonElement, leaving its shape to the reader. Gson does not enforce
 * Kotlin non-null types, so regex, action and deeplinkUri may still be null when the JSON omits
 * them.
 */
data class DeepLink(@SerializedName("sn") @Expose var screenName : String?,
                    @SerializedName("visibility") @Expose var visibility : JsonElement?,
                    @SerializedName("catId") @Expose var catId : String?,
                    @SerializedName("title") @Expose var title : String?,
                    @SerializedName("mode") @Expose var mode : String?,
                    @SerializedName("useParent") @Expose var useParent : Boolean?,
                    @SerializedName("copyOf") @Expose var copyOf : String?,
                    @SerializedName("regex") @Expose var regex : String,
                    @SerializedName("action") @Expose var action : String,
                    @SerializedName("alternative") @Expose var alternative : String?,
                    @SerializedName("deeplinkUri") @Expose var deeplinkUri : Uri,
                    @SerializedName("id_prefix") @Expose var idPrefix : String?,
                    @SerializedName("wildcard_prefix") @Expose var wildcard_prefix : String?)
