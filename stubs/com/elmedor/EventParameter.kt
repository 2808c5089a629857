// Stand-in for the messaging SDK's analytics event property (the evdedex SDK is served by no registry).
package com.elmedor

/** One named value of a user event. */
class EventParameter(val key: String, val value: Any?)
