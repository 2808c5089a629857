package com.elmedor

import androidx.work.impl.model.WorkSpec

/**
 * Told each new constraint state of a work spec, in the order the states arrive.
 */
fun interface WorkConstraintsTracker {
    fun onStateChanged(workSpec: WorkSpec, state: ConstraintState)
}
