package com.elmedor

/** The "action" of a deep link entry, upper-cased; DeepLinkActionFactory picks the handler. */
enum class DeepLinkActionType {
    SHOW_SCREEN,
    SHOW_GAME,
    CATEGORY_SHOW_ALL,
    OPEN_URL,
    ADD_SPORTS_DEEPLINK,
    ADD_ISP_DEEPLINK,
    ADD_PSE_DEEPLINK,
    CUSTOM
}
