package com.elmedor;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

public abstract class TypeCheckContextFactory {
    public static final TypeCheckContext create(final boolean inclusive, final boolean exclusive, final ConfigSource configSource, final ActionSource actionSource, final KotlinTypeRefiner comparator) {
        // The third constructor argument is always true and cannot be chosen by callers.
        return new TypeCheckContext(inclusive, exclusive, true, configSource, actionSource, comparator);
    }

    /**
     * Each bit of n2 marks an argument to replace with its default: 0x2 exclusive, 0x4
     * configSource, 0x8 actionSource, 0x10 comparator. For example, n2 = 0x6 replaces only
     * exclusive and configSource.
     */
    public static TypeCheckContext createDefault(boolean n, boolean exclusive, ConfigSource configSource, ActionSource actionSource, KotlinTypeRefiner comparator, int n2, Object o) {
        if ((n2 & 0x2) != 0x0) {
            exclusive = true;
        }
        if ((n2 & 0x4) != 0x0) {
            configSource = TypeRegistry.INSTANCE;
        }
        if ((n2 & 0x8) != 0x0) {
            actionSource = ActionSource.Companion.DEFAULT;
        }
        if ((n2 & 0x10) != 0x0) {
            comparator = KotlinTypeRefiner.Companion.DEFAULT;
        }
        return create(n, exclusive, configSource, actionSource, comparator);
    }
}
