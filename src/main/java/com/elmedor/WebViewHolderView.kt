package com.elmedor

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import com.elmedor.mpbba.impl.components.StarsWebViewContainer
import com.elmedor.mpbba.impl.views.StarsWebViewHolderView

/**
 * StarsWebViewHolderView whose web view container is created from a URL and a view key.
 */
public class WebViewHolderView
@JvmOverloads
public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val viewKey: String = "",
    zone: String? = null,
    /**
     * If true, no pre-draw listener is created when the view is attached to the window.
     * If left false, a pre-draw listener is created that sets the height of the web view
     * to its measured height.
     */
    private val deferSizing: Boolean = false,
    private val onReady: () -> Unit = {},
) : StarsWebViewHolderView(context, attrs) {

  init {
    url = zone
  }

  override fun getWebViewContainer(): StarsWebViewContainer {
    return WebViewContainerFactory.create(
        url ?: "",
        viewKey,
        deferSizing,
        onReady)
  }

  // Without a URL the container is not initialized, so the empty-string fallback above is never
  // used for loading.
  override fun canInitWebViewContainer(): Boolean = url != null

  override fun getVisualInterfaceContext(): Context = context

  private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

  override fun onAttachedToWindow() {
    // Keeps an existing container across detach and reattach instead of building a second one.
    if (webViewContainer == null) {
      initWebViewContainer()
    }

    if (!deferSizing) {
      preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
          val height = webViewContainer?.webView?.measuredHeight
          // Removes itself on the first pre-draw, so sizing is attempted at most once per attach.
          webViewContainer?.webView?.viewTreeObserver?.removeOnPreDrawListener(this)

          // A zero or missing height leaves the layout untouched; returning false cancels this
          // draw pass either way.
          if (height == 0 || height == null) {
            return false
          }

          webViewContainer?.webView?.apply {
            layoutParams.height = height
            requestLayout()
          }
          return false
        }
      }
      preDrawListener?.let { webViewContainer?.webView?.viewTreeObserver?.addOnPreDrawListener(it) }
    }

    super.onAttachedToWindow()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    if (!deferSizing) {
      // Cleared after super so a later attach starts with no listener.
      webViewContainer?.webView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
      preDrawListener = null
    }
  }

}
