/*
 * Keeps a process-wide static cache of casino games built from lobby query responses, and answers
 * lookups, counts and searches from it. putResponse is the entry point for data. It parses each
 * response into visible CasinoGameInfo entries and indexes them by lower-cased room name in
 * gamesByName. It also files their room names under every BonusCategory that accepts the query, in
 * namesByCategory. Read methods such as getGameSet, search and buildSections turn those name lists
 * back into game objects through getGameByName, so a name yields a game only once its response has
 * been indexed. Login and logout events trigger a debounced refresh on the main handler.
 */
package com.elmedor.appupdate;

import com.elmedor.mf.MfGamesService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elmedor.EventListener;
import com.elmedor.LicenseProfile;
import com.elmedor.MainThreadRunner;
import com.elmedor.MfLogger;
import com.elmedor.NumberParser;
import com.elmedor.ProgressService;
import com.elmedor.casinog.App;
import com.elmedor.casinog.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;

/**
 * Declared abstract and holding only static members, so every caller shares one cache.
 */
public abstract class MfGameCache {
    /**
     * Maps a category route to the set of query strings already merged into that category;
     * putResponse passes this set to BonusCategory.accepts and adds each merged query to it.
     */
    private static final Map gamesByCategory = new HashMap();
    /**
     * Maps a room name, lower-cased with Locale.US, to its game; every access locks on this map,
     * and scans work on copies from copyGamesMap rather than the live map.
     */
    private static final HashMap gamesByName = new LinkedHashMap();
    /**
     * Maps a category route to an insertion-ordered set of room names; every access locks on this
     * map, and rebuildCounts holds the same lock while recounting.
     */
    private static final HashMap namesByCategory = new LinkedHashMap();
    /**
     * Maps a query to its data array after skipped entries are removed, so putResponse can merge a
     * category's other group queries without refetching them.
     */
    private static final Map queryResults = new HashMap();
    /**
     * Maps a category route to the supplementary title from a response's "supp" field; clearAll
     * and removeCategory leave it untouched.
     */
    private static final Map suppTitles = new HashMap();
    /**
     * Concurrent so getCachedCount can read without locking while rebuildCounts refills it.
     */
    private static final Map gameCounts = new ConcurrentHashMap();
    /**
     * Once non-empty, buildSections returns a copy of it instead of rebuilding, so flushSections
     * puts the same contents back until clearAll empties it.
     */
    private static final Map sectionCache = new LinkedHashMap();
    private static boolean pendingUpdate = false;
    /**
     * Kept as a single instance so scheduleRefresh can cancel an already posted run with
     * removeCallbacks before posting again.
     */
    private static final Runnable refreshTask = () -> refreshCasinoVisibility();
    private static final EventListener loginListener = new EventListener() {
        @Override // com.elmedor.EventListener
        public void onEventLogin(String userName) {
            MfGameCache.scheduleRefresh();
        }

        @Override // com.elmedor.EventListener
        public void onEventLogout() {
            MfGameCache.scheduleRefresh();
        }
    };

    /**
     * Scans a copy of the name index and keeps room names of games that are not play-for-fun,
     * match gameType and have a non-empty room name. A variantType of 0 matches any variant:
     * getGameNames(5, 0) returns every such room of type 5. Order follows HashMap iteration and is
     * unspecified.
     */
    public static LinkedHashSet<String> getGameNames(long gameType, long variantType) {
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
        for (Map.Entry entry : (Set<Map.Entry>) copyGamesMap().entrySet()) {
            CasinoGameInfo value = (CasinoGameInfo) entry.getValue();
            if (!value.isPlayForFun() && (variantType == 0 || value.getVariantType() == variantType) && value.getGameType() == gameType && StringUtils.isNonEmptyString(value.getRoomName())) {
                linkedHashSet.add(value.getRoomName());
            }
        }
        return linkedHashSet;
    }

    /**
     * Resolves each name case-insensitively, drops names with no indexed game and keeps input
     * order.
     */
    public static ArrayList getGamesByNames(Collection collection) {
        ArrayList arrayList = new ArrayList();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            CasinoGameInfo gameByName = getGameByName((String) it.next());
            if (gameByName != null) {
                arrayList.add(gameByName);
            }
        }
        return arrayList;
    }

    /**
     * Exact, case-sensitive match against stored room names; an unknown category gives false.
     */
    public static boolean containsName(String category, String name) {
        boolean contains;
        synchronized (namesByCategory) {
            Collection names = (Collection) namesByCategory.get(category);
            contains = names != null && names.contains(name);
        }
        return contains;
    }

    public static boolean isPendingUpdate() {
        return pendingUpdate;
    }

    /**
     * A null game is not visible, and game type 999 is hidden. Adult-tagged games are hidden while
     * logged out under the legal-age flag. Classification 4 depends on live-game visibility.
     * Blocked regions hide types from the lobby's type list.
     */
    public static boolean isVisibleGame(CasinoGameInfo casinoGameInfo) {
        boolean visible = casinoGameInfo != null;
        if (visible) {
            visible = casinoGameInfo.getGameType() != 999;
            // Adult-tag filtering applies only while no user is logged in and the legal-age flag
            // is on.
            if (!MfRAMService.getInstance().isLoggedIn() && FeatureFlag.LEGAL_AGE_REQUIREMENT.on()) {
                GameTag parseTagText = GameTag.parseTag(MfLobbyService.getInstance().getAdultTag());
                if (parseTagText != null && casinoGameInfo.getOwner().hasTag(parseTagText.getTagName())) {
                    String tagValue = parseTagText.getTagValue();
                    // A tag with no value hides the game under any license; a valued tag hides it
                    // only where it equals the current license code ignoring case, so value "xx"
                    // hides it for code "XX".
                    if (tagValue == null || tagValue.equalsIgnoreCase(LicenseProfile.getCurrent().getCode())) {
                        visible = false;
                    }
                }
            }
        }
        if (visible) {
            // Games of classification 4 stay visible only while the RAM service reports live
            // casino games as visible.
            visible = MfRAMService.getInstance().isCasinoLiveGamesVisible() || casinoGameInfo.getClassification() != 4;
        }
        // Returns early unless the game is still visible, the Canada flag is on and the region is
        // blocked; only then is the type list checked.
        if (!visible || !FeatureFlag.CANADA_FIX.on() || !MfFeatureGate.isRegionBlocked()) {
            return visible;
        }
        // Game types listed by the lobby are hidden in blocked regions
        JsonArray gTypeArray = MfLobbyService.getInstance().getGTypeArray();
        if (gTypeArray != null) {
            for (int i = 0; i < gTypeArray.size(); i++) {
                if (gTypeArray.get(i).getAsLong() == casinoGameInfo.getGameType()) {
                    return false;
                }
            }
        }
        return visible;
    }

    private static String getClearingMessage() {
        return "Mf - Clearing games cache. One should not be seeing this message very often.";
    }

    /**
     * Refreshes ProgressService only when the RAM service reports casino as enabled.
     */
    private static Unit updateCasinoLive() {
        if (MfRAMService.getInstance().isWithCasino()) {
            ProgressService.INSTANCE.refresh();
        }
        return null;
    }

    /**
     * Runs through refreshTask after the scheduleRefresh delay, and only when casino is enabled.
     */
    private static void refreshCasinoVisibility() {
        if (MfRAMService.getInstance().isWithCasino()) {
            MfGamesService.INSTANCE.refresh(true);
        }
    }

    private static void notifyFreeSpins() {
        MfRAMService.getInstance().notifyFreeSpinsUpdated();
    }

    /**
     * Despite its name, matches when any provider string, normalized for search, contains the
     * already normalized term.
     */
    private static boolean matchesTag(String term, CasinoGameInfo casinoGameInfo) {
        for (String provider : (List<String>) casinoGameInfo.getProviders()) {
            if (StringUtils.normalizeForSearch(provider).contains(term)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires the whole term to equal the category's localized title after normalization; a term
     * that is only part of the title does not match.
     */
    private static boolean matchesCategory(String term, BonusCategory bonusCategory) {
        return term.equals(StringUtils.normalizeForSearch(MfLobbyService.getInstance().getL10nString(bonusCategory.getRoute())));
    }

    /**
     * Plain case-sensitive substring test on the provider title, which is not normalized here; an
     * empty term matches every game.
     */
    private static boolean containsTerm(String term, CasinoGameInfo casinoGameInfo) {
        return casinoGameInfo.getProviderTitle().contains(term);
    }

    /**
     * Matches when any of the owner's tag names, lower-cased with Locale.ROOT, contains the term.
     */
    private static boolean matchesKeyword(String term, CasinoGameInfo casinoGameInfo) {
        for (String tagName : (Set<String>) casinoGameInfo.getOwner().getTagNames()) {
            if (tagName.toLowerCase(Locale.ROOT).contains(term)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Snapshots sections into sectionCache, then recomputes gameCounts for every category present
     * in namesByCategory.
     */
    public static void refresh() {
        flushSections();
        rebuildCounts();
    }

    /**
     * A response carrying "games" is reshaped into {"data": games, "supp": title or ""}; any other
     * response is returned as is and must already hold "data".
     */
    private static JsonObject normalizeResponse(JsonObject jsonObject) {
        if (!jsonObject.has("games")) {
            return jsonObject;
        }
        JsonArray arrayByPath = MfJson.getArrayByPath(jsonObject, "games");
        String stringByPath = MfJson.getStringByPath(jsonObject, "title");
        JsonObject normalized = new JsonObject();
        normalized.add("data", arrayByPath);
        normalized.addProperty("supp", StringUtils.nullToEmpty(stringByPath));
        return normalized;
    }

    /**
     * Replaces each name with the room name stored on its game, dropping unknown names, so "SLOTX"
     * comes back as the indexed casing such as "SlotX".
     */
    static ArrayList<String> toGameNames(List<String> list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CasinoGameInfo gameByName = getGameByName((String) it.next());
            if (gameByName != null) {
                arrayList.add(gameByName.getRoomName());
            }
        }
        return arrayList;
    }

    /**
     * Progress refresh runs right away on the main thread, but the game refresh is debounced.
     * Removing refreshTask before reposting makes a burst of events, such as logout then login,
     * produce one refresh. It runs 2000 ms after the last event under a session-limited license
     * and 300 ms after it otherwise.
     */
    public static void scheduleRefresh() {
        MainThreadRunner.run(() -> updateCasinoLive());
        App.sHandler.removeCallbacks(refreshTask);
        App.sHandler.postDelayed(refreshTask, LicenseProfile.getCurrent().hasSessionLimit() ? 2000 : 300);
    }

    /**
     * Builds results keyed by priority category in up to five passes, all through addToCategory.
     * Each category's set is a LinkedHashSet, so a game keeps the position of the earliest pass
     * that added it and later passes only append. The first pass takes categories whose localized
     * title equals the query and keeps their games whose provider title contains it.
     */
    public static Map<BonusCategory, Set<CasinoGameInfo>> search(String query) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        MfLobbyService mfLobbyService = MfLobbyService.getInstance();
        List priorityCasinoItems = mfLobbyService.getPriorityCasinoItems();
        Set<Map.Entry<BonusCategory, Set<String>>> entrySet = buildCategoryMap(priorityCasinoItems).entrySet();
        List stickyCasinoItems = mfLobbyService.getStickyCasinoItems();
        String normalizeForSearch = StringUtils.normalizeForSearch(query);
        for (Map.Entry<BonusCategory, Set<String>> entry : entrySet) {
            BonusCategory category = entry.getKey();
            if (matchesCategory(normalizeForSearch, category)) {
                for (String name : entry.getValue()) {
                    CasinoGameInfo game = getGameByName(name);
                    if (game != null && containsTerm(normalizeForSearch, game)) {
                        addToCategory(linkedHashMap, category, game, priorityCasinoItems, stickyCasinoItems);
                    }
                }
            }
        }
        // Second pass: every game of a title-matched category, after the provider-title matches
        // placed above.
        for (Map.Entry<BonusCategory, Set<String>> entry : entrySet) {
            BonusCategory category = entry.getKey();
            if (matchesCategory(normalizeForSearch, category)) {
                for (String name : entry.getValue()) {
                    CasinoGameInfo game = getGameByName(name);
                    if (game != null) {
                        addToCategory(linkedHashMap, category, game, priorityCasinoItems, stickyCasinoItems);
                    }
                }
            }
        }
        // Third pass: provider-title matches in any category.
        for (Map.Entry<BonusCategory, Set<String>> entry : entrySet) {
            BonusCategory category = entry.getKey();
            for (String name : entry.getValue()) {
                CasinoGameInfo game = getGameByName(name);
                if (game != null && containsTerm(normalizeForSearch, game)) {
                    addToCategory(linkedHashMap, category, game, priorityCasinoItems, stickyCasinoItems);
                }
            }
        }
        // Fourth pass, skipped for an empty normalized query: games whose tag names or providers
        // contain the term.
        if (!normalizeForSearch.isEmpty()) {
            for (Map.Entry<BonusCategory, Set<String>> entry : entrySet) {
                BonusCategory category = entry.getKey();
                for (String name : entry.getValue()) {
                    CasinoGameInfo game = getGameByName(name);
                    if (game != null && (matchesKeyword(normalizeForSearch, game) || matchesTag(normalizeForSearch, game))) {
                        addToCategory(linkedHashMap, category, game, priorityCasinoItems, stickyCasinoItems);
                    }
                }
            }
        }
        // When no pass found anything, every game of every priority category is returned.
        if (linkedHashMap.isEmpty()) {
            for (Map.Entry<BonusCategory, Set<String>> entry : entrySet) {
                BonusCategory category = entry.getKey();
                for (String name : entry.getValue()) {
                    CasinoGameInfo game = getGameByName(name);
                    if (game != null) {
                        addToCategory(linkedHashMap, category, game, priorityCasinoItems, stickyCasinoItems);
                    }
                }
            }
        }
        return linkedHashMap;
    }

    /**
     * Holding the namesByCategory lock for the whole rebuild keeps counts consistent with one
     * state of the map; computeCount takes the same lock again, which Java allows. Clearing first
     * drops counts of categories that no longer have names.
     */
    private static void rebuildCounts() {
        synchronized (namesByCategory) {
            Set set = new HashSet(namesByCategory.keySet());
            gameCounts.clear();
            Iterator it = set.iterator();
            while (it.hasNext()) {
                String category = (String) it.next();
                gameCounts.put(category, Integer.valueOf(computeCount(category)));
            }
        }
    }

    /**
     * skipCount removes leading entries from the data array: skipCount 2 on five items caches
     * three, and more skips than items leaves it empty.
     */
    public static void putResponse(String query, JsonObject jsonObject, int skipCount) {
        JsonObject normalizeResponse = normalizeResponse(jsonObject);
        JsonArray arrayByPath = MfJson.getArrayByPath(normalizeResponse, "data");
        for (int i = 0; i < skipCount; i++) {
            if (arrayByPath.size() > 0) {
                arrayByPath.remove(0);
            }
        }
        // Cached before merging so this query can later be found as a group of another query's
        // category.
        queryResults.put(query, arrayByPath);
        List casinoGameList = MfLobbyService.getInstance().getCasinoGameCategories();
        List parseGames = parseGames(arrayByPath);
        registerGameIds(parseGames);
        indexByLowerName(parseGames);
        for (BonusCategory bonusCategory : (List<BonusCategory>) casinoGameList) {
            String categoryId = bonusCategory.getRoute();
            Set querySet = (Set) gamesByCategory.get(categoryId);
            if (querySet == null) {
                querySet = new LinkedHashSet();
                gamesByCategory.put(categoryId, querySet);
            }
            // accepts receives the query together with the queries already merged into this
            // category.
            if (bonusCategory.accepts(query, querySet)) {
                String stringByPath = MfJson.getStringByPath(normalizeResponse, "supp");
                // The supp title is stored only when the query contains the route without its
                // "casino_" prefix, so route "casino_slots" needs "slots" in the query.
                if (stringByPath != null && StringUtils.isNonEmptyString(stringByPath) && query.contains(categoryId.replace("casino_", ""))) {
                    suppTitles.put(categoryId, stringByPath);
                }
                addNamesToCategory(parseGames, bonusCategory);
                querySet.add(query);
                // Recent-games responses also replace the contents used for "my_games".
                if (categoryId.equals("player_recent_games")) {
                    MyGamesStore.updateMyGames(parseGames);
                }
                // Add the category's other cached queries, stopping at the first one not loaded yet
                Iterator it = bonusCategory.getGroups(query).iterator();
                while (it.hasNext()) {
                    String groupQuery = (String) it.next();
                    JsonArray jsonArray = (JsonArray) queryResults.get(groupQuery);
                    // A group missing from queryResults ends the loop, so groups listed after it
                    // are skipped even when cached.
                    if (jsonArray == null) {
                        break;
                    }
                    addNamesToCategory(parseGames(jsonArray), bonusCategory);
                    querySet.add(groupQuery);
                }
            }
        }
        // Each category then gets its live name set through collect while the lock is held.
        for (BonusCategory category : (List<BonusCategory>) casinoGameList) {
            String categoryId = category.getRoute();
            synchronized (namesByCategory) {
                LinkedHashSet names = (LinkedHashSet) namesByCategory.get(categoryId);
                category.collect(names);
            }
        }
    }

    /**
     * Builds outside the lock, then merges the result into sectionCache under it.
     */
    private static void flushSections() {
        Map buildSections = buildSections();
        synchronized (sectionCache) {
            sectionCache.putAll(buildSections);
        }
    }

    /**
     * Games whose isFlag1 is set and that have a room name are registered with
     * JackpotUpdateManager under their last key.
     */
    private static void registerGameIds(List list) {
        JackpotUpdateManager jackpotUpdateManager = JackpotUpdateManager.getInstance();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CasinoGameInfo casinoGameInfo = (CasinoGameInfo) it.next();
            if (casinoGameInfo.isFlag1()) {
                String roomName = casinoGameInfo.getRoomName();
                if (StringUtils.isNonEmptyString(roomName)) {
                    jackpotUpdateManager.addListener(casinoGameInfo.getLastKey(), roomName);
                }
            }
        }
    }

    /**
     * Syncs each game's active flag with whether its room name is in the awards list. With awards
     * ["A"], an inactive A becomes active and an active B becomes inactive; both count as changes.
     * The map copy shares the game objects, so the flips show through every lookup. Only when
     * something flipped is pendingUpdate set and a notification posted.
     */
    public static void updateFreeSpinFlags() {
        List awardsList = MfRAMService.getInstance().getAwardsList();
        boolean changed = false;
        for (CasinoGameInfo casinoGameInfo : (Collection<CasinoGameInfo>) copyGamesMap().values()) {
            if (casinoGameInfo.active && !awardsList.contains(casinoGameInfo.getRoomName())) {
                casinoGameInfo.active = false;
            } else if (!casinoGameInfo.active && awardsList.contains(casinoGameInfo.getRoomName())) {
                casinoGameInfo.active = true;
            } else {
                continue;
            }
            changed = true;
        }
        if (changed) {
            pendingUpdate = true;
            App.sHandler.post(() -> notifyFreeSpins());
        }
    }

    /**
     * Walks the priority list up to the target category. If the game already sits in an earlier
     * category, it is added only when the target is sticky. With priorities [Top, Slots] and the
     * game in Top, adding it to Slots is skipped unless Slots is sticky. A target missing from the
     * list gets the check against every priority category.
     */
    private static void addToCategory(Map map, BonusCategory bonusCategory, CasinoGameInfo casinoGameInfo, List priorityCategories, List stickyCategories) {
        Set set;
        Iterator it = priorityCategories.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            BonusCategory earlierCategory = (BonusCategory) it.next();
            if (earlierCategory.equals(bonusCategory)) {
                break;
            }
            Set earlierGames = (Set) map.get(earlierCategory);
            // A game already listed under an earlier category is only repeated for sticky categories
            if (earlierGames != null && earlierGames.contains(casinoGameInfo)) {
                if (!stickyCategories.contains(bonusCategory)) {
                    return;
                }
                break;
            }
        }
        Set existing = (Set) map.get(bonusCategory);
        if (existing == null) {
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            map.put(bonusCategory, linkedHashSet);
            set = linkedHashSet;
        } else {
            set = existing;
        }
        set.add(casinoGameInfo);
    }

    /**
     * Adds room names of games the category matches, creating the category's set on first use; the
     * lock is taken per insert.
     */
    private static void addNamesToCategory(List list, BonusCategory bonusCategory) {
        String categoryId = bonusCategory.getRoute();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CasinoGameInfo casinoGameInfo = (CasinoGameInfo) it.next();
            String roomName = casinoGameInfo.getRoomName();
            if (StringUtils.isNonEmptyString(roomName) && bonusCategory.matches(casinoGameInfo)) {
                synchronized (namesByCategory) {
                    LinkedHashSet linkedHashSet = (LinkedHashSet) namesByCategory.get(categoryId);
                    if (linkedHashSet == null) {
                        linkedHashSet = new LinkedHashSet();
                        namesByCategory.put(categoryId, linkedHashSet);
                    }
                    linkedHashSet.add(roomName);
                }
            }
        }
    }

    /**
     * A later game overwrites an earlier one under the same lower-cased name, so "Slot" and "SLOT"
     * share one entry.
     */
    private static void indexByLowerName(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CasinoGameInfo casinoGameInfo = (CasinoGameInfo) it.next();
            String roomName = casinoGameInfo.getRoomName();
            if (StringUtils.isNonEmptyString(roomName)) {
                synchronized (gamesByName) {
                    gamesByName.put(roomName.toLowerCase(Locale.US), casinoGameInfo);
                }
            }
        }
    }

    /**
     * Synchronized on the class and also takes each map's own lock; suppTitles, gameCounts and
     * pendingUpdate are left as they are.
     */
    public static synchronized void clearAll() {
        MfLogger.INSTANCE.debugMessage(MfGameCache.class, () -> getClearingMessage());
        queryResults.clear();
        gamesByCategory.clear();
        synchronized (gamesByName) {
            gamesByName.clear();
        }
        synchronized (namesByCategory) {
            namesByCategory.clear();
        }
        synchronized (sectionCache) {
            sectionCache.clear();
        }
    }

    /**
     * Removes the cached query under the key "query." + category; suppTitles, gameCounts and
     * sectionCache keep their entries.
     */
    public static void removeCategory(String category) {
        queryResults.remove("query." + category);
        gamesByCategory.remove(category);
        synchronized (namesByCategory) {
            namesByCategory.remove(category);
        }
    }

    /**
     * Returns 0 until rebuildCounts has recorded the category.
     */
    public static int getCachedCount(String category) {
        Object count = gameCounts.get(category);
        return count != null ? ((Integer) count).intValue() : 0;
    }

    /**
     * Returns a copy, empty for an unknown category, so callers can iterate without the lock.
     */
    public static ArrayList getNames(String category) {
        ArrayList arrayList;
        synchronized (namesByCategory) {
            if (namesByCategory.isEmpty() || namesByCategory.get(category) == null) {
                arrayList = new ArrayList();
            } else {
                arrayList = new ArrayList((Collection) namesByCategory.get(category));
            }
        }
        return arrayList;
    }

    /**
     * Shallow copy made under the lock, letting callers scan without holding it while other
     * threads index games; the game objects themselves are shared.
     */
    private static HashMap copyGamesMap() {
        synchronized (gamesByName) {
            return new HashMap(gamesByName);
        }
    }

    /**
     * "my_games" is capped at the lobby's maximum: 12 games with a maximum of 10 returns the first
     * 10, as a view of the new list.
     */
    public static List getGamesList(String category) {
        List arrayList = new ArrayList(getGameSet(category));
        if ("my_games".equals(category)) {
            int myGamesMax = MfLobbyService.getInstance().getMyGamesMax();
            if (myGamesMax < arrayList.size()) {
                return arrayList.subList(0, myGamesMax);
            }
        }
        return arrayList;
    }

    /**
     * Counted live on each call; unlike computeCount it gives "free_spin_bonuses" no special case.
     */
    public static int getGameCount(String category) {
        if ("my_games".equals(category)) {
            return MyGamesStore.getMyGames().size();
        }
        Set nameSet = getNameSet(category);
        if (nameSet != null) {
            return nameSet.size();
        }
        return 0;
    }

    /**
     * Source of gameCounts: "my_games" counts the store, "free_spin_bonuses" counts the awards
     * list, and any other category counts its names.
     */
    public static int computeCount(String category) {
        if ("my_games".equals(category)) {
            return MyGamesStore.getMyGames().size();
        }
        if ("free_spin_bonuses".equals(category)) {
            return MfRAMService.getInstance().getAwardsList().size();
        }
        synchronized (namesByCategory) {
            Set set = (Set) namesByCategory.get(category);
            if (set == null) {
                return 0;
            }
            return set.size();
        }
    }

    /**
     * Accepts "type-variant" or "type_variant", so "12_3" means type 12, variant 3. A wrong token
     * count, or a part that is negative or unparsable (parsed as -1), gives null. The first match
     * in HashMap order is returned.
     */
    public static String findNameByIds(String ids) {
        HashMap copyGamesMap = copyGamesMap();
        String[] tokenize = StringUtils.tokenize(ids.replace("_", "-"), "-");
        if (tokenize.length != 2) {
            return null;
        }
        long gameType = NumberParser.parseLong(tokenize[0], -1L);
        long variantType = NumberParser.parseLong(tokenize[1], -1L);
        if (gameType < 0 || variantType < 0) {
            return null;
        }
        for (CasinoGameInfo casinoGameInfo : (Collection<CasinoGameInfo>) copyGamesMap.values()) {
            if (casinoGameInfo.getGameType() == gameType && casinoGameInfo.getVariantType() == variantType) {
                return casinoGameInfo.getRoomName();
            }
        }
        return null;
    }

    /**
     * Strips every character other than letters, digits and underscore from both slug and owner
     * name, then compares ignoring case: "Big-Win!" matches "big win". A null owner name never
     * matches.
     */
    public static String findNameBySlug(String slug) {
        HashMap copyGamesMap = copyGamesMap();
        String replaceAll = slug.replaceAll("[^\\w_]", "");
        for (CasinoGameInfo casinoGameInfo : (Collection<CasinoGameInfo>) copyGamesMap.values()) {
            String name = casinoGameInfo.getOwner().getName();
            if (replaceAll.equalsIgnoreCase(name != null ? name.replaceAll("[^\\w_]", "") : null)) {
                return casinoGameInfo.getRoomName();
            }
        }
        return null;
    }

    /**
     * Lower-cases with Locale.US to match the keys written by indexByLowerName; name must not be
     * null.
     */
    public static CasinoGameInfo getGameByName(String name) {
        synchronized (gamesByName) {
            return (CasinoGameInfo) gamesByName.get(name.toLowerCase(Locale.US));
        }
    }

    /**
     * Returns the first name that resolves to a game, or null when none does.
     */
    public static CasinoGameInfo getGameByIds(long gameType, long variantType) {
        Iterator it = getGameNames(gameType, variantType).iterator();
        CasinoGameInfo casinoGameInfo = null;
        while (it.hasNext()) {
            casinoGameInfo = getGameByName((String) it.next());
            if (casinoGameInfo != null) {
                break;
            }
        }
        return casinoGameInfo;
    }

    /**
     * Skips elements that are not objects; a tile may expand into several games. Filtering by
     * isVisibleGame here means login state and flags at response time decide what gets cached.
     */
    private static List parseGames(JsonArray jsonArray) {
        LinkedList linkedList = new LinkedList();
        for (JsonElement element : jsonArray) {
            if (element.isJsonObject()) {
                JsonObject object = MfJson.getAsObject(element);
                for (CasinoGameInfo game : (List<CasinoGameInfo>) new LobbyTile(object).getEntries()) {
                    if (isVisibleGame(game)) {
                        linkedList.add(game);
                    }
                }
            }
        }
        return linkedList;
    }

    /**
     * Null when no response stored a supp title for the category.
     */
    public static String getSuppTitle(String category) {
        return (String) suppTitles.get(category);
    }

    /**
     * Copy made under the lock, or null for an unknown category.
     */
    private static LinkedHashSet getNameSet(String category) {
        LinkedHashSet linkedHashSet;
        synchronized (namesByCategory) {
            Set set = (Set) namesByCategory.get(category);
            linkedHashSet = set != null ? new LinkedHashSet(set) : null;
        }
        return linkedHashSet;
    }

    /**
     * Keys keep the list order of categories, each mapped to a fresh name set from
     * getCategoryNames.
     */
    private static Map buildCategoryMap(List list) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            BonusCategory bonusCategory = (BonusCategory) it.next();
            linkedHashMap.put(bonusCategory, getCategoryNames(bonusCategory.getRoute()));
        }
        return linkedHashMap;
    }

    /**
     * Always returns a new set, empty for unknown categories. "free_spin_bonuses" comes from games
     * whose active flag is set, "my_games" from the store, and any other category from its
     * namesByCategory set.
     */
    private static LinkedHashSet getCategoryNames(String category) {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        category.hashCode();
        if (!category.equals("free_spin_bonuses")) {
            if (!category.equals("my_games")) {
                Set nameSet = getNameSet(category);
                if (nameSet != null && !nameSet.isEmpty()) {
                    linkedHashSet.addAll(nameSet);
                }
            } else {
                linkedHashSet.addAll(MyGamesStore.getMyGames());
            }
        } else {
            for (CasinoGameInfo casinoGameInfo : (Collection<CasinoGameInfo>) copyGamesMap().values()) {
                if (casinoGameInfo.active) {
                    linkedHashSet.add(casinoGameInfo.getRoomName());
                }
            }
        }
        return linkedHashSet;
    }

    /**
     * Without a cached snapshot, builds names for the lobby categories and lets TagRangeBuilder
     * adjust them. Range entries are merged in, replacing any same category. Every category gets
     * an entry, even if no names resolve.
     */
    public static Map buildSections() {
        synchronized (sectionCache) {
            if (!sectionCache.isEmpty()) {
                return new LinkedHashMap(sectionCache);
            }
        }
        LinkedHashMap sections = new LinkedHashMap();
        List<BonusCategory> casinoGameList = MfLobbyService.getInstance().getCasinoGameCategories();
        Map buildCategoryMap = buildCategoryMap(casinoGameList);
        new TagRangeBuilder().prioritizeMatches(buildCategoryMap);
        buildCategoryMap.putAll(new TagRangeBuilder().buildRangeMap(casinoGameList, buildCategoryMap));
        for (Map.Entry entry : (Set<Map.Entry>) buildCategoryMap.entrySet()) {
            BonusCategory bonusCategory = (BonusCategory) entry.getKey();
            Set set = (Set) entry.getValue();
            LinkedHashSet linkedHashSet = new LinkedHashSet(32, 0.75F);
            sections.put(bonusCategory, linkedHashSet);
            Iterator it = set.iterator();
            while (it.hasNext()) {
                CasinoGameInfo gameByName = getGameByName((String) it.next());
                if (gameByName != null) {
                    linkedHashSet.add(gameByName);
                }
            }
        }
        return sections;
    }

    /**
     * Resolves names to games in category order, skipping null names and names with no indexed
     * game.
     */
    public static LinkedHashSet<CasinoGameInfo> getGameSet(String category) {
        Set<String> categoryNames = getCategoryNames(category);
        LinkedHashSet linkedHashSet = new LinkedHashSet(categoryNames.size());
        for (String name : categoryNames) {
            if (name != null) {
                CasinoGameInfo gameByName = getGameByName(name);
                if (gameByName != null) {
                    linkedHashSet.add(gameByName);
                }
            }
        }
        return linkedHashSet;
    }
}
