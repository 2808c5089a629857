/*
 * Lobby tab that shows promo rewards in an embedded web view. newInstance stores the presentation
 * mode and an optional navigation path in the arguments and tags the web content. When the
 * container is requested, a non-empty stored path is queued for navigation.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import com.elmedor.AcmsAvailability
import com.elmedor.ScreenTrackable
import com.elmedor.ShutdownHelper
import com.elmedor.ViewHelper
import com.elmedor.NavigationWebViewContainer
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.mpbba.api.components.StarsWebFragment
import com.elmedor.mpbba.impl.components.BaseWebViewContainer

class PromoRewardsFragment : StarsWebFragment(), MfLobbyTabFragment, ScreenTrackable {

  override fun getWebViewContainer(): BaseWebViewContainer {
    val navigationWebViewContainer = ShutdownHelper.get(
        NavigationWebViewContainer::class.java
    ).apply navigation@{
      // The path is read from the arguments at container creation; the default empty path queues
      // nothing.
      arguments?.getString(NAV_PATH)?.let {
        if (StringUtils.isNonEmptyString(it)) {
          this@navigation.queueNavigation(it)
        }
      }
    }
    return initStarsWebContainer(navigationWebViewContainer)
  }

  override fun gaiScreenName(): String = "sn.promo.rewards"

  companion object {
    const val MODE: String = "mode"
    const val NAV_PATH: String = "navigation_path"

    @JvmStatic
    fun newInstance(
        presentationMode: MfScreenNames.MfPresentationMode? = null,
        navigatePath: String? = "",
    ): PromoRewardsFragment {
      val fragment = PromoRewardsFragment()
      fragment.arguments = Bundle().apply {
        putString(MODE, presentationMode?.id)
        // A null path is stored as an empty string, so the later check skips it.
        putString(NAV_PATH, navigatePath ?: "")
      }
      fragment.initWebTag(
          "mktg-prhub-embedded",
          "sn.promo.rewards",
          true,
      )
      return fragment
    }
  }

  override fun onResume() {
    super.onResume()
    gaiPublishScreen()
  }

  override fun scrollToTop() {
    ((webViewContainer as? NavigationWebViewContainer)?.currentWebView())?.let {
      ViewHelper.scrollToTop(it)
    }
  }

  override fun updateNavigationElements() {
    super.updateNavigationElements()
    // Instance retention is turned off whenever AcmsAvailability reports available.
    if (AcmsAvailability.isAvailable()) {
      setRetainInstance(false)
    }
  }
}
