// Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only.
package com.elmedor

/** What a logout unregisters. */
enum class UnregisterType { ALL }
