package com.elmedor

import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2

/**
 * Lobby switches served with the style config.
 */
object LobbyConfig {

    /**
     * Whether the selected tab of the bottom bar is highlighted; off unless the style turns it on.
     */
    @JvmStatic
    fun isTabBarHighlightEnabled(): Boolean =
        MfJson.asBoolean(StyleManager2.getInstance().getStyle("tabbar_highlight"), false)
}
