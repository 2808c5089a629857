// Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only.
package com.elmedor

/** The consumer an engagement is requested for: user id and the issuer of its token. */
class Identity(val userId: String?, val issuer: String?)
