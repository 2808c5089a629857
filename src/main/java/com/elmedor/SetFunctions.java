/*
 * Static set helpers that pass each call unchanged to SetsCommon, SetsBase or SetsKt2, giving one
 * entry point for building and combining sets. None adds logic of its own, so copying, ordering
 * and mutability of each result are whatever the delegate provides.
 */
package com.elmedor;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetFunctions extends SetsKt2 {
    public static Set optimizeReadOnlySet(Set set) {
        return SetsCommon.optimizeReadOnlySet(set);
    }

    public static Set emptySet() {
        return SetsCommon.emptySet();
    }

    public static Set hashSetWithExpectedSize(int i) {
        return SetsCommon.hashSetWithExpectedSize(i);
    }

    public static Set setOf(Object element) {
        return SetsCommon.setOf(element);
    }

    public static Set linkedSetOf() {
        return SetsBase.linkedSetOf();
    }

    /**
     * The only helper whose return type is LinkedHashSet, so callers can rely on insertion order
     * through the type.
     */
    public static LinkedHashSet linkedSetOfVarargs(Object... elements) {
        return SetsBase.linkedSetOfVarargs(elements);
    }

    public static Set setOfVarargs(Object... elements) {
        return SetsBase.setOfVarargs(elements);
    }

    public static Set hashSetOfVarargs(Object... elements) {
        return SetsBase.hashSetOfVarargs(elements);
    }

    public static Set minus(Set set, Iterable iterable) {
        return SetsKt2.minus(set, iterable);
    }

    public static Set minusElement(Set set, Object element) {
        return SetsKt2.minusElement(set, element);
    }

    public static Set plus(Set set, Iterable iterable) {
        return SetsKt2.plus(set, iterable);
    }

    public static Set plusElement(Set set, Object element) {
        return SetsKt2.plusElement(set, element);
    }
}
