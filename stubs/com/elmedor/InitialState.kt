// Stand-in for the messaging SDK's first infra state (the evdedex SDK is served by no registry).
package com.elmedor

/** The state the infra state machine starts in: not initialised. */
class InitialState(val tag: String, val machine: InfraStateMachine)
