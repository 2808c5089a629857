// Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only.
package com.elmedor

/** Why an engagement request failed. */
enum class EngagementErrorType { NETWORK }
