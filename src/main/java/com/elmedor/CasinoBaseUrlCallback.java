/*
 * Receives a resolved URL, appends the path given at construction to its path, and opens the
 * combined URL externally. Nothing happens when resolution reports failure or the result is not a
 * valid URL.
 */
package com.elmedor;

import android.net.Uri;
import android.webkit.URLUtil;

import com.elmedor.appupdate.UrlResolverService;
import com.elmedor.mf.deeplinks.MfDeepLinking;
import com.elmedor.mpbba.api.utils.UrlUtils;

public final class CasinoBaseUrlCallback implements RequestCallback {
    final String baseUrl;

    CasinoBaseUrlCallback(String path) {
        this.baseUrl = path;
    }

    @Override
    public void callback(Object request, Object result, com.elmedor.mpsrv.Error gsError) {
        if (UrlResolverService.isValidResolvedUrl(gsError, result)) {
            final String tagName = "CasinoRacesUtils";
            Uri uri = UrlUtils.safeParseUri(tagName, String.valueOf(result));
            Uri.Builder buildUpon = uri.buildUpon();
            // The two paths are joined without a separator, so a stored path needs its own leading
            // slash: /games with /races gives /games/races.
            buildUpon.path(uri.getPath() + this.baseUrl);
            String url = buildUpon.toString();
            if (URLUtil.isValidUrl(url)) {
                MfDeepLinking.openExternalUrl(url);
            }
        }
    }
}
