package com.elmedor;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A list whose modifying operations return the updated version instead of changing this one.
 */
public interface PersistentList extends PersistentCollection, ReadableCollection {

    /** Returns a new persistent list with [element] added at the end. */
    public PersistentList addElement(Object element);

    /** Returns a new persistent list with the given [elements] added at the end. */
    public PersistentList addAllElements(Collection elements);

    /** Returns a new persistent list with [element] added at the specified [index]. */
    public PersistentList addElementAt(int index, Object element);

    /** Returns a new persistent list with [element] removed. */
    public PersistentList removeElement(Object element);

    /** Returns a new persistent list with the given [elements] removed. */
    public PersistentList removeAllElements(Collection elements);

    /** Returns a new persistent list with all of elements matching the given [predicate] removed. */
    public PersistentList removeAllMatching(Function1 predicate);

    /** Returns a new persistent list with [value] stored at the specified [index]. */
    public PersistentList setElementAt(int index, Object value);

    /** Returns a new persistent list with the element at the specified [index] removed. */
    public PersistentList removeAt(int index);

    /** Returns a mutable builder for this list. */
    public PersistentList.Builder builder();

    /**
     * The mutable builder of a [PersistentList].
     */
    public interface Builder extends List, Collection, ValueBase, EntryBridge {

        /** Builds a persistent list from the current state of this builder. */
        public PersistentList build();
    }
}
