/*
 * Writes a collection as a sized composite structure and reads it back element by element into a
 * builder, passing each element through the child serializer. Subclasses supply the descriptor and
 * insertElement, which decides how a decoded element is placed in the builder.
 */
package com.elmedor

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Base class for all serializers that have a notion of collection size and
 * can be represented as a flat sequence of elements.
 */
sealed class CollectionSerializer<Element, Size : Any?, Builder>(
    private val childSerializer: KSerializer<Element>
) : ScreenDescriptor<Size, Builder>() {

    public abstract override val descriptor: SerialDescriptor

    protected abstract fun insertElement(
        builder: Builder,
        index: Int,
        element: Element
    )

    public override fun serialize(encoder: Encoder, value: Size) {
        val size = value.collectionSize()
        val desc = descriptor
        val composite = encoder.beginCollection(desc, size)
        val iterator = value.collectionIterator()
        // Exactly size elements are pulled from the iterator, so it must yield at least as many
        // items as collectionSize reports; with size 0 nothing is encoded and the structure is
        // just opened and closed.
        repeat(size) { index ->
            composite.encodeSerializableElement(
                descriptor,
                index,
                childSerializer,
                iterator.next()
            )
        }
        composite.endStructure(desc)
    }

    protected override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean
    ) {
        insertElement(builder, index, decoder.decodeSerializableElement(descriptor, index, childSerializer))
    }

    protected final override fun readAll(
        decoder: CompositeDecoder,
        builder: Builder,
        startIndex: Int,
        size: Int
    ) {
        require(size >= 0) { "Size must be known in advance when using READ_ALL" }
        // Indices are offset by startIndex, so startIndex 3 with size 2 reads elements 3 and 4;
        // size 0 reads nothing.
        repeat(size) { index ->
            readElement(decoder, startIndex + index, builder,false)
        }
    }
}
