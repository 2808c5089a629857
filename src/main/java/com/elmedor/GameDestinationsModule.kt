package com.elmedor

import com.elmedor.mpbba.api.components.starsweb.BaseStarsWebModule
import com.elmedor.mpbba.api.components.starsweb.ModelNames

/**
 * Stars web object of the promotions and rewards page for game destinations. The app exposes
 * no functions or properties on it; the page only sees that the object exists.
 */
class GameDestinationsModule : BaseStarsWebModule() {
    override fun objectName() = "${ModelNames.root}.gamedestinations"
}
