/*
 * Lazy initializer for GameCategoryFilter's rouletteCategories. It returns a new hash set holding
 * both "live" and "roulette".
 */
package com.elmedor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Lambda;
import java.util.Set;

import kotlin.jvm.functions.Function0;

final class LiveRouletteCategoryProvider extends Lambda implements Function0 {
    public static final LiveRouletteCategoryProvider INSTANCE = new LiveRouletteCategoryProvider();

    LiveRouletteCategoryProvider() {
        super(0);
    }

    @Override
    public final Set invoke() {
        return (Set)SetsKt.hashSetOf(new String[]{"live", "roulette"});
    }
}
