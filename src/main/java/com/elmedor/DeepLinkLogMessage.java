/*
 * Builds the deep-link log text lazily: invoke appends the stored URI's string form to the
 * onDeepLinkReceived() label.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import android.net.Uri;

import kotlin.jvm.functions.Function0;

final class DeepLinkLogMessage extends Lambda<String> implements Function0<String> {
    final Uri uri;

    DeepLinkLogMessage(Uri uri) {
        super(0);
        this.uri = uri;
    }

    @Override
    public final String invoke() {
        return " onDeepLinkReceived() - " + this.uri;
    }
}
