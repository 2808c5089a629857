/*
 * Lazy initializer for GameCategoryFilter's live check. It returns a one-element set, "live", used
 * by isLivePair.
 */
package com.elmedor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Lambda;
import java.util.Set;

import kotlin.jvm.functions.Function0;

final class LiveCategoryProvider extends Lambda implements Function0 {
    public static final LiveCategoryProvider INSTANCE = new LiveCategoryProvider();

    LiveCategoryProvider() {
        super(0);
    }

    @Override
    public final Set invoke() {
        return (Set)SetsKt.setOf("live");
    }
}
