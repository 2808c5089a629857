package com.elmedor

import com.elmedor.appupdate.BuildFlavor

/** Where this app build may serve a region. */
object RegionSettings {
    /** The SC app serves no New Jersey players: they are sent to the PS app (see MfLobbyService.getOneLinkUrl). */
    @JvmStatic
    fun isRestricted(): Boolean = BuildFlavor.kind == "SC"
}
