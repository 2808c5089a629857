/*
 * Loyalty widget for the lobby. Its only override reports the LOBBY section to the base view.
 */
package com.elmedor.casinog.views.loyalty

import android.content.Context
import android.util.AttributeSet
import com.elmedor.LoyaltyWidgetBaseView
import com.elmedor.LoyaltyWidgetContainer

class LoyaltyLobbyWidgetView(context:Context, attrs:AttributeSet?):LoyaltyWidgetBaseView(context, attrs) {
    override fun getWidgetType():LoyaltyWidgetContainer.Factory.Section {
        return LoyaltyWidgetContainer.Factory.Section.LOBBY
    }
}
