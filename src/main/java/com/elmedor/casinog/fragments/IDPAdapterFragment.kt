/*
 * Hosts an identity-provider web page and turns its redirect into a token update for one request.
 * `newInstance` packs `API_URL`, `REQUEST_ID` and `IS_VISIBLE` into the arguments, and the
 * fragment hands the first two to its `IDPAdapterContainer`. The container watches each loaded
 * URL. A `/ui/` URL reveals the hidden view, and a URL under `apiUrl` with a `code` key passes
 * that code to `IdpAuthClient`. If the container is destroyed before that happens,
 * `Authentication` receives a shadow-account error for the same request id instead.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.elmedor.IdpAuthClient
import com.elmedor.LobbyTranslations
import com.elmedor.MfLogger
import com.elmedor.appupdate.LogModule
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.components.StarsWebFragment
import com.elmedor.mpbba.impl.components.BaseWebViewContainer
import com.elmedor.mpbba.impl.components.StarsWebViewContainer
import com.elmedor.mpbba.impl.components.WebViewScreenUtils
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRPlatformErrors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IDPAdapterFragment : StarsWebFragment() {

  override fun getScreenName(): String {
    return "sn.idp-adapter"
  }

  override fun getWebViewContainer(): BaseWebViewContainer {
    // A missing `API_URL` becomes "", and `startsWith("")` is true, so every non-`/ui/` URL is
    // then treated as a callback.
    val apiURL = arguments?.getString("API_URL") ?: ""
    val requestId = arguments?.getLong("REQUEST_ID") ?: 0L
    return initStarsWebContainer(IDPAdapterContainer(apiURL, requestId))
  }

  override fun getNavigationBarDelegate(): NavigationBarDelegate? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val v = super.onCreateView(inflater, container, savedInstanceState)
    // The default is visible, so only an explicit false hides the page until a `/ui/` URL arrives.
    val isVisible = arguments?.getBoolean("IS_VISIBLE") ?: true
    if (!isVisible) v.visibility = View.INVISIBLE
    // close the screen if the page has not become visible within 30 seconds
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
      // That is 30 000 ms; the job runs in the view lifecycle scope, so it is cancelled if the
      // view goes away first.
      delay(30*1000L)
      if (v.visibility == View.INVISIBLE) {
        MfLogger.infoLogWithModule(this, LogModule.IDP_CLIENT) { "ADP adapter fragment timeout" }
        close()
      }
    }
    return v
  }

  class IDPAdapterContainer(
    private val apiUrl: String,
    private val requestId: Long) : StarsWebViewContainer() {

    private var completed = false

    /**
     * The `completed` flag makes the error report happen at most once and never after a code was
     * handed over.
     */
    override fun destroyContainer() {
      if (!completed) {
        completed = true
        Authentication.updateIDPToken(
          com.elmedor.mpsrv.Error(PYRPlatformErrors.PYRPE_ShadowAccountNotCreated.swigValue().toShort(),
            LobbyTranslations.translate("TXTCLI_Choose_your_table_name"), requestId),
          "", "")
      }
      super.destroyContainer()
    }

    override fun processURL(uriDetails: WebViewScreenUtils.UriDetails): Boolean {
      uriDetails?.uri?.toString()?.let { uri ->
        if (uri.contains("/ui/")) {
          fragment?.view?.visibility = View.VISIBLE
        } else if (uri.startsWith(apiUrl)) {
          MfLogger.infoLogWithModule(this, LogModule.IDP_CLIENT) { "ADP adapter C2L: $uri" }
          // `keys` and `values` are read as parallel lists: the value at the index of "code" is
          // the authorization code.
          uriDetails.keys?.indexOf("code")?.takeIf { 0 <= it }?.let { codeIndex ->
            uriDetails.values?.get(codeIndex)?.let { code ->
              closeWebScreen()
              // This is set before the token update so that a later `destroyContainer` does not
              // also report an error.
              completed = true
              IdpAuthClient.updateTokenFromCode(code, requestId)
              return true
            }
          }
        }
      }
      // The base handling applies to URLs not consumed here, including callback URLs without a
      // `code`.
      return super.processURL(uriDetails)
    }

  }

  companion object {

    @JvmStatic
    var lastFragmentTag: String? = null

    @JvmStatic
    fun newInstance(
      url: String?,
      apiUrl: String?,
      requestId: Long,
      isVisible: Boolean,
    ): IDPAdapterFragment {
      val res = IDPAdapterFragment()
      val args = Bundle()
      args.putString("API_URL", apiUrl)
      args.putLong("REQUEST_ID", requestId)
      args.putBoolean("IS_VISIBLE", isVisible)
      res.arguments = args
      // A null page URL is passed on as an empty string.
      res.initUrl(url ?: "", "sn.idp-adapter")
      return res
    }

  }

}
