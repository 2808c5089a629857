/*
 * StringCallback that opens each received string as a URI through an ACTION_VIEW activity.
 * startActivity throws ActivityNotFoundException when no app handles the URI.
 */
package com.elmedor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL with a view intent.
 */
public final class UrlOpener implements StringCallback {
    private final Context context;

    public UrlOpener(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
