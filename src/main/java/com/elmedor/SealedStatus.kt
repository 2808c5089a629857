/*
 * Defines nine singleton statuses in a sealed hierarchy, so a when covering all of them needs no
 * else.
 */
package com.elmedor

sealed class SealedStatus {
    object Initial : SealedStatus()
    object Loading : SealedStatus()
    object Success : SealedStatus()
    object Failure : SealedStatus()
    object Empty : SealedStatus()
    object Cancelled : SealedStatus()
    object Timeout : SealedStatus()
    object Retrying : SealedStatus()
    object Closed : SealedStatus()
}
