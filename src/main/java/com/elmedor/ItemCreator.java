package com.elmedor;

/**
 * Single-method factory that turns a lobby request into a created item.
 */
public interface ItemCreator {
    CreatedItem create(LobbyRequest request);
}
