/*
 * A constraint check result: either met, or not met with an integer reason.
 */
package com.elmedor

sealed class ConstraintState {
    data class ConstraintsNotMet(val reason: Int) : ConstraintState()
    object ConstraintsMet : ConstraintState()
}
