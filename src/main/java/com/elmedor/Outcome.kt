/*
 * Two-state marker whose only values are the singletons Pending and Ready.
 */
package com.elmedor

sealed class Outcome {
    object Pending : Outcome()
    object Ready : Outcome()
}
