// Stand-in for the messaging SDK's analytics user event (the evdedex SDK is served by no registry).
package com.elmedor

/** An SDK call logged for analytics: which call, and its named values. */
class UserEvent(val eventKey: UserEventType?, vararg params: EventParameter) {
    val properties: Array<out EventParameter> = params
}
