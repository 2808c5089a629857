/*
 * Supplies a web fragment reporting the screen name PYRScreenId_MitId, creating a fresh
 * MitIdContainer on each container request.
 */
package com.elmedor.mpbba.api.components

import com.elmedor.mpbba.impl.components.BaseWebViewContainer
import com.elmedor.mpbba.impl.components.MitIdContainer

class MitIdWebFragment : StarsWebFragment() {
    @Suppress("SpellCheckingInspection")
    override fun getScreenName(): String = "PYRScreenId_MitId"
    override fun getWebViewContainer(): BaseWebViewContainer = MitIdContainer()
}
