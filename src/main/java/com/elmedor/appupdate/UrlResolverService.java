/*
 * Resolves named service tags to URLs through UrlResolver and hands each result to per-request
 * callbacks and to MfUrlResolverServiceDelegate observers. resolveTag either answers at once from
 * the cached UGC endpoint or starts a request, queuing the callback and tag under its request id.
 * The listener's results look up that id, validate the URL, store it per tag or fall back to a
 * stored or hard-coded URL, then drain the queue. pendingRequests and requestTags are filled and
 * emptied together.
 */
package com.elmedor.appupdate;

import com.elmedor.MfLogger;
import android.net.Uri;

import com.elmedor.SoftAssert;
import com.elmedor.RequestCallback;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.mpsrv.PYREnvironment;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.UrlResolver;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class UrlResolverService extends Observable2 {
    private static final UrlResolverService INSTANCE = new UrlResolverService();
    /**
     * Created lazily on the first resolveTag call.
     */
    private UrlResolver.Listener resolverListener;
    /**
     * Callbacks waiting per request id; several can share one id.
     */
    private final Map<Long, ArrayDeque<RequestCallback>> pendingRequests = new HashMap<>();
    /**
     * Tag per request id, used for the per-tag storage key and the fallback.
     */
    private final Map<Long, String> requestTags = new HashMap<>();

    private UrlResolverService() {
    }

    private UrlResolver.Listener createListener() {
        return new UrlResolver.Listener() {
            private String resolvedMessage() {
                return "Mf - appReady @ onUrlResolved...";
            }

            private String resolvedErrorMessage() {
                return "Mf - appReady @ onUrlResolvedError...";
            }

            @Override
            public void onUrlResolved(long requestId, String url) {
                MfLogger.INSTANCE.debugMessage(this, () -> resolvedMessage());
                String resolvedUrl = url.replace("https://http://", "https://");
                ArrayDeque<RequestCallback> deque = pendingRequests.get(requestId);
                if (deque != null) {
                    // Swaps an invalid URL for the stored or fallback one before callbacks run; it
                    // reads requestTags, so it must come before the removals.
                    resolvedUrl = resolveStoredUrl(requestId, resolvedUrl);
                    pendingRequests.remove(Long.valueOf(requestId));
                    requestTags.remove(Long.valueOf(requestId));
                    for (RequestCallback callback : deque) {
                        callback.callback(null, resolvedUrl, null);
                    }
                    deque.clear();
                }
                String finalUrl = resolvedUrl;
                // Observers are notified for every resolution, even one with no queued callbacks,
                // and receive the substituted URL.
                UrlResolverService.this.notify(new Observable2.Notification2() {
                    @Override
                    public void deliver(Object delegate) {
                        dispatch((MfUrlResolverServiceDelegate) delegate);
                    }

                    public void dispatch(MfUrlResolverServiceDelegate delegate) {
                        delegate.onUrlResolved(finalUrl);
                    }
                });
            }

            @Override
            public void onUrlResolvedError(com.elmedor.mpsrv.Error error) {
                MfLogger.INSTANCE.failMessage(this, () -> resolvedErrorMessage());
                ArrayDeque<RequestCallback> deque = pendingRequests.get(error.getRequestId());
                if (deque != null) {
                    // An empty string forces the stored or fallback URL. Callbacks receive that
                    // URL with a null error, while observers get the error itself.
                    String storedUrl = resolveStoredUrl(error.getRequestId(), "");
                    pendingRequests.remove(Long.valueOf(error.getRequestId()));
                    requestTags.remove(Long.valueOf(error.getRequestId()));
                    for (RequestCallback callback : deque) {
                        callback.callback(null, storedUrl, null);
                    }
                    deque.clear();
                }
                UrlResolverService.this.notify(new Observable2.Notification2() {
                    @Override
                    public void deliver(Object delegate) {
                        dispatch((MfUrlResolverServiceDelegate) delegate);
                    }

                    public void dispatch(MfUrlResolverServiceDelegate delegate) {
                        delegate.onUrlResolutionFailed(error);
                    }
                });
            }
        };
    }

    public static UrlResolverService getInstance() {
        return INSTANCE;
    }

    /**
     * Valid only with no error and a non-empty string that names no 404 page and starts with
     * "http" (which covers https) or "wss".
     */
    public static boolean isValidResolvedUrl(com.elmedor.mpsrv.Error error, Object result) {
        String url;
        if (StringUtils.isNonEmptyString(result)) {
            url = (String) result;
        } else {
            url = null;
        }
        Object validUrl;
        if (error != null || url == null || url.contains("404.html") || url.contains("404error.html") || !isAbsoluteUrl(url)) {
            validUrl = null;
        } else {
            validUrl = result;
        }
        return validUrl != null;
    }

    private static boolean isAbsoluteUrl(String url) {
        return url.startsWith("http") || url.startsWith("wss");
    }

    private static String fallbackMessage(String endpoint) {
        return "ACMS - Fallback triggered for ACMS endpoint @ " + endpoint;
    }

    private static String converterMissingMessage(String tag) {
        return "Mf - resolver tag poor man converter not available for '" + tag + "'";
    }

    private static String resolveUrlMessage() {
        return "Mf - appReady @ resolveUrl -> createListener...";
    }

    private static String resolveTagMessage(String tag, PYRWebTokenType webTokenType) {
        return "Mf - appReady @ resolveTag:" + tag + ", webTokenType:" + webTokenType;
    }

    private static String cachedUgcMessage(String endpoint) {
        return "Mf - Using cached UGC endpoint @ " + endpoint;
    }

    private static String resolveRequestMessage(String tag, long requestId) {
        return "Mf - appReady @ resolveTag:" + tag + ", requestId:" + requestId;
    }

    /**
     * Only "mc_casino_container" with useUgc can be answered synchronously from the cached UGC
     * endpoint; other calls issue a UrlResolver request whose callbacks run later from the
     * listener.
     */
    private void resolveTag(String tag, PYRWebTokenType webTokenType, boolean useUgc, RequestCallback resultCallback, String userId, String webToken) {
        if (this.resolverListener == null) {
            MfLogger.INSTANCE.infoLogMessage(this, () -> resolveUrlMessage());
            this.resolverListener = createListener();
        }
        MfLogger logger = MfLogger.INSTANCE;
        logger.infoLogMessage(this, () -> resolveTagMessage(tag, webTokenType));
        Uri uri;
        if (useUgc && tag.equals("mc_casino_container")) {
            uri = MfRAMService.getInstance().getEndpoint_ugc();
        } else {
            uri = null;
        }
        String cachedUrl;
        if (uri != null) {
            cachedUrl = uri.toString();
        } else {
            cachedUrl = null;
        }
        if (StringUtils.isNonEmptyString(cachedUrl)) {
            String endpoint = cachedUrl;
            logger.infoLogMessage(this, () -> cachedUgcMessage(endpoint));
            resultCallback.callback(null, cachedUrl, null);
        } else {
            long requestId;
            // Uses user id plus token when both are given, the plain form when the token type is
            // PYRT_None, and otherwise a token of the given type.
            if (userId != null && webToken != null) {
                requestId = UrlResolver.resolveUrl(tag, userId, webToken);
            } else if (PYRWebTokenType.PYRT_None == webTokenType) {
                requestId = UrlResolver.resolveUrl(tag);
            } else {
                requestId = UrlResolver.resolveUrlWithToken(tag, webTokenType);
            }
            // The callback is queued only when SoftAssert.checkAllNotNull accepts it.
            if (SoftAssert.checkAllNotNull(resultCallback)) {
                long loggedRequestId = requestId;
                logger.infoLogMessage(this, () -> resolveRequestMessage(tag, loggedRequestId));
                // A repeated request id appends to the existing queue, so each callback for it
                // fires; the tag stored last is kept.
                ArrayDeque<RequestCallback> deque = this.pendingRequests.get(requestId);
                if (deque == null) {
                    deque = new ArrayDeque<>(1);
                }
                deque.addLast(resultCallback);
                this.pendingRequests.put(requestId, deque);
                this.requestTags.put(requestId, tag);
            }
        }
    }

    // Caches the last valid URL per tag and falls back to it when resolution fails
    private String resolveStoredUrl(long requestId, String url) {
        // An unknown request id maps to the empty tag. A valid URL overwrites the stored one. An
        // invalid URL is replaced by the stored one, or, when that is empty, by getFallbackUrl,
        // which may itself be empty.
        String tag = StringUtils.nullToEmpty(this.requestTags.get(requestId));
        String key = "91CFFE0C-054C-4541-BAFD-5213AA3993C9_" + tag;
        if (!isValidResolvedUrl(null, url)) {
            url = MfPreferences.getInstance().getString(key);
            if (!StringUtils.isNonEmptyString(url)) {
                url = getFallbackUrl(tag);
            }
        } else {
            MfPreferences.getInstance().setString(key, url);
        }
        return url;
    }

    public String getFallbackUrl(String tag) {
        // mc_casino_container and unknown tags give an empty string, and unknown tags also log a
        // warning. starscrm uses the production host under PYRE_PR and an environment-named host
        // otherwise. cmt and dacms_2 come from MfLobbyService.
        PYREnvironment environment = MfRAMService.getInstance().getSettings().getEnvironment();
        String url = "";
        switch (tag) {
            case "mc_casino_container":
                break;
            case "ngc_starscrm":
                if (environment == PYREnvironment.PYRE_PR) {
                    url = "https://crm.casino.example/crmservice/content/";
                } else {
                    url = String.format("https://crm.%s.casino.example/crmservice/content/", MfBuildConfig.defaultEnvironmentStr());
                }
                break;
            case "ngc_cmt":
                url = MfLobbyService.getInstance().getNgcCmt();
                break;
            case "ngc_dacms_2": {
                url = MfLobbyService.getInstance().getAcmsEndpoint();
                String acmsEndpoint = url;
                MfLogger.INSTANCE.warnMessage(this, () -> fallbackMessage(acmsEndpoint));
                break;
            }
            default:
                MfLogger.INSTANCE.warnMessage(this, () -> converterMissingMessage(tag));
                break;
        }
        return url;
    }

    /**
     * resolve and resolveWithUgc pass no user id or token, while resolveWithParams never uses the
     * UGC cache.
     */
    public void resolve(String tag, PYRWebTokenType webTokenType, RequestCallback resultCallback) {
        resolveWithUgc(tag, webTokenType, false, resultCallback);
    }

    public void resolveWithParams(String tag, PYRWebTokenType webTokenType, RequestCallback resultCallback, String userId, String webToken) {
        resolveTag(tag, webTokenType, false, resultCallback, userId, webToken);
    }

    public void resolveWithUgc(String tag, PYRWebTokenType webTokenType, boolean useUgc, RequestCallback resultCallback) {
        resolveTag(tag, webTokenType, useUgc, resultCallback, null, null);
    }
}
