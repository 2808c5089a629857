package com.elmedor;

/**
 * Casts each node to ClassDescriptor; any other object throws ClassCastException.
 */
class TreeChildrenProvider implements GraphSearch.Neighbors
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
