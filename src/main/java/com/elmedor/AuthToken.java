/*
 * Immutable holder for a token string, set at construction and only read back.
 */
package com.elmedor;

public final class AuthToken {
    private final String token;

    public AuthToken(String token) {
        this.token = token;
    }

    public final String getToken() {
        return this.token;
    }
}
