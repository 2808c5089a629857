/*
 * Builds kotlin-reflect TypeCheckerState objects, always passing true as the third constructor
 * argument; createDefault fills omitted arguments from a bitmask and then delegates to create.
 */
package com.elmedor;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeSystemContext;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypePreparator;
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext;

public abstract class TypeCheckContextFactory {
    public static final TypeCheckerState create(final boolean inclusive, final boolean exclusive, final ClassicTypeSystemContext configSource, final KotlinTypePreparator actionSource, final KotlinTypeRefiner comparator) {
        return new TypeCheckerState(inclusive, exclusive, true, configSource, actionSource, comparator);
    }

    /**
     * Bits of n2 mark omitted arguments: 0x2 sets exclusive to true, and 0x4, 0x8 and 0x10
     * substitute the library's default context, preparator and refiner. For example, n2 = 0x6
     * replaces exclusive and the context but keeps the given preparator and refiner. No bit
     * replaces n.
     */
    public static TypeCheckerState createDefault(boolean n, boolean exclusive, ClassicTypeSystemContext configSource, KotlinTypePreparator actionSource, KotlinTypeRefiner comparator, int n2, Object o) {
        if ((n2 & 0x2) != 0x0) {
            exclusive = true;
        }
        if ((n2 & 0x4) != 0x0) {
            configSource = SimpleClassicTypeSystemContext.INSTANCE;
        }
        if ((n2 & 0x8) != 0x0) {
            actionSource = KotlinTypePreparator.Companion.DEFAULT;
        }
        if ((n2 & 0x10) != 0x0) {
            comparator = KotlinTypeRefiner.Companion.DEFAULT;
        }
        return create(n, exclusive, configSource, actionSource, comparator);
    }
}
