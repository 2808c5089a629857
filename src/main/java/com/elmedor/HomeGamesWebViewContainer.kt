package com.elmedor

import com.elmedor.mpbba.impl.components.StarsWebViewContainer

/**
 * Web container of the poker home games (clubs) web lobby.
 */
class HomeGamesWebViewContainer : StarsWebViewContainer()
