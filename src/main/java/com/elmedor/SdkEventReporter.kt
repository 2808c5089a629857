/*
 * Turns SDK lifecycle calls into analytics user events sent to an AnalyticsService: version
 * queries, push registration, initialization, reconnect, logout, callback changes and conversation
 * display. Each public method builds a set of named EventParameter values and passes them through
 * logBase, which wraps them in one UserEvent for the sink. Most methods first call setBrandId on
 * the sink, so the brand is set before the event is logged. logInitialize and logConversation do
 * not set it. The class is abstract, and logSdkVersion and logCallback are open for subclasses to
 * override.
 */
package com.elmedor

abstract class SdkEventReporter(private val sink: AnalyticsService) {
    /**
     * Every public method ends here. The vararg array becomes the params of a single UserEvent, so
     * parameter order follows the call site.
     */
    private fun logBase(
        event: UserEventType,
        vararg params: EventParameter,
    ) = sink.logUserEvent(
        event = UserEvent(event, params = params),
    )

    open fun logSdkVersion(
        brandId: String,
        lpSdkVersion: String,
    ) {
        sink.setBrandId(brandId)
        logBase(
            event = UserEventType.GET_SDK_VERSION,
            EventParameter("lp_sdk_version", lpSdkVersion),
        )
    }

    fun logRegisterPusher(
        apiVersion: ApiVersion,
        brandId: String,
        pushPlatform: PushType,
        authType: AuthType,
        hasNotificationToken: Boolean,
        error: String?,
    ) {
        sink.setBrandId(brandId)

        // Unlike logLogout, this passes error even when it is null. Auth type is passed as the
        // AuthType object itself, while api version and push platform are passed as their value
        // and platform properties.
        logBase(
            event = UserEventType.REGISTER_PUSHER,
            EventParameter("api_version", apiVersion.value),
            EventParameter("auth_type", authType),
            EventParameter("push_platform", pushPlatform.platform),
            EventParameter("has_notification_token", hasNotificationToken),
            EventParameter("error", error),
        )
    }

    /**
     * No brand id is set here, so this event relies on no setBrandId call of its own.
     */
    fun logInitialize(
        apiVersion: ApiVersion,
        startupTime: Long,
        error: String?,
    ) {
        logBase(
            event = UserEventType.INITIALIZE,
            EventParameter("api_version", apiVersion.value),
            EventParameter("startup_time", startupTime),
            EventParameter("error", error),
        )
    }

    fun logReconnect(
        apiVersion: ApiVersion,
        brandId: String,
        authType: AuthType,
        error: String?,
    ) {
        sink.setBrandId(brandId)

        logBase(
            event = UserEventType.RECONNECT,
            EventParameter("api_version", apiVersion.value),
            EventParameter("auth_type", authType),
            EventParameter("error", error),
        )
    }

    fun logLogout(
        apiVersion: ApiVersion,
        brandId: String,
        executionTime: Long,
        hasAppId: Boolean,
        forceLogout: Boolean,
        pushUnregisterType: UnregisterType?,
        error: String?,
    ) {
        sink.setBrandId(brandId)

        // A list is built so that optional entries can be left out instead of sent as null. For
        // example, a null pushUnregisterType with error "" yields only the four fixed parameters.
        buildList {
            add(EventParameter("api_version", apiVersion.value))
            add(EventParameter("execution_time", executionTime))
            add(EventParameter("has_app_id", hasAppId))
            add(EventParameter("force_logout", forceLogout))

            // Added only when the type is non-null and its name is non-empty.
            if (pushUnregisterType != null && pushUnregisterType.name.isNotEmpty()) {
                add(EventParameter("push_unregister_type", pushUnregisterType.name))
            }
            if (error.isNullOrEmpty().not()) add(EventParameter("error", error))
        }.also {
            // The list is converted back to an array because params is a vararg, and it is passed
            // by name.
            logBase(
                event = UserEventType.LOGOUT,
                params = it.toTypedArray(),
            )
        }
    }

    open fun logCallback(
        brandId: String,
        isCallbackListener: Boolean,
        error: String?,
        isSetting: Boolean,
    ) {
        sink.setBrandId(brandId)
        // Setting logs SET_CALLBACK together with the listener flag. Removing logs REMOVE_CALLBACK
        // with only the error, so isCallbackListener is ignored on that path.
        if (isSetting) {
            logBase(
                event = UserEventType.SET_CALLBACK,
                EventParameter("is_callback_listener", isCallbackListener),
                EventParameter("error", error),
            )
        } else {
            logBase(
                event = UserEventType.REMOVE_CALLBACK,
                EventParameter("error", error),
            )
        }
    }

    fun logConversation(
        apiVersion: ApiVersion,
        authType: AuthType,
        hasCampaignInfo: Boolean,
        isHostControl: Boolean,
        error: String?,
    ) {
        // isHostControl only selects the event type. The parameter set is the same for both.
        val event =
            if (isHostControl) {
                UserEventType.SHOW_CONVERSATION_HOST_CONTROL
            } else {
                UserEventType.SHOW_CONVERSATION_LP_CONTROL
            }

        logBase(
            event = event,
            EventParameter("api_version", apiVersion.value),
            EventParameter("auth_type", authType),
            EventParameter("has_campaign_info", hasCampaignInfo),
            EventParameter("error", error),
        )
    }

    companion object
}
