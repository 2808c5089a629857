/*
 * Lazy initializer for GameCategoryFilter's blackjack check. It returns a new hash set of "live"
 * and "blackjack", so a game matches only when both tags are present.
 */
package com.elmedor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Lambda;
import java.util.Set;

import kotlin.jvm.functions.Function0;

final class LiveBlackjackCategoryProvider extends Lambda implements Function0 {
    public static final LiveBlackjackCategoryProvider INSTANCE = new LiveBlackjackCategoryProvider();

    LiveBlackjackCategoryProvider() {
        super(0);
    }

    @Override
    public final Set invoke() {
        return (Set)SetsKt.hashSetOf(new String[]{"live", "blackjack"});
    }
}
