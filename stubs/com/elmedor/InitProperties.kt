// Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only.
package com.elmedor

import com.telnevo.dependencies.evdedex.InitCallback

/** What initialize needs: account (brand id), app package, monitoring config and the result callback. */
class InitProperties(
    val account: String,
    val packageName: String,
    val monitoringConfig: SdkMonitoringConfig,
    val initCallback: InitCallback
)
