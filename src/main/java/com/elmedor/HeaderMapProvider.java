/*
 * Supplies request headers for a lobby request by passing it to the shared HeaderFactory.
 */
package com.elmedor;

import java.util.Map;

public final class HeaderMapProvider implements HeaderProvider {
    @Override
    public Map createHeaders(LobbyRequest lobbyRequest) {
        return HeaderFactory.INSTANCE.buildHeaders(lobbyRequest);
    }
}
