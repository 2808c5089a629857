/*
 * Singleton neighbor function for Kotlin reflection's DFS utility: each node is cast to
 * ClassDescriptor, and its neighbors are the children that ClassHierarchy.getChildren returns.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

class TreeChildrenProvider implements DFS.Neighbors
{
    public static final TreeChildrenProvider INSTANCE = new TreeChildrenProvider();

    public TreeChildrenProvider()
    {
    }

    @Override
    public Iterable getNeighbors(Object obj)
    {
        return ClassHierarchy.getChildren((ClassDescriptor) obj);
    }
}
