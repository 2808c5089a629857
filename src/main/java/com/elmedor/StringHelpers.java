/*
 * Public static entry points that each delegate to a private helper. They compute a route's type
 * code, cut the text after the first colon, and copy a list of strings into a Gson JsonArray.
 */
package com.elmedor;

import com.google.gson.JsonArray;
import com.elmedor.appupdate.MfGameCache;

import java.util.Iterator;
import java.util.List;

public abstract class StringHelpers {
    public static final int typeCodeOf(String route) {
        return resolveTypeCode(route);
    }

    public static final String substringAfterColon(String text) {
        return afterColon(text);
    }

    public static final JsonArray toJsonArray(List list) {
        return buildJsonArray(list);
    }

    private static final int resolveTypeCode(String route) {
        if (PokerRoute.isPokerRoute(route)) {
            // Drops the first six characters, trims the rest and looks it up in the lobby
            // registry. The result is 1 only when an entry exists and has games, otherwise 0.
            LobbyListRegistry.ListEntry listEntry = (LobbyListRegistry.ListEntry) LobbyListRegistry.getRegistry().get(kotlin.text.StringsKt.trim(route.substring(6)).toString());
            return (listEntry == null || !listEntry.getHasGames()) ? 0 : 1;
        }
        // Routes that are not poker routes get their code from MfGameCache.computeCount.
        return MfGameCache.computeCount(route);
    }

    private static final String afterColon(String text) {
        // Without a colon, indexOf gives -1, so substring(0) returns the whole text. For example,
        // "a:b:c" gives "b:c".
        return text.substring(kotlin.text.StringsKt.indexOf(text, ":", 0, false) + 1);
    }

    private static final JsonArray buildJsonArray(List<String> list) {
        JsonArray jsonArray = new JsonArray();
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            // Each element is added as a JSON string, in list order.
            jsonArray.add(it.next());
        }
        return jsonArray;
    }
}
