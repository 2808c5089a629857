/*
 * Abstract list-item holder that owns one web view through an MfWebBridge; init configures the
 * view found in the item layout, registers a fragment lifecycle observer and listens for window
 * detach. resolveZone posts a request that measures the web view in dp and asks MfStarsCRM for a
 * zone; ZoneResolveCallback loads the returned url either with a wrap-content height reset or with
 * a pre-draw listener that pins the measured height. On each resume ResumeObserverImpl replaces a
 * crashed web view with a recreated one. destroyWebView, run by onDestroy, undoes every
 * registration and clears the bridge.
 */
package com.elmedor

import kotlin.jvm.internal.Ref
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.elmedor.casinog.views.MfWebView
import com.elmedor.appupdate.MfStarsCRM
import com.elmedor.appupdate.MfWebBridge
import com.elmedor.mpbba.impl.utils.WebViewHelper
import com.elmedor.mpsrv.Error
import java.lang.ref.WeakReference

/**
 * MfWebViewHolder
 * Base holder for lobby items that show their content in an [MfWebView].
 */

abstract class MfWebViewHolder(view:View, key:String, fragment: Fragment): LobbyItemHolder(view, key, fragment) {
    /**
     * Drops the pre-draw listener when the item view leaves the window; unregistered and set to
     * null in destroyWebView.
     */
    private var attachStateListener: View.OnAttachStateChangeListener? = null
    /**
     * All web view access goes through this bridge; its webView is null after destroyWebView,
     * hence the null checks at every use.
     */
    private val webViewHolder = MfWebBridge()
    /**
     * Kept in a field so destroyWebView removes the same instance that init added.
     */
    private val lifecycleObserver: LifecycleObserver = createLifecycleObserver(fragment)

    init {
        attachStateListener = object : View.OnAttachStateChangeListener{
            override fun onViewAttachedToWindow(view: View) {}

            override fun onViewDetachedFromWindow(view: View) {
                removePreDrawListener()
            }
        }
        // The bridge is bound first, so the block below configures the view found in the item
        // layout.
        webViewHolder.bindWebView(view.findViewById(R.id.casino_web_view));
        webViewHolder.webView?.also {
            it.webViewClient = WebUtils.createWebViewClient(fragment, true, HideViewOnLoadAction(view))
            it.webViewCrashListener = HideOnCrashListener(view)
            it.webChromeClient = WebChromeClient();
            it.settings.javaScriptEnabled = true
            // A null user agent is treated as empty before the suffix is appended.
            it.settings.userAgentString = (it.settings.userAgentString ?: "") + " (PSMobile3) (PSWebCashierEmbedded)"
        }
        fragment.lifecycle.addObserver(lifecycleObserver)
        // 0 is the fully transparent ARGB color.
        view.setBackgroundColor(0)
        view.addOnAttachStateChangeListener(attachStateListener)
    }

    /**
     * Rebinds a recreated webView if the current one has crashed
     */
    private fun rebindCrashedWebView(context: Context) {
        // Does nothing unless the bound view reports hasCrashed; the recreated view then replaces
        // it in the bridge.
        webViewHolder.webView?.apply {
            if(hasCrashed) {
                webViewHolder.bindWebView(UiUtils.recreateWebView(this, context, fragment))
            }
        }
    }

    /**
     * Resolves the zone url and loads the result into the webview
     */
    fun resolveZone(url:String, preferPost: Boolean = false){
        // Posting defers the request to the UI thread's queue; with no bound web view nothing is
        // scheduled.
        webViewHolder.webView?.post {
            resolveZoneAndLoad(url, preferPost)
        }
    }

  /**
   * Unregisters the listeners and destroys the webview
   */
    fun destroyWebView(){
        // Listeners and the lifecycle observer are removed before the view is destroyed, then the
        // bridge is cleared both by binding null and by nulling webView.
        removePreDrawListener()
        itemView.removeOnAttachStateChangeListener(attachStateListener)
        attachStateListener = null
        fragment.lifecycle.removeObserver(lifecycleObserver)
        WebViewHelper.destroyWebView(webViewHolder.webView)
        webViewHolder.bindWebView(null)
        webViewHolder.webView = null
    }

    /**
     * Stops the webview from loading
     */
    fun stopLoading(){
        webViewHolder.webView?.stopLoading()
    }


    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    /**
     * Loads the url and then resets the webview height to wrap its content
     */
    private fun loadUrlAndFixHeight(url: String) {
        webViewHolder.webView?.loadUrl(url)
        // The height reset is posted so it runs after this call returns rather than inside it.
        itemView.post{
            resetWebViewHeight()
        }
    }

    /**
     * Loads the url and keeps the measured webview height on the next layout pass
     */
    private fun loadUrlAndAwaitLayout(url: String){
        // Removing first keeps the listener from being registered twice when loads follow each
        // other.
        removePreDrawListener()
        itemView.apply {
            viewTreeObserver?.addOnPreDrawListener(preDrawListener)
        }
        webViewHolder.webView?.loadUrl(url)
    }

    private fun resetWebViewHeight() {
        webViewHolder.webView?.also {
            // WRAP_CONTENT undoes any height pinned by the pre-draw listener.
            it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.requestLayout()
        }
    }

    /**
     * Runs once per registration: it reads the measured height, unregisters itself and, for a
     * nonzero height, cancels the current draw by returning false and posts resizeWebView. For
     * example a measured height of 640 pins layoutParams.height to 640; a height of 0 or a missing
     * view lets the draw go on unchanged.
     */
    private val preDrawListener: ViewTreeObserver.OnPreDrawListener = object: ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            // The height is boxed so the posted lambda reads the value captured here.
            val heightHolder = Ref.ObjectRef<Int?>()
            heightHolder.element = webViewHolder.webView?.measuredHeight
            webViewHolder.webView?.viewTreeObserver?.removeOnPreDrawListener(this)
            heightHolder.element?.also {
                if (it != 0) {
                    view.post {
                        resizeWebView(heightHolder)
                    }
                    return false
                }
            }
            return true
        }

        private fun resizeWebView(heightHolder: Ref.ObjectRef<Int?>){
            webViewHolder.webView?.apply {
                // A null height falls back to WRAP_CONTENT.
                layoutParams.height = heightHolder.element ?: ViewGroup.LayoutParams.WRAP_CONTENT;
                requestLayout()
            }
        }
    }

    /**
     * Called on detach, on destroy and before each new registration.
     */
    private fun removePreDrawListener(){
        itemView.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
    }

    /**
     * Requests the zone for the webview size in dp; the callback loads the resolved url
     */
    private fun resolveZoneAndLoad(url : String, preferPost: Boolean) {
        webViewHolder.webView?.apply {
        // Before the first layout width and height are 0, so the request would carry a 0 by 0
        // size.
        val x = DisplayUtils.pxToDp(this.width)
        val y = DisplayUtils.pxToDp(this.height)
        val targetSize = Point(x, y)
            // The callback holds the holder weakly, so a pending request does not keep it from
            // being collected.
            MfStarsCRM.getInstance()
                .requestZoneAt(url, targetSize, ZoneResolveCallback(WeakReference(this@MfWebViewHolder), url, preferPost))
        }
    }

    /**
     * Hides the view when the web view client reports a failure
     */
    class HideViewOnLoadAction(private val view: View): WebUtils.ErrorCallback{
        /**
         * Hides the whole item view, not only the web view.
         */
        override fun onFailure() {
            view.apply {
                visibility = View.GONE
            }
        }
    }
    class HideOnCrashListener(private val view: View): MfWebView.WebViewCrashListener {
        override fun webViewHasCrashed() {
            view.apply {
                visibility = View.GONE
            }
        }
    }

    class ZoneResolveCallback(private val holderRef: WeakReference<MfWebViewHolder>, private val zone:String, private val preferPost: Boolean) : RequestCallback{

        override fun callback(source: Any?, result: Any?, error: Error?) {
            val holder = holderRef.get()
            // A collected holder or any error ends the callback without logging.
            if(holder == null || error != null){
                return
            }
            holder.apply {
                when (result) {
                    is String -> {
                        MfLogger.debugMessage(this) { "Mf - Zone resolved: $zone - $result" }
                        webViewHolder.also {
                            // Only a url different from the one already shown is loaded, so
                            // resolving to the same page twice does not reload it.
                            if (result != it.webView?.url) {
                                it.bindWebView(it.webView)
                                // preferPost chooses wrap-content sizing after load; otherwise the
                                // height measured on the next pre-draw is pinned.
                                if (preferPost) {
                                    loadUrlAndFixHeight(result)
                                } else {
                                    loadUrlAndAwaitLayout(result)
                                }
                            }
                        }
                    }

                    else -> {
                        // Any non-String result, null included, is only logged.
                        MfLogger.warnLogMessage(this) { "Mf - Zone not resolved: $zone" }
                    }
                }
            }
        }
    }

    /**
     * Weak references keep the observer, which the fragment's lifecycle holds, from keeping this
     * holder or the fragment reachable.
     */
    private fun createLifecycleObserver(fragment: Fragment): LifecycleObserver {
        return ResumeObserverImpl(WeakReference(this), WeakReference(fragment))
    }

    class ResumeObserverImpl(
        @Suppress("Unused") private val webViewHolder: WeakReference<MfWebViewHolder>,
        @Suppress("Unused") private val fragmentRef: WeakReference<Fragment>
    ): LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun resume() {
            // Acts only while the fragment still has a context and the holder has not been
            // collected.
            this.fragmentRef.get()?.context?.also { context ->
                webViewHolder.get()?.also {mfWebView ->
                    mfWebView.rebindCrashedWebView(context)
                }
            }
        }
    }

}
