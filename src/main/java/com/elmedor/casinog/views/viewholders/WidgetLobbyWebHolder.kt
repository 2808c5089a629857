/*
 * Web-view holder for lobby widgets. bind loads the item's uri, or passes its zone to resolveZone
 * when one is given. The login listener's login and logout handlers reload the page only when the
 * app reports a connection. A gesture detector on the web view asks ancestors not to intercept
 * while a scroll or fling is mostly horizontal. A feature gate, on by default, makes the item wrap
 * its content height.
 */
package com.elmedor.casinog.views.viewholders

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.EventListener
import com.elmedor.MfWebViewHolder
import com.elmedor.WebViewBinding
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfJson
import com.elmedor.casinog.App
import kotlin.math.abs

open class WidgetLobbyWebHolder(itemView:View, styleName:String, fragment:Fragment):MfWebViewHolder(itemView, styleName, fragment) {
    private val binding:WebViewBinding=WebViewBinding.bind(itemView)
    open fun reloadIfConnected() {
        if (App.getInstance().getConnectionState() == App.kEMfConnectionStatus_Available) {
            binding.webView.reload()
        }
    }

    override fun bind(data:JsonObject, position:Int) {
        // The zone and the uri are both read from the nested "data" object.
        val zone=MfJson.asStringOrNull(MfJson.asObject(data.get("data")).get("zone"))
        if(null==zone)
         // A missing uri falls back to "about:empty". The page loads only when the uri differs
         // from the current URL, so rebinding the same item does not reload it.
         MfJson.asStringOr(MfJson.asObject(data.get("data")).get("uri"),"about:empty").
         also {uri-> if(uri!=binding.webView.url) binding.webView.also { it.loadUrl(uri) }}
        else resolveZone(zone)
    }

    init {
        val gestureDetector:GestureDetector=GestureDetector(itemView.getContext(), GestureListener())
        // Returning the detector's result leaves the touch to the web view whenever the handlers
        // return false.
        binding.webView.setOnTouchListener {v,event->gestureDetector.onTouchEvent(event)}
        if(MfFeatureGate.isEnabledWithDefault("wrap_lobby_web_widget_height",true)) {
            // The null-safe call skips this when the item has no layout params yet.
            itemView.layoutParams.also { it?.height= ViewGroup.LayoutParams.WRAP_CONTENT }
        }
    }

    private val loginListener:EventListener=object : EventListener() {
        override fun onEventLogin(userName:String) {
            this@WidgetLobbyWebHolder.reloadIfConnected()
        }

        override fun onEventLogout() {
            this@WidgetLobbyWebHolder.reloadIfConnected()
        }
    }

    // Lets the web view keep mostly horizontal gestures from its parent
    inner class GestureListener:GestureDetector.SimpleOnGestureListener() {
        /**
         * Example: moving 40 px right and 10 px down keeps the parent out; moving 10 px right and
         * 40 px down lets it intercept.
         */
        override fun onScroll(e1:MotionEvent?, e2:MotionEvent, distanceX:Float, distanceY:Float):Boolean {
            if(null!=e1) {
                binding.webView.requestDisallowInterceptTouchEvent(
                    abs(e1.x-e2.x)>abs(e1.y-e2.y)
                )
            }
            return false
        }

        override fun onFling(e1:MotionEvent?, e2:MotionEvent, velocityX:Float, velocityY:Float):Boolean {
            // A missing first event counts as (0, 0), so the second event's raw coordinates are
            // compared.
            binding.webView.requestDisallowInterceptTouchEvent(
                abs((e1?.x ?: 0.0f) - e2.x) > abs((e1?.y ?: 0.0f) - e2.y)
            )
            return false
        }
    }
}
