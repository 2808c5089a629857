/*
 * Helpers that WebView code calls to log page loads, render-process loss and SSL errors, and to
 * switch to software rendering on older Chrome. URLs pass through safeToLogUrl before they are
 * logged, so only scheme and host appear, plus the path in internal builds. Page-start and SSL
 * reports are skipped when the Engine is not started or the URL cannot be reduced. Errors go to
 * the SrvApplicationImpl singleton's onReportError or onHttpError, so that singleton must exist
 * first. The old-Chrome answer is worked out once from the user agent and cached in a static
 * field.
 */
package com.elmedor.mpsrv.impl;

import android.annotation.TargetApi;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.Engine;
import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.api.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewUtils {
    public static final int DEFAULT_NEW_CHROME_VERSION = 76;
    /**
     * Threshold major version: checkOldChrome treats lower versions as old. Changing it through
     * setNewChromeVersion after the first check has no effect, because the result is cached.
     */
    public static int newChromeVersion = 76;
    /**
     * Three states: null means not yet checked. It is set to FALSE before parsing, so any failure
     * leaves the answer false, and the answer is never recomputed.
     */
    private static Boolean hasOldChrome = null;
    private static final Map<Integer, String> SSL_ERROR_STRINGS = new HashMap<Integer, String>() {
        {
            put(0, "not yet valid");
            put(1, "expired");
            put(2, "id mismatch");
            put(3, "untrusted");
            put(4, "invalid date");
            put(5, "unknown");
        }
    };
    /**
     * The reluctant prefix with find takes the first Chrome/ token; for a user agent containing
     * Chrome/74.0.3729, group 1 is 74.
     */
    public static final Pattern CHROME_PATTERN = Pattern.compile(".*?Chrome/(\\d+)");

    public static class SSLErrorException extends Exception {
        public static final long serialVersionUID = 0;

        public SSLErrorException(String message) {
            super(message);
        }
    }

    private static boolean checkOldChrome(@NonNull WebView webView) {
        if (hasOldChrome == null) {
            hasOldChrome = Boolean.FALSE;
            try {
                String userAgentString = webView.getSettings().getUserAgentString();
                if (!TextUtils.isEmpty(userAgentString)) {
                    Matcher matcher = CHROME_PATTERN.matcher(userAgentString);
                    if (matcher.find()) {
                        String versionString = matcher.group(1);
                        if (!TextUtils.isEmpty(versionString)) {
                            int majorVersion = 0;
                            try {
                                majorVersion = Integer.parseInt(versionString);
                            } catch (Throwable ignored) {
                            }
                            boolean isOld = true;
                            // With newChromeVersion 76, Chrome/74 counts as old, while Chrome/76
                            // or Chrome/90 do not. An unparsable version leaves majorVersion at 0,
                            // which also counts as not old.
                            if (majorVersion <= 0 || majorVersion >= newChromeVersion) {
                                isOld = false;
                            }
                            hasOldChrome = Boolean.valueOf(isOld);
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return hasOldChrome.booleanValue();
    }

    @TargetApi(26)
    public static void logRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        if (Engine.isStarted() && webView != null && renderProcessGoneDetail != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("onRenderProcessGone() reason: ");
            sb.append(renderProcessGoneDetail.didCrash() ? "render process crashed" : "killed by system");
            sb.append(" when viewing ");
            // safeToLogUrl can return null here, for example for a data URL, and StringBuilder
            // then appends the text null.
            sb.append(safeToLogUrl(webView.getOriginalUrl()));
            Logger.logEvent("WVL", sb.toString());
        }
    }

    public static void reportHttpError(@NonNull int statusCode, @NonNull Uri uri) {
        // Requires SrvApplicationImpl.onCreate to have run, because getInstance is dereferenced
        // directly without a check.
        SrvApplicationImpl.getInstance().onHttpError(statusCode, uri);
    }

    public static void reportPageStarted(@Nullable String url) {
        String safeUrl;
        if (Engine.isStarted() && (safeUrl = safeToLogUrl(url)) != null) {
            Logger.logEvent("WVL", "Started loading " + safeUrl);
        }
    }

    public static void reportSslError(@Nullable SslError sslError) {
        String safeUrl;
        if (sslError != null && Engine.isStarted() && (safeUrl = safeToLogUrl(sslError.getUrl())) != null) {
            // Primary error codes 0 to 5 map to names; any other code is reported as unknown (n),
            // so code 7 gives unknown (7).
            String errorName = SSL_ERROR_STRINGS.get(Integer.valueOf(sslError.getPrimaryError()));
            StringBuilder sb = new StringBuilder();
            sb.append("WVL: SSL ");
            StringBuilder unknownName = new StringBuilder("unknown (");
            unknownName.append(sslError.getPrimaryError());
            unknownName.append(")");
            sb.append(errorName != null ? errorName : unknownName.toString());
            sb.append(" error for ");
            sb.append(safeUrl);
            String message = sb.toString();
            // The receiver gets an SSLErrorException carrying the same message, so SSL failures
            // arrive as their own exception type.
            SrvApplicationImpl.getInstance().onReportError(message, new SSLErrorException(message));
        }
    }

    public static void reportWebViewException(@NonNull Throwable error, @NonNull String message) {
        try {
            // Unlike reportHttpError, any failure here, including a missing singleton, is
            // swallowed.
            SrvApplicationImpl.getInstance().onReportError("reportWebViewException - " + message, error);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Reduces a URL to scheme and host (plus path in internal builds) for logging.
     */
    @Nullable
    public static String safeToLogUrl(@Nullable String url) {
        String path;
        String result = null;
        if (url != null) {
            try {
                // Lowercasing lets http and https in any letter case pass; URLs with schemes such
                // as data, file or about return null.
                if (StringUtils.safeToLowerCase(url).startsWith("http")) {
                    Uri parsed = Uri.parse(url);
                    if (parsed != null) {
                        String scheme = parsed.getScheme();
                        String host = parsed.getHost();
                        if (scheme != null && host != null) {
                            result = scheme + "://" + host;
                            if (Configuration.isInternalBuild() && (path = parsed.getPath()) != null) {
                                result = result + path;
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return result;
    }

    public static void setNewChromeVersion(int version) {
        newChromeVersion = version;
    }

    public static boolean setSoftwareLayerForOldChrome(@Nullable WebView webView) {
        // Returns whether the software layer was applied. A null view or a Chrome that is not old
        // leaves the view untouched.
        if (webView == null || !checkOldChrome(webView)) {
            return false;
        }
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return true;
    }
}
