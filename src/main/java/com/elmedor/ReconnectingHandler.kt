/*
 * Shows a connecting overlay on a parent view while the platform reports no connection, and
 * removes it once the connection returns. onParentViewCreated stores the view, adds the overlay if
 * already offline and registers a listener for connection state changes. Each notification
 * re-checks hasConnection and adds or removes the overlay. onParentViewDestroyed unregisters the
 * listener and clears the view, after which updates do nothing. The overlay is found by its tag,
 * so repeated offline notifications add no second copy.
 */
package com.elmedor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieDrawable
import com.elmedor.casinog.views.MfLottieAnimationView
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.PlatformApplication
import com.elmedor.mpbba.api.ReconnectingHandlerInterface
import com.elmedor.mpbba.impl.utils.Notifications
import com.elmedor.mpsrv.Translation

class ReconnectingHandler : ReconnectingHandlerInterface {
  private var parentView: View? = null
  /**
   * The same listener instance is needed to remove it again in onParentViewDestroyed.
   */
  private val connectionListener = NotificationListener(
    this
  )
  private val styleTag = "@reconnecting-handler-style"

  private fun findConnectingView(sequence: Sequence<View>): View? {
    for (child in sequence) {
      // Only direct children of the given sequence are checked.
      if (child.tag == "connectingScreenTag") return child
    }
    return null
  }

  private fun isConnected(): Boolean {
    return PlatformApplication.getInstance().hasConnection()
  }

  private fun updateConnectingView(isConnected: Boolean) {
    val parent = parentView ?: return
    val inflater = LayoutInflater.from(parent.context)
    // A parent that is not a ViewGroup cannot hold the overlay, so neither branch changes anything
    // for it.
    val target: ViewGroup? = parentView as? ViewGroup
    if (isConnected) {
      target?.let {
        // A ScrollView holds the overlay inside its single child
        val group = if (it is ScrollView) it.getChildAt(0) as ViewGroup else it
        val view = findConnectingView(group.children)
        view?.let { group.removeView(view) }
      }
    } else {
      target?.let { target ->
        if (findConnectingView(target.children) == null) {
          val connectingScreen = inflater.inflate(
            R.layout.connecting_screen,
            target,
            false
          )
          StyleBinder.applyStyleObject(
            connectingScreen,
            StyleManager2.getJson(styleTag)
          )
          val animView =
            connectingScreen.findViewById<MfLottieAnimationView>(R.id.connecting_animation)
          // The animation restarts from the beginning and repeats without end while the overlay is
          // shown.
          animView.repeatMode = LottieDrawable.RESTART
          animView.repeatCount = LottieDrawable.INFINITE
          animView.playAnimation()
          connectingScreen.findViewById<TextView>(R.id.connecting_text).text =
            Translation.translate("TXTCLI_Connecting_XX")
          connectingScreen.tag = "connectingScreenTag"
          // Maximum elevation draws the overlay above its siblings.
          connectingScreen.elevation = Float.MAX_VALUE
          if (target is ScrollView) {
            val content = target.getChildAt(0) as ViewGroup
            if (findConnectingView(content.children) == null) {
              content.addView(connectingScreen)
            }
          } else target.addView(connectingScreen)
        }
      }
    }
  }

  override fun onParentViewCreated(view: View?) {
    parentView = view
    // Nothing needs removing when connected, since no overlay has been added yet.
    if (!isConnected()) {
      updateConnectingView(isConnected())
    }
    Notifications.addListener(
      Notifications.NotificationType.CONNECTION_STATE_CHANGE, connectionListener
    )
  }

  override fun onParentViewDestroyed() {
    Notifications.removeListener(
      Notifications.NotificationType.CONNECTION_STATE_CHANGE,
      connectionListener
    )
    parentView = null
  }

  private class NotificationListener (
    private val handler: ReconnectingHandler) : Notifications.Listener {

    override fun onNotification(bundle : Bundle?, fragment : Fragment?) {
      handler.updateConnectingView(handler.isConnected())
    }
  }

  companion object
}
