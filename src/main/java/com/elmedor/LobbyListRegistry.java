/*
 * Keeps an ordered registry of lobby list entries keyed by list id. Entry templates come from a
 * tile map that TileMapBuilder builds on the first resolveEntry call. On a call to updateFromLobby
 * while the registry is empty, fixed keys are seeded first. Then, for each lobby list with a
 * non-empty id, a copy of its template is stored under that id, prefixed with "pff-" in play-money
 * mode, and its display name and game flag are refreshed. findByPokerKey reads the same map after
 * dropping a "poker-" prefix from the table name.
 */
package com.elmedor;

import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mppoker.Lobby;
import com.elmedor.mppoker.PKRTileListType;
import com.elmedor.mppoker.VectorLobbyListInfo;

import java.util.LinkedHashMap;

/**
 * Singleton that maps list keys (e.g. "homegames_all") to their tile data and
 * the display name and game flag reported by the lobby.
 */
public final class LobbyListRegistry {

    /**
     * Created eagerly when the class loads; the private constructor stops any other instance from
     * being made.
     */
    public static final LobbyListRegistry INSTANCE = new LobbyListRegistry();

    private LobbyListRegistry() {
    }

    // ---------------------------------------------------------------------------
    // Public types
    // ---------------------------------------------------------------------------

    public static class ListEntry {
        /**
         * Key the entry was built for, taken from the tile JSON or, for a placeholder, from the
         * requested id.
         */
        private final String key;
        private final String imageUrl;
        private final boolean isStatic;
        private final String video;
        private final String videoPoster;
        private final String movie;
        private final String moviePoster;
        private final String group;

        /** Set at runtime from lobby list info. */
        private String displayName;
        /**
         * Starts false and changes only through setHasGames, which updateFromLobby calls from
         * lobby info.
         */
        private boolean hasGames;

        public ListEntry(String key, String imageUrl, boolean isStatic,
                         String video, String videoPoster,
                         String movie, String moviePoster,
                         String group) {
            this.key = key;
            this.imageUrl = imageUrl;
            this.isStatic = isStatic;
            this.video = video;
            this.videoPoster = videoPoster;
            this.movie = movie;
            this.moviePoster = moviePoster;
            this.group = group;
        }

        public String getKey() {
            return key;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean isStatic() {
            return isStatic;
        }

        public String getVideo() {
            return video;
        }

        public String getGroup() {
            return group;
        }

        public boolean getHasGames() {
            return hasGames;
        }

        public void setDisplayName(String name) {
            displayName = name;
        }


        public void setHasGames(boolean val) {
            hasGames = val;
        }
    }

    /**
     * Kotlin's lazy with no mode argument is synchronized, so TileMapBuilder runs at most once and
     * every caller then gets the same map.
     */
    private final static kotlin.Lazy tileMap = kotlin.LazyKt.lazy(TileMapBuilder.INSTANCE);


    /**
     * Insertion order is kept, so the seeded fixed lists come before the dynamic lists in the
     * order the lobby sent them.
     */
    private static LinkedHashMap listsByKey = new LinkedHashMap();

    /**
     * Returns the live map itself, so callers see later updates and can change it.
     */
    public static synchronized LinkedHashMap getRegistry() {
        return listsByKey;
    }


    public static ListEntry findByPokerKey(PokerTableInfo pti) {
        // substringAfter takes the text after the first "poker-", so "poker-homegames_all" looks
        // up "homegames_all"; a name without "poker-" is used whole.
        return (ListEntry) listsByKey.get(kotlin.text.StringsKt.substringAfter(pti.getFullName(), "poker-", pti.getFullName()));
    }


    public final ListEntry resolveEntry(String id) {
        // lookup the enabled list entries
        LinkedHashMap tiles = (LinkedHashMap) tileMap.getValue();

        // Ids present in the tile map return the shared template itself, not a copy.
        ListEntry tile = (ListEntry) tiles.get(id);
        if (tile != null) {
            return tile;
        }
        // return placeholder poster image
        tile = (ListEntry) tiles.get(PokerTypeNames.getTileListName(PKRTileListType.PKRL_CashAll));
        return tile != null ?
                new ListEntry(id, tile.getImageUrl(), false, null, null, null, null, null) :
                null;

    }


    public final void updateFromLobby(VectorLobbyListInfo lists) {

        // static lists?
        if (listsByKey.isEmpty()) {
            // Seeding runs only while the registry is empty, so on later calls these fixed keys
            // are never re-resolved. Because resolveEntry falls back to a placeholder, each key is
            // stored whenever the cash-all tile exists, even if it has no tile of its own.
            var rpList = resolveEntry("recentlyplayed_all");
            var cpList = resolveEntry("currentlyplaying_all");
            var hgList = resolveEntry("homegames_all");
            var hgCashList = resolveEntry("homegames_cash");
            var hgMttList = resolveEntry("homegames_mtt");
            var agList = resolveEntry("allgamesfortickets");
            var pepList = resolveEntry("pppentries");
            if (rpList != null)
                listsByKey.put("recentlyplayed_all", rpList);
            if (cpList != null)
                listsByKey.put("currentlyplaying_all", cpList);
            if (hgList != null)
                listsByKey.put("homegames_all", hgList);
            if (hgCashList != null)
                listsByKey.put("homegames_cash", hgCashList);
            if (hgMttList != null)
                listsByKey.put("homegames_mtt", hgMttList);
            if (agList != null)
                listsByKey.put("allgamesfortickets", agList);
            if (pepList != null)
                listsByKey.put("pppentries", pepList);
        }

        // get dynamic lists
        for (Lobby.LobbyListInfo lli : lists) {
            // Lists with an empty id are skipped, so they never get an entry.
            if (lli.getListId().length() > 0) {
                // Example: in play-money mode list id "homegames_all" is stored as
                // "pff-homegames_all", apart from the unprefixed seeded entry, while its template
                // is still resolved from the raw id.
                String key = MfRAMService.getInstance().isPlayMoneyMode()
                        ? "pff-" + lli.getListId()
                        : lli.getListId();
                if (!listsByKey.containsKey(key)) {
                    ListEntry entry = LobbyListRegistry.INSTANCE.resolveEntry(lli.getListId());

                    if (entry != null)
                        listsByKey.put(key, new ListEntry(entry.key, entry.imageUrl, entry.isStatic,
                                entry.video, entry.videoPoster, entry.movie, entry.moviePoster, entry.group));
                }
                // Runs for new and existing keys alike, so each update overwrites the display name
                // and game flag; if no entry could be resolved, the list is ignored.
                ListEntry entry = (ListEntry) listsByKey.get(key);
                if (entry != null) {
                    entry.setDisplayName(lli.getDisplayName());
                    entry.setHasGames(lli.getHasGames());
                }
            }
        }
    }
}
