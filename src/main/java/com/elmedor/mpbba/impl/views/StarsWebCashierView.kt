/*
 * Hosts the web cashier. initView stores a cashier mode and a parameter string, then calls the
 * inherited initWebViewContainer. The overrides here report that the view is ready only once a
 * mode is set, and they build the container from the stored mode and params.
 */
package com.elmedor.mpbba.impl.views

import android.content.Context
import android.util.AttributeSet
import com.elmedor.mpbba.api.components.WebComponentsEnums.WebCashierMode
import com.elmedor.mpbba.impl.components.StarsWebCashierWebViewContainer
import com.elmedor.mpbba.impl.components.StarsWebViewContainer

open class StarsWebCashierView : StarsWebViewHolderView {

    protected var mode: WebCashierMode? = null

    protected var params: String? = null


    /**
     * @param context     Visual Interface Context
     * @param attrs       it is needed for inflating from layout xml
     * @param defStyleAttr  it is needed for inflating from layout xml
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Mode and params must be stored before initWebViewContainer runs, because the overrides below
     * read them.
     */
    fun initView(mode: WebCashierMode, params: String?) {
        this.mode = mode
        this.params = params
        initWebViewContainer()
    }


    /**
     * Encodes the three flags into a params string with the cashier container's builder, then
     * takes the same path as the string overload.
     */
    fun initView(mode: WebCashierMode, rmfPassed: Boolean, signupPassed: Boolean, bonusCode: String? = null) {
        initView(mode, StarsWebCashierWebViewContainer.buildWebCashierParams(rmfPassed, signupPassed, bonusCode))
    }

    override fun getWebViewContainer(): StarsWebViewContainer {
        // A mode without swResolverTag falls back to a plain container. The !! holds because a
        // non-null tag implies that mode is non-null.
        return if (mode?.swResolverTag != null)
            StarsWebCashierWebViewContainer.getCashierWebViewContainer(mode!!, params)
        else
            StarsWebViewContainer()
    }

    override fun canInitWebViewContainer(): Boolean {
        return mode != null
    }
}
