/*
 * Kotlin Function0 given to GameCategoryFilter's lazy gameTypes. It turns each entry of
 * MfLobbyService's classifications into a key mapped to the set of strings in that entry's JSON
 * array.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import com.google.gson.JsonElement;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyService;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

final class GameTypesLoader extends Lambda implements Function0 {
    public static final GameTypesLoader INSTANCE = new GameTypesLoader();

    GameTypesLoader() {
        super(0);
    }

    @Override
    public final Map invoke() {
        // A LinkedHashMap keeps the service's iteration order. toSet collapses repeated strings
        // within one array.
        Map map = new LinkedHashMap();
        for (Map.Entry entry : MfLobbyService.getInstance().getClassifications().entrySet()) {
            String key = (String) entry.getKey();
            JsonElement value = (JsonElement) entry.getValue();
            map.put(key, CollectionsKt.toSet(MfJson.toStringList(MfJson.asArray(value))));
        }

        return map;
    }
}
