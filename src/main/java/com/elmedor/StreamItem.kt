/*
 * One stream entry: either a wrapped value, or a start or end marker.
 */
package com.elmedor

sealed class StreamItem {
    data class Element(val value: Any) : StreamItem()
    object StartMarker : StreamItem()
    object EndMarker : StreamItem()
}
