package com.elmedor

import com.elmedor.casinog.App

/**
 * Where the app was installed from: the installer's package name, "" when the system knows none
 * (e.g. a sideloaded apk).
 */
object AppSource {
    @JvmStatic
    fun get(): String {
        val context = App.getContext()
        @Suppress("DEPRECATION")
        return context.packageManager.getInstallerPackageName(context.packageName) ?: ""
    }
}
