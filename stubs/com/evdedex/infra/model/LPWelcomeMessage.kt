// Stand-in for the chat SDK's welcome message settings (the evdedex SDK is served by no registry); members
// are named as their callers call them.
package com.evdedex.infra.model

import org.json.JSONArray
import org.json.JSONObject

class LPWelcomeMessage(private val welcomeMessage: String?) {

    enum class MessageFrequency { FIRST_TIME_CONVERSATION, EVERY_CONVERSATION }

    var messageFrequency = MessageFrequency.FIRST_TIME_CONVERSATION

    private val messageOptions = ArrayList<String>()

    /** The welcome text. */
    fun d(): String? = welcomeMessage

    /** The quick-reply options offered with the welcome. */
    fun b(): List<String> = messageOptions

    /** The quick replies as the stored quick-replies record, shown or not. */
    fun c(show: Boolean): String = JSONObject()
        .put("quick_replies_key", JSONArray(messageOptions).toString())
        .put("timestamp_key", System.currentTimeMillis())
        .put("originator_id_key", "")
        .put("sequence_key", -4)
        .put("show_key", show)
        .toString()

    companion object {
        /** Whether a quick-replies text holds at least one reply. */
        @JvmStatic
        fun e(quickReplies: String?): Boolean =
            !quickReplies.isNullOrBlank() && runCatching { JSONArray(quickReplies).length() > 0 }.getOrDefault(true)
    }
}
