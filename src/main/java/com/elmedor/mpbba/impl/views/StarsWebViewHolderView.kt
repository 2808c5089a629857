package com.elmedor.mpbba.impl.views

import android.content.Context
import android.util.AttributeSet
import com.elmedor.mpbba.impl.components.StarsWebViewContainer

/**
 * Each init call replaces all four fields, so only the latest approach takes effect.
 */
open class StarsWebViewHolderView : BaseWebViewHolderView {

    /**
     * Generic view that supports one of the following approaches to load content:
     * 1. webTag
     * 2. web url
     */

    protected var webTag: String? = null // 1st approach
    protected var url: String? = null // 2nd approach
    protected var name: String? = null // depends on approach
    protected var authenticated: Boolean = false // depends on approach

    /**
     * @param context     Visual Interface Context
     * @param attrs       it is needed for inflating from layout xml
     * @param defStyleAttr  it is needed for inflating from layout xml
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Init web view container with Server Web Resolver tag and name,
     * these parameters will be used to obtain server web resolver url
     */
    fun initWebTag(webTag: String, name: String): StarsWebViewHolderView {
        initImpl(webTag, null, name, false)
        return this
    }

    fun initWebTag(webTag: String, name: String, authenticated: Boolean): StarsWebViewHolderView {
        initImpl(webTag, null, name, authenticated)
        return this
    }

    /**
     * Init web view container with web url and name,
     * server web resolver isn't used in this approach
     */
    fun initUrl(url: String, name: String): StarsWebViewHolderView {
        initImpl(null, url, name, false)
        return this
    }

    /**
     * Only stores the values. The container picks them up later, in getWebViewContainer.
     */
    protected fun initImpl(
            webTag: String?, url: String?, name: String?, authenticated: Boolean) {
        this.webTag = webTag
        this.url = url
        this.name = name
        this.authenticated = authenticated
    }

    /**
     * Copies the web tag and url onto the container. The authenticated flag can only turn the
     * container's authentication on here, never off.
     */
    protected fun initContainer(webViewContainer: StarsWebViewContainer) {
        webViewContainer.run {
            webTag = this@StarsWebViewHolderView.webTag
            url = this@StarsWebViewHolderView.url
            if (this@StarsWebViewHolderView.authenticated)
                setAuthenticatedContainer()
        }
    }

    /**
     * Builds a new container on every call, so values set through initImpl afterwards do not reach
     * a container that was already built.
     */
    override fun getWebViewContainer(): StarsWebViewContainer {
        val webViewContainer = StarsWebViewContainer()
        initContainer(webViewContainer)
        return webViewContainer
    }

    /**
     * @return Visual Interface Context
     */
    override fun getVisualInterfaceContext(): Context = context

    /**
     * Reports false while no container exists yet.
     */
    fun getDepositBonusVisibility(): Boolean = webViewContainer?.depositBonusVisibility ?: false

    fun getWebTitle(): String? = webViewContainer?.webViewTitle
}
