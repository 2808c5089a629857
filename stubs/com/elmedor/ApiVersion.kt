// Stand-in for the messaging SDK's API version type (the evdedex SDK is served by no registry).
package com.elmedor

/** The version of the SDK API a call came through, as reported to analytics. */
class ApiVersion(val value: String)
