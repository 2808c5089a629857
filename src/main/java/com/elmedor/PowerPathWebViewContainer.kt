package com.elmedor

import com.elmedor.mpbba.impl.components.StarsWebViewContainer

/**
 * Web container of the poker Power Path screen.
 */
class PowerPathWebViewContainer : StarsWebViewContainer()
