/*
 * Maps a descriptor to its supertypes through o4.collectSupertypesOf, with getNeighbors called
 * with false; o4 hands this function to the loop checker on the first filtering pass.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class SupertypesWithoutNeighbors extends Lambda implements Function1 {
    final o4 owner;

    SupertypesWithoutNeighbors(o4 owner) {
        super(1);
        this.owner = owner;
    }

    public final Iterable getNeighborSupertypes(FunctionDescriptorLike descriptor) {
        return (Iterable)o4.collectSupertypesOf(owner, descriptor, false);
    }

    @Override
    public Object invoke(Object o) {
        return getNeighborSupertypes((FunctionDescriptorLike) o);
    }
}
