/*
 * Serializes object arrays with kotlinx.serialization by building them in an ArrayList and
 * converting the list to an array at the end. The hooks called by CollectionBuilderSerializer cast
 * the generic builder to ArrayList and the array to Object[]. They then forward to protected
 * helpers that a subclass can override one by one. The element class is kept for the final
 * conversion from list to array.
 */
package com.elmedor;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;

public final class ObjectArraySerializer extends CollectionBuilderSerializer {
    private final KClass elementClass;
    private final SerialDescriptor descriptor;

    public ObjectArraySerializer(KClass elementClass, KSerializer serializer) {
        super(serializer, null);
        this.elementClass = elementClass;
        // The array descriptor wraps the element serializer's descriptor, so the array's
        // description follows its elements.
        this.descriptor = new ArrayDescriptor(serializer.getDescriptor());
    }

    @Override
    public int builderSize(Object builder) {
        return sizeOfBuilder((ArrayList) builder);
    }

    @Override
    public void ensureCapacity(Object builder, int capacity) {
        ensureBuilderCapacity((ArrayList) builder, capacity);
    }

    @Override
    public Iterator arrayIterator(Object array) {
        return iteratorOf((Object[]) array);
    }

    @Override
    public int arraySize(Object array) {
        return sizeOfArray((Object[]) array);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public Object toBuilder(Object array) {
        return toBuilderList((Object[]) array);
    }

    @Override
    public Object toResult(Object builder) {
        return toResultArray((ArrayList) builder);
    }

    @Override
    public void insertElement(Object builder, int index, Object element) {
        insertAt((ArrayList) builder, index, element);
    }

    @Override
    protected ArrayList newBuilder() {
        return new ArrayList<>();
    }

    protected int sizeOfBuilder(ArrayList builder) {
        return builder.size();
    }

    protected void ensureBuilderCapacity(ArrayList builder, int capacity) {
        // Only reserves room; the builder's size stays the same.
        builder.ensureCapacity(capacity);
    }

    protected Iterator iteratorOf(Object[] array) {
        return ArrayIteratorKt.iterator(array);
    }

    protected int sizeOfArray(Object[] array) {
        return array.length;
    }

    protected void insertAt(ArrayList builder, int index, Object element) {
        // ArrayList.add at an index shifts later elements right and throws
        // IndexOutOfBoundsException unless the index is between 0 and the current size.
        builder.add(index, element);
    }

    protected ArrayList toBuilderList(Object[] array) {
        // Copies into a new ArrayList, so later inserts grow the list instead of writing into the
        // source array.
        return new ArrayList<>((Collection) ArraysKt.asList(array));
    }

    protected Object[] toResultArray(ArrayList builder) {
        // This is the only place elementClass is used.
        return ArrayConversions.toArray(builder, this.elementClass);
    }
}
