package com.elmedor

/**
 * Tracks the R2D flows: which consent types are running (from the request until their fragment is
 * gone) and the tag of the fragment that shows each one.
 */
object FlowRegistry {
    private val running = HashSet<ConsentType>()
    private val fragmentTags = HashMap<ConsentType, String>()

    fun isRunning(type: ConsentType): Boolean = type in running

    fun markRunning(type: ConsentType) {
        running.add(type)
    }

    fun release(type: ConsentType) {
        running.remove(type)
    }

    /** A flow is active while a fragment is registered for it. */
    fun isActive(type: ConsentType): Boolean = fragmentTags.containsKey(type)

    fun register(type: ConsentType?, tag: String?) {
        if (type != null && tag != null) fragmentTags[type] = tag
    }

    /** Called when the flow's fragment is destroyed; the type may then run again. */
    fun unregister(type: ConsentType) {
        fragmentTags.remove(type)
        running.remove(type)
    }

    fun getFragmentTag(type: ConsentType): String? = fragmentTags[type]

    /** The flows that have a fragment registered. */
    fun allFlows(): Set<ConsentType> = fragmentTags.keys
}
