/*
 * Contract that turns a LobbyRequest into an Apollo HTTP request.
 */
package com.elmedor;

import com.apollographql.apollo.api.http.HttpRequest;

public interface ItemCreator {
    HttpRequest create(LobbyRequest request);
}
