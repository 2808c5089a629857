/*
 * Bundles a screen id with its screen name and auth flag.
 */
package com.elmedor.library

data class MfEngineScreenInfo(
    val authRequired: Boolean,
    val screenName: String,
    val screen: MfEngineScreenId
)
