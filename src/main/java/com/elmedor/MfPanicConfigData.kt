/*
 * Four boolean panic settings for Gson; the JSON key long_press fills longPress.
 */
package com.elmedor

import com.google.gson.annotations.SerializedName

data class MfPanicConfigData(
    val strict: Boolean = true,
    val prompt: Boolean = false,
    @SerializedName("long_press")
    val longPress: Boolean = false,
    val table: Boolean = false
)
