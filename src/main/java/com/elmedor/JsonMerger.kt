package com.elmedor

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

/** Thrown when a patch cannot be merged into its target. */
class JsonMergeException(message: String) : Exception(message)

/**
 * Merges a JSON patch into a target tree in place: objects merge field by field, a null value
 * removes the field, any other value replaces it.
 */
object JsonMerger {
    @JvmStatic
    fun merge(patch: JsonNode, target: JsonNode) {
        if (target !is ObjectNode || !patch.isObject) {
            throw JsonMergeException("Cannot merge ${patch.nodeType} into ${target.nodeType}")
        }
        patch.fields().forEach { (name, value) ->
            val current = target.get(name)
            when {
                value.isNull -> target.remove(name)
                value.isObject && current is ObjectNode -> merge(value, current)
                else -> target.set<JsonNode>(name, value)
            }
        }
    }
}
