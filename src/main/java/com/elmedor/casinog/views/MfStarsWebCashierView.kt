package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import com.elmedor.mpbba.impl.views.StarsWebCashierView

class MfStarsWebCashierView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : StarsWebCashierView(context, attrs, defStyle) {
    override fun attach(webView: WebView) {
        super.attach(webView)
        // Keeps parent containers from stealing touch gestures while the web view is being touched
        webView.setOnTouchListener(OnTouchListener { v, event ->
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // ACTION_UP hands interception back to the parents.
                v.getParent().requestDisallowInterceptTouchEvent(true)
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the touch to the web view's own handling.
            false
        })
    }
}
