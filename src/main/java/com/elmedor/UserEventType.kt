package com.elmedor

/**
 * The SDK calls that SdkEventReporter logs as user events.
 */
enum class UserEventType {
    GET_SDK_VERSION,
    REGISTER_PUSHER,
    INITIALIZE,
    RECONNECT,
    LOGOUT,
    SET_CALLBACK,
    REMOVE_CALLBACK,
    SHOW_CONVERSATION_HOST_CONTROL,
    SHOW_CONVERSATION_LP_CONTROL,
    HANDLE_PUSH
}
