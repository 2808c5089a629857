package com.elmedor;

public interface RequestFactory {
   /**
    * Creates a response stream for a lobby request with the given options.
    */
   ResponseStream createRequest(LobbyRequest request, RequestOptions options);
}
