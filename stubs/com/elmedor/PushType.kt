// Stand-in for the messaging SDK's push platform type (the evdedex SDK is served by no registry).
package com.elmedor

/** The push service a device registers with, as reported to analytics. */
class PushType(val platform: String)
