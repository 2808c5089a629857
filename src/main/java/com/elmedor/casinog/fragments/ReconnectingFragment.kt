/*
 * Overlay shown while the app's connection is down, which closes itself once the connection comes
 * back. show() presents it only when the shared reconnectingScreenShown flag is false, and the
 * flag stays true while an instance lives. Each connection-state notification and each resume
 * checks the state and dismisses the screen when it is available. onDestroy unsubscribes and
 * clears the flag so a later show() can present it again.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.R
import com.elmedor.DisplayUtils
import com.elmedor.EventListener
import com.elmedor.LoadingMode
import com.elmedor.MfLogger
import com.elmedor.NavigatorFacade
import com.elmedor.SoftAssert
import com.elmedor.casinog.App
import com.elmedor.appupdate.MfOverlayController
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.impl.utils.Notifications

class ReconnectingFragment : BaseFragment() {

  override fun getScreenOrientation(): FragmentDelegate.ScreenOrientation = FragmentDelegate.ScreenOrientation.DEFAULT

  override fun createRamServiceModelDelegate(): EventListener? {
    return null
  }

  override fun gaiScreenName(): String {
    return "sn.gai.dontsend"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Set here as well as in show(), so the flag is true for any live instance, including one not
    // created through show().
    reconnectingScreenShown = true
    Notifications.addListener(
        Notifications.NotificationType.CONNECTION_STATE_CHANGE,
        listener
    )
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    // The controller is kept in stateDelegate before the overlay view is built, so resume, pause
    // and onViewCreated can fade it.
    return MfOverlayController(
        gaiScreenName(),
        LoadingMode.RECONNECTING
    ).also {
      stateDelegate = it
    }.createOverlay(
        inflater.inflate(R.layout.fragmentReconnecting, container, false),
        inflater,
        this
    )
  }

  override fun onDestroy() {
    Notifications.removeListener(
        Notifications.NotificationType.CONNECTION_STATE_CHANGE,
        listener
    )
    reconnectingScreenShown = false
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    if (SoftAssert.checkAllNotNull(stateDelegate)) {
      stateDelegate?.fadeOverlay(true)
    }
    // Checking on resume covers a connection that was restored before any notification reached
    // this listener.
    checkConnectionState()
  }

  override fun onPause() {
    super.onPause()
    if (SoftAssert.checkAllNotNull(stateDelegate)) {
      stateDelegate?.fadeOverlay(false)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    stateDelegate?.let { controller ->
      activity?.let { controller.attachDrawerListener(it) }
      controller.fadeOverlay(true)
    }
  }

  override fun getStyleName(): String = "@platform-screen-overlay"

  override fun applyStyle(view: View) {
    super.applyStyle(view)
    if (activity != null) {
      DisplayUtils.setNavigationBarColor(
          activity!!,
          view,
          R.color.reconnectingNavigationBar,
          DisplayUtils.isDarkMode
      )
    }
  }

  // Closes this screen once the app reports connection state 0
  private fun checkConnectionState() {
    if (App.instance.connectionState == App.kEMfConnectionStatus_Available) {
      NavigatorFacade.dismissFragmentDefault(this)
    }
  }

  /**
   * A single listener instance is created per fragment, so the object removed in onDestroy is the
   * same one added in onCreate.
   */
  val listener = Notifications.Listener { _, _ ->
    checkConnectionState()
  }

  companion object {
    var reconnectingScreenShown = false

    @JvmStatic
    fun show() {
      MfLogger.infoIfEnabled(this) { "Mf - showReconnectingScreen()" }
      // Ignores repeated calls while an overlay exists or is being presented, because the flag is
      // set before presenting.
      if (!reconnectingScreenShown) {
        MfLogger.infoIfEnabled(this) { "Mf - RECONNECT - handle_onEventConnectionPause - recreating..." }
        reconnectingScreenShown = true
        NavigatorFacade.presentOverlay2(
            ReconnectingFragment(),
            Navigator.AnimationType.NONE,
            Navigator.OnCompletedListener { actionResult: Navigator.ActionResult ->
              if (Navigator.ActionResult.SUCCESS != actionResult) {
                // A failed presentation resets the flag so that a later call can try again.
                reconnectingScreenShown = false
              }
            }
        )
      }
    }
  }
}
