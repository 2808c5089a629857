package com.elmedor

/**
 * The messaging API an EvdeDexLogger api entry is about; apiName is joined to the log tag as
 * "tag::apiName".
 */
enum class ApiEndpoint(val apiName: String) {
    LOGIN("login"),
    DIALOGS("dialogs")
}
