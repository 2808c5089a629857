/*
 * Describes a screen by its id, routing-option bit flags and orientation. It checks those flags
 * against the state flags of MfRAMService and looks up the screen's title and analytics name by
 * id.
 */
package com.elmedor.appupdate

class ScreenDesc(
    val screenId: String,
    private val routingOptions: Int,
    private val orientation: Int,
    val recurse: Boolean = false,
    val redirectorTag: String? = null,
) {
    constructor(screenId: String, routingOptions: Int, orientation: Int) :
        this(screenId, routingOptions, orientation, false, null)

    constructor(screenId: String, routingOptions: Int, orientation: Int, redirectorTag: String? = null) :
        this(screenId, routingOptions, orientation, false, redirectorTag)

    /**
     * Copies a descriptor and ORs in extra flags. recurse becomes false and redirectorTag becomes
     * null rather than being copied.
     */
    constructor(base: ScreenDesc, extraRoutingOptions: Int) :
        this(base.screenId, base.routingOptions or extraRoutingOptions, base.orientation, null)

    /**
     * True only when every required bit is set in the state flags. For example, required 0b0110
     * passes with flags 0b1110 but fails with 0b0100, and zero required bits always pass.
     */
    fun hasRoutingOptions(): Boolean {
        val flags = MfRAMService.getInstance().getStateFlags()
        val required = routingOptions
        return (flags and required) == required
    }

    fun getScreenTitle(): String = MfScreenNames.getScreenTitle(screenId)

    /** The name analytics report this screen under. */
    fun getAnalyticsName(): String? = MfLobbyService.getInstance().getAnalyticsScreenName(screenId)

    /**
     * Applies the same all-bits test to the given value, so hasOption(0) is always true.
     */
    fun hasOption(value: Int): Boolean = (routingOptions and value) == value

    override fun toString(): String {
        return ("MfScreenDesc(screenId='" + screenId + "', routingOptions=" + routingOptions +
            ", orientation=" + orientation + ", recurse=" + recurse +
            ", redirectorTag=" + redirectorTag + ")")
    }
}
