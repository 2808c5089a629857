/*
 * Opens this app's store page and reports facts about the install. openStore tries a market: link
 * when the Play Store is installed and enabled, then the web page when some activity can open it.
 * If neither starts, it shows a toast. isFirstLaunch is true while the stored login counter is
 * zero.
 */
package com.elmedor

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import com.elmedor.casinog.App
import com.elmedor.appupdate.MfPreferences
import com.elmedor.mpbba.api.utils.UrlUtils

object PlayStoreHelper {
  @JvmStatic
  val isPlayStoreBuild: Boolean
    get() = "playStore".equals("playStore", true)

  @JvmStatic
  val isSelfHosted: Boolean
    get() = "selfHosted".equals("playStore", true)

  @JvmStatic
  val isFirstLaunch: Boolean
    get() = MfPreferences.getInstance().getLong("mfprefs_app_login_counter") == 0L

  @JvmStatic
  fun openStore(context: Context) {
    val id = context.packageName
    if (!tryOpenMarket(context, id) && !tryOpenWebStore(context, id)) {
      showUnavailableToast()
    }
  }

  @JvmStatic
  fun isPlayStoreInstalled(): Boolean {
    var installed = false
    try {
      // A missing package throws NameNotFoundException, caught below, giving false; a present but
      // disabled one also gives false.
      val info = App.getContext().packageManager.getPackageInfo("com.android.vending", 0)
      if (info != null) {
        val playStore = info.applicationInfo
        if (playStore != null) {
          installed = playStore.enabled
        }
      }
    } catch (_: PackageManager.NameNotFoundException) {
      // not installed
    }
    return installed
  }

  private fun tryOpenMarket(context: Context, id: String): Boolean {
    val intent = createMarketIntent(context, id)
    var launched = false
    // if PlayStore is enabled (by user)
    if (isPlayStoreInstalled()) {
      context.startActivity(intent)
      launched = true
    }
    return launched
  }

  private fun tryOpenWebStore(context: Context, id: String): Boolean {
    val uri = UrlUtils.safeParseUri(
      "InstallUtils.openPlayStoreWebPage",
      "https://play.google.com/store/apps/details?id=$id",
    )
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    var launched = false
    // only if some activity can handle the intent
    if (intent.resolveActivityInfo(context.packageManager, 0) != null) {
      context.startActivity(intent)
      launched = true
    }
    return launched
  }

  private fun createMarketIntent(context: Context, id: String): Intent {
    // Properly convert the String to a Uri so we can launch it with the Intent
    val uri = UrlUtils.safeParseUri("InstallUtils.createMarketIntent", "market://details?id=$id")
    val marketIntent = Intent(Intent.ACTION_VIEW, uri)
    // openStore passes the context's own package name, so on that path the new-task flag is always
    // added.
    if (context.packageName == id) {
      marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    return marketIntent
  }

  // tells the user that the store could not be opened
  fun showUnavailableToast() {
    App.showToast(App.getContext().getString(R.string.err_update_download_intent), Toast.LENGTH_LONG)
  }
}
