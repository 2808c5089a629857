package com.elmedor

import android.content.Context
import android.util.AttributeSet
import com.elmedor.mpbba.impl.components.StarsWebViewContainer
import com.elmedor.mpbba.impl.views.StarsWebViewHolderView

/**
 * Web view holder of a loyalty widget; the subclass names the section it shows.
 */
abstract class LoyaltyWidgetBaseView(context: Context, attrs: AttributeSet?) : StarsWebViewHolderView(context, attrs) {

    internal abstract fun getWidgetType(): LoyaltyWidgetContainer.Factory.Section

    override fun getWebViewContainer(): StarsWebViewContainer = LoyaltyWidgetContainer.create(getWidgetType())
}
