package com.elmedor

import com.elmedor.mpbba.impl.components.StarsWebViewContainer

/**
 * Web container of the social casino lobby, kept for the session by ShutdownHelper.
 */
class SocialCasinoWebContainer : StarsWebViewContainer()
