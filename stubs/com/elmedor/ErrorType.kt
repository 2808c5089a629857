// Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only.
package com.elmedor

/** Why the conversation connection failed. */
enum class ErrorType { CONNECTION, AUTHENTICATION }
