package com.elmedor;

import kotlin.collections.SetsKt;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the single tag "live" that a pair must carry.
 */
final class LiveCategoryProvider extends LambdaBase implements Function0 {
    public static final LiveCategoryProvider INSTANCE = new LiveCategoryProvider();

    LiveCategoryProvider() {
        super(0);
    }

    @Override
    public final Set invoke() {
        return (Set)SetsKt.setOf("live");
    }
}
