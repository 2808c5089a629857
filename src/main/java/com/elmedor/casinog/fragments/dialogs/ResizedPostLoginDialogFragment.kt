package com.elmedor.casinog.fragments.dialogs

import android.net.Uri
import android.webkit.WebView
import com.elmedor.DisplayUtils
import com.elmedor.casinog.fragments.WebScreenFragment
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2

class ResizedPostLoginDialogFragment : WebScreenPopupFragment() {

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @param 	url
         * @param 	title
         * @param 	screenName
         * @return A ready to use instance of ResizedPostLoginDialogFragment.
         */
        @JvmStatic
        fun newInstance(url: String, title: String?, screenName: String): ResizedPostLoginDialogFragment {
            return WebScreenFragment.putDefaultArguments(ResizedPostLoginDialogFragment(), url, title, screenName) as ResizedPostLoginDialogFragment
        }
    }

    val defaultWidth = 310
    val defaultHeight = 450
    private var width: Int
    private var height: Int

    init {
        val obj = MfJson.asObject(StyleManager2.getInstance().getStyle("@postlogin-popUp-style"))
        // Missing "w" or "h" keys fall back to 310 and 450.
        width = MfJson.getIntByPath(obj, "w", defaultWidth)
        height = MfJson.getIntByPath(obj, "h", defaultHeight)
    }

    override fun computeHeight(): Int {
        // Width and height swap in portrait, so with the defaults landscape is 310 wide and 450
        // high, while portrait is 450 wide and 310 high.
        return if (DisplayUtils.isLandscape) height else width
    }

    override fun computeWidth(): Int {
        return if (DisplayUtils.isLandscape) width else height
    }

    override fun handleUri(view: WebView?, uri: Uri?): Boolean {
        // Reports every URI as handled.
        return true
    }
}
