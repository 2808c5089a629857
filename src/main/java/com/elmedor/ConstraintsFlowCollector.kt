/*
 * Forwards each ConstraintState a flow emits to the tracker, together with the WorkSpec this
 * collector was built for, so emit and handleState report the same change.
 */
package com.elmedor

import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.FlowCollector

internal class ConstraintsFlowCollector(_tracker: WorkConstraintsTracker, spec: WorkSpec) :
    FlowCollector<ConstraintState> {
    private val tracker: WorkConstraintsTracker
    private val workSpec: WorkSpec

    init {
        tracker = _tracker
        workSpec = spec
    }

    override suspend fun emit(value: ConstraintState) {
        handleState(value)
    }

    suspend fun handleState(state: ConstraintState) {
        tracker.onStateChanged(workSpec, state)
    }
}
