/*
 * Stars rewards web widget whose minimum height may be replaced by a height from MfLobbyService
 * before the base view applies it.
 */
package com.elmedor.casinog.views.viewholders

import android.content.Context
import android.util.AttributeSet
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.mpbba.api.components.WebStarsRewardsWidgetView

class MfWebStarsRewardsWidgetView(context: Context, attrs: AttributeSet?) : WebStarsRewardsWidgetView(context, attrs) {

    override fun onUpdateMinHeight(webPointsHeight: Float) {
        var fixedH = webPointsHeight
        // A positive height is truncated to Int for the lookup. Only a positive result replaces
        // it; otherwise the original value passes through.
        if (webPointsHeight > 0) {
            val tempMinH: Int = MfLobbyService.getInstance().getStarsWidgetHeight(webPointsHeight.toInt())
            if (tempMinH > 0) {
                fixedH = tempMinH.toFloat()
            }
        }
        super.onUpdateMinHeight(fixedH)
    }
}
