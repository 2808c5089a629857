// Stand-in for the chat SDK's agent details handed to the app (the evdedex SDK is served by no registry);
// fields are named as their callers set them.
package com.evdedex.messaging.model

class AgentData {
    /** Id. */
    @JvmField var a: String? = null
    /** Name. */
    @JvmField var b: String? = null
    /** Avatar url. */
    @JvmField var c: String? = null
    /** Role. */
    @JvmField var d: String? = null
    /** Status. */
    @JvmField var e: String? = null
    /** Photo url. */
    @JvmField var f: String? = null
}
