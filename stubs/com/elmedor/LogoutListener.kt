// Stand-in for the messaging SDK's logout listener (the evdedex SDK is served by no registry).
package com.elmedor

/** Told of a finished logout; the handler that holds it decides when. */
interface LogoutListener
