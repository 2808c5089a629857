/*
 * Turns an incoming deep link URI into a DeepLinkAction and runs it. handleDeepLink passes a
 * logging action to ViewUtils2.passThrough and normalizes the lowercased scheme. It then either
 * defers an external link behind a client switch or tries the static host table first and the
 * dynamic regex list second, executing the first action found and returning its result.
 * PendingLinkListener calls handleDeepLink again for a deferred URI, so one link can pass through
 * it twice.
 */
package com.elmedor;

import kotlin.jvm.internal.StringCompanionObject;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.elmedor.casinog.models.DeepLink;
import com.elmedor.appupdate.MfBuildConfig;
import com.elmedor.appupdate.MfLobbyService;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MfUniClientService;
import com.elmedor.mf.deeplinks.MfDeepLinking;
import com.elmedor.mpbba.api.utils.UrlUtils;

import java.util.Arrays;
import java.util.Locale;

import kotlin.text.Regex;

public final class DeepLinkRouter {
    public static final DeepLinkRouter INSTANCE = new DeepLinkRouter();

    private DeepLinkRouter() {
    }

    public final DeepLinkAction matchLobbyLink(Uri uri) {
        // Tries the dynamic entries in the order the lobby service lists them. The URI is set on
        // each entry before matching, and Kotlin's Regex.matches needs the whole URI string to
        // match, so a pattern that fits only a substring is skipped.
        for (JsonElement jsonElement : MfLobbyService.getInstance().getDynamicDeeplinks()) {
            DeepLink deepLink = new Gson().fromJson(jsonElement, DeepLink.class);
            deepLink.setDeeplinkUri(uri);
            if (new Regex(deepLink.getRegex()).matches(uri.toString())) {
                return new DeepLinkActionFactory(deepLink).createAction();
            }
        }
        return null;
    }

    public final DeepLinkAction matchHostLink(Uri uri) {
        DeepLinkAction lobbyAction = null;
        String host = kotlin.text.StringsKt.contains(uri.toString(), "://", false) ? kotlin.text.StringsKt.split(uri.toString(), new String[]{"://"}, false, 0).get(1) : uri.getHost();
        if (host == null) {
            host = "";
        }
        // A non-null game id from extractGameId replaces the whole key; otherwise the raw text is
        // looked up.
        String alias = GameDeepLinkAction.Companion.extractGameId(host);
        String key = host;
        if (alias != null) {
            key = alias;
        }
        JsonElement jsonElement = MfLobbyService.getInstance().getStaticDeeplinks().get(key);
        if (jsonElement != null) {
            DeepLink deepLink = new Gson().fromJson(jsonElement, DeepLink.class);
            deepLink.setDeeplinkUri(uri);
            lobbyAction = new DeepLinkActionFactory(deepLink).createAction();
        }
        return lobbyAction;
    }

    public final boolean handleDeepLink(Uri uri) {
        String schemeLowerCase;
        ViewUtils2.passThrough$default(null, new LogAction(uri), 1, null);
        String scheme = uri.getScheme();
        if (scheme != null) {
            schemeLowerCase = scheme.toLowerCase(Locale.ROOT);
        } else {
            schemeLowerCase = null;
        }
        DeepLinkUtils deepLinkUtils = DeepLinkUtils.INSTANCE;
        String schemeKey = deepLinkUtils.normalizeDeepLink(schemeLowerCase);
        // External links always return false here; only a logged-out user with a non-null key
        // starts a switch, whose listener replays this URI later.
        if (deepLinkUtils.isExternalLink(schemeKey)) {
            if (!MfRAMService.getInstance().isLoggedIn() && schemeKey != null) {
                MfUniClientService.beginSwitch(MfDeepLinking.removePackageName(schemeKey), new PendingLinkListener(uri), null, true);
            }
            return false;
        }
        // The c2l check ignores case; a match rewrites the URI to the build's own scheme before
        // the host and regex lookups.
        if (kotlin.text.StringsKt.equals("c2l", schemeKey, true)) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            uri = UrlUtils.safeParseUri("MfDeepLinking - 1", kotlin.text.StringsKt.replace(uri.toString(), "c2l://", String.format("%s://", Arrays.copyOf(new Object[]{MfBuildConfig.Companion.getSCHEME()}, 1)), false));
        }
        DeepLinkAction lobbyActionMatchHostLink = matchHostLink(uri);
        if (lobbyActionMatchHostLink != null) {
            return lobbyActionMatchHostLink.execute();
        }
        DeepLinkAction lobbyActionMatchLobbyLink = matchLobbyLink(uri);
        if (lobbyActionMatchLobbyLink != null) {
            return lobbyActionMatchLobbyLink.execute();
        }
        return false;
    }
}
