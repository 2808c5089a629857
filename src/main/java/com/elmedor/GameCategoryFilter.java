/*
 * Decides whether a casino game carries a required group of category tags. A classification map,
 * built lazily by GameTypesLoader from MfLobbyService data, maps a string key to a set of tags. A
 * game matches when the set under its key contains every expected tag. Each Kotlin lazy field
 * computes its value on the first getValue and then reuses it. As a result, the map and the
 * expected sets are built once per process, and later lobby changes are not seen here.
 */
package com.elmedor;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.Lazy;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.CasinoGameInfo;
import com.elmedor.appupdate.MfGameCache;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class GameCategoryFilter {

    /**
     * Stateless singleton; the private constructor leaves this as the only instance.
     */
    public static final GameCategoryFilter INSTANCE = new GameCategoryFilter();

    @NotNull
    private static final Lazy liveCategories = kotlin.LazyKt.lazy(LiveCategoryProvider.INSTANCE);

    @NotNull
    private static final Lazy blackjackCategories = kotlin.LazyKt.lazy(LiveBlackjackCategoryProvider.INSTANCE);

    @NotNull
    private static final Lazy rouletteCategories = kotlin.LazyKt.lazy(LiveRouletteCategoryProvider.INSTANCE);

    @NotNull
    private static final Lazy jackpotCategories = kotlin.LazyKt.lazy(JackpotCategoryProvider.INSTANCE);

    @NotNull
    private static final Lazy gameTypes = kotlin.LazyKt.lazy(GameTypesLoader.INSTANCE);

    private GameCategoryFilter() {
    }

    /**
     * The first call runs GameTypesLoader; every later call returns the same cached map.
     */
    private final Map getGameTypes() {
        return (Map) gameTypes.getValue();
    }

    private final CasinoGameInfo findGame(String gameName) {
        return MfGameCache.getGameByName(StringUtils.nullToEmpty(gameName));
    }

    private final Set getBlackjackCategories() {
        return (Set) blackjackCategories.getValue();
    }

    private final Set getLiveCategories() {
        return (Set) liveCategories.getValue();
    }

    /**
     * Builds the key as index and classification joined by an underscore, so idx 3 with
     * classification 6 looks up "3_6". The result is true only if that key exists and its set
     * holds every expected tag; an absent key gives false.
     */
    private final boolean containsAllForPair(int idx, int classification, Set expected) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = String.format(Locale.ROOT, "%d_%d", Arrays.copyOf(new Object[]{Integer.valueOf(idx), Integer.valueOf(classification)}, 2));

        Set set = (Set) getGameTypes().get(format);
        return set != null ? set.containsAll(expected) : false;
    }

    /**
     * Only classifications 1, 2, 3, 4 and 6 are looked up, by the game's type key. Any other
     * value, such as 5, returns false without touching the map.
     */
    private final boolean matchesClassification(CasinoGameInfo game, Set expected) {
        int classification = game.getClassification();
        if (classification == 1 || classification == 2 || classification == 3 || classification == 4 || classification == 6) {

            Set set = (Set) getGameTypes().get(game.getTypeKey());
            return set != null ? set.containsAll(expected) : false;
        }
        return false;
    }

    public final boolean isBlackjack(CasinoGameInfo game) {
        return matchesClassification(game, getBlackjackCategories());
    }

    /**
     * The name goes through StringUtils.nullToEmpty before the cache lookup. A game that
     * MfGameCache does not return counts as not blackjack.
     */
    public final boolean isBlackjackByName(String gameName) {
        CasinoGameInfo game = findGame(gameName);
        if (game != null) {
            return isBlackjack(game);
        }
        return false;
    }

    /**
     * Requires the "live" tag under the key built from the pair.
     */
    public final boolean isLivePair(int idx, int classification) {
        return containsAllForPair(idx, classification, getLiveCategories());
    }
}
