/*
 * Describes a game by id, name, category and GameConfig, and as an Action re-declares handle,
 * which takes a JsonStreamWriter and CustomScalarAdapters.
 */
package com.elmedor;

import com.apollographql.apollo.api.CustomScalarAdapters;

/**
 * GameInfo
 *
 * <p>Данные игры: id, name, category, config.
 */
public interface GameInfo extends Action {
    GameConfig getConfig();
    String getCategory();

    interface Marker2 {

    }

    @Override
    void handle(JsonStreamWriter jsonStreamWriter, CustomScalarAdapters context);

    String id();

    String name();
}
