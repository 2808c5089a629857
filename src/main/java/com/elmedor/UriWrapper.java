/*
 * Settings2 subclass that holds one Android Uri, set at construction and read through getUri.
 */
package com.elmedor;

import android.net.Uri;

public final class UriWrapper extends StreamHolder.Settings2 {
    private final Uri uri;

    public UriWrapper(final Uri uri) {
        this.uri = uri;
    }

    public final Uri getUri() {
        return this.uri;
    }
}
