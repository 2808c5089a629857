// Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only.
package com.elmedor

/** Monitoring setup passed to initialize: the app installation id. */
class SdkMonitoringConfig(val appId: String?)
