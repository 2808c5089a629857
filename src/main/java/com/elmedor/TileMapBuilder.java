/*
 * Zero-argument function used as the lazy initializer of LobbyListRegistry's tile map. It builds
 * an ordered map of list entries from the lobby service's branded-lobby JSON, and the movie-tiles
 * feature flag decides whether the media fields are kept.
 */
package com.elmedor;

import kotlin.jvm.internal.FunctionReference;
import com.google.gson.JsonObject;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyService;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

// Function0<kotlin.collections.LinkedHashMap < kotlin.String?, com.elmedor.LobbyListRegistry.ListEntry >>
final class TileMapBuilder extends FunctionReference implements Function0 {
    public static final TileMapBuilder INSTANCE = new TileMapBuilder();

    TileMapBuilder() {
        // The 0 passed to FunctionReference is the arity, matching Function0.
        super(0);
    }

    @Override
    public final LinkedHashMap invoke() {
        LinkedHashMap result = new LinkedHashMap();
        JsonObject tiles = MfLobbyService.getInstance().getPokerBrandedLobbies();
        // The flag is read once per build; when it is off, all four video and movie fields are
        // null on every entry.
        boolean enableMovies = FeatureFlag.POKER_MOVIE_TILES.on();

        for (String key : tiles.keySet()) {
            JsonObject obj = tiles.getAsJsonObject(key);
            // Entries are keyed by the inner "key" value, not the outer JSON property name, and
            // objects without one are skipped. If two objects share a key, the later one replaces
            // the earlier but keeps its first position in the order.
            String name = MfJson.asString(obj.get("key"));
            if (name != null) {
                String imageUrl = MfJson.asString(obj.get("img"));
                // A missing "isStatic" counts as false.
                boolean isStatic = MfJson.asBoolean(obj.get("isStatic"), false);
                String video = enableMovies ? MfJson.asString(obj.get("video")) : null;
                String videoPoster =
                        enableMovies ? MfJson.asString(obj.get("video_poster")) : null;
                String movie = enableMovies ? MfJson.asString(obj.get("movie")) : null;
                String moviePoster =
                        enableMovies ? MfJson.asString(obj.get("movie_poster")) : null;
                String group = MfJson.asString(obj.get("group"));
                result.put(name, new LobbyListRegistry.ListEntry(name, imageUrl,
                        isStatic, video, videoPoster, movie, moviePoster, group));
            }
        }
        return result;
    }
}
