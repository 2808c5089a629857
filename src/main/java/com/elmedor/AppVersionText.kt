package com.elmedor

import com.elmedor.appupdate.MfBuildConfig

/**
 * The app version as shown to the player: the version name alone, or with the build code
 * ("5.1.123").
 */
object AppVersionText {
    @JvmStatic
    fun getVersionName(): String = MfBuildConfig.VERSION_NAME

    @JvmStatic
    fun getVersionText(): String = MfBuildConfig.CALLER_VERSION
}
