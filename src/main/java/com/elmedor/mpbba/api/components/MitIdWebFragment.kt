package com.elmedor.mpbba.api.components

import com.elmedor.mpbba.impl.components.BaseWebViewContainer
import com.elmedor.mpbba.impl.components.MitIdContainer

class MitIdWebFragment : StarsWebFragment() {
    @get:Suppress("SpellCheckingInspection")
    override val screenName: String
        get() = "PYRScreenId_MitId"
    /**
     * Each read builds a new MitIdContainer, because nothing here caches the instance.
     */
    override val webViewContainer: BaseWebViewContainer
        get() = MitIdContainer()
}
