// Stand-in for the messaging SDK's app-version helper (the evdedex SDK is served by no registry).
package com.elmedor

import android.content.Context
import android.content.pm.PackageManager

/** The host app's version name, or an empty string when the package manager does not know it. */
fun getApplicationVersion(context: Context): String = try {
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
} catch (e: PackageManager.NameNotFoundException) {
    ""
}
