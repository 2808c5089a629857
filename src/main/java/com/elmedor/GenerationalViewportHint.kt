/*
 * Pairs a ViewportHint with a generation id so that two hints are equal only when both the id and
 * the wrapped hint are equal.
 */
package com.elmedor

/**
 * A [ViewportHint] wrapper with a generationId.
 */
class GenerationalViewportHint(val generationId: Int, private val hint: ViewportHint) {

    fun getHint(): ViewportHint {
        return hint
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GenerationalViewportHint) return false

        if (generationId != other.generationId) return false

        if (hint != other.hint) return false

        return true
    }

    /**
     * Combines the same two fields as equals, so equal wrappers always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = generationId
        result = 31 * result + hint.hashCode()
        return result
    }

    override fun toString(): String {
        return "GenerationalViewportHint(generationId=$generationId, hint=$hint)"
    }
}
