package com.elmedor

import com.elmedor.mpbba.impl.components.StarsWebViewContainer

/**
 * Web container of the help center screen.
 */
class HelpCenterWebViewContainer : StarsWebViewContainer()
