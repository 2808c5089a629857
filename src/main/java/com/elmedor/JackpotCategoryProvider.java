/*
 * Lazy initializer for GameCategoryFilter's jackpotCategories. It returns a one-element set
 * holding "jackpot".
 */
package com.elmedor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Lambda;
import java.util.Set;

import kotlin.jvm.functions.Function0;

final class JackpotCategoryProvider extends Lambda implements Function0 {
    public static final JackpotCategoryProvider INSTANCE = new JackpotCategoryProvider();

    JackpotCategoryProvider() {
        super(0);
    }

    @Override
    public final Set invoke() {
        return (Set)SetsKt.setOf("jackpot");
    }
}
