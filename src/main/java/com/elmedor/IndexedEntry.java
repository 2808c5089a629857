/*
 * Lets an element store and expose an IndexedPriorityQueue reference together with an integer
 * index.
 */
package com.elmedor;

public interface IndexedEntry {

    IndexedPriorityQueue getEntry();

    int getIndex();

    void setEntry(IndexedPriorityQueue indexedPriorityQueue);
    void setIndex(int i);
}
