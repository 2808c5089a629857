/*
 * Describes an inline serializable type as a plugin-style descriptor with one element and isInline
 * set. Two such descriptors are equal when the serial name, the o() arrays, the element count and
 * each element's serial name and kind all match. The hash is the parent hash times 31.
 */
package com.elmedor

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal class InlineSerialDescriptor(serialName: String, serializer: PluginSerializer) :
    PluginGeneratedSerialDescriptor(serialName, serializer, 1) {

    override val isInline: Boolean = true

    override fun hashCode(): Int = super.hashCode() * 31

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineSerialDescriptor || !other.isInline) return false

        if (serialName != other.serialName) return false
        if (!o().contentEquals(other.o())) return false
        if (elementsCount != other.elementsCount) return false

        return (0 until elementsCount).all {
            getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName && getElementDescriptor(it).kind == other.getElementDescriptor(
                it
            ).kind
        }
    }
}
