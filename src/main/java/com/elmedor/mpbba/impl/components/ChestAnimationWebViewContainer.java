/*
 * Shows the chest animation page, which needs an asset base URL to be resolved before it can load.
 * The first loadUrl call shows the loading view and starts a resolver request. The resolver's
 * callback stores the URL, or an empty string on error, and calls loadUrl again. That second call
 * loads through the base class with a tag carrying the chest id and the encoded asset base. Page
 * messages can close the screen to open the real-money form or end loading; those starting with
 * game are ignored.
 */
package com.elmedor.mpbba.impl.components;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.UrlResolver;
import com.elmedor.mpsrv.api.StringUtils;

public class ChestAnimationWebViewContainer extends BaseWebViewContainer {

    private static final String CHEST_ANIMATION_TAG = "starsrewards_chest";
    private static final String CHEST_ASSETS = "chest_assets";

    /**
     * May be null or empty, in which case the tag omits the chest parameter.
     */
    private final String chestId;
    /**
     * Null until the resolver answers and an empty string after an error, so loadUrl does not ask
     * again and the tag omits base.
     */
    private String assetUrl;
    private AssetUrlResolver assetUrlResolver;

    protected ChestAnimationWebViewContainer(@Nullable String chestId) {
        this.chestId = chestId;
        assetUrlResolver = new AssetUrlResolver(this);
    }

    public static ChestAnimationWebViewContainer getChestAnimationWebViewContainer(@Nullable String chestId) {
        return new ChestAnimationWebViewContainer(chestId);
    }

    @Override
    protected boolean shouldSetStateToLoadedWhenPageLoadFinished() {
        return false;
    }

    @Override
    protected boolean closeOnBackPressed() {
        return true;
    }

    @Override
    public void destroyContainer() {
        // Releases the resolver once; the null check makes repeated calls harmless.
        if (assetUrlResolver != null) {
            assetUrlResolver.delete();
            assetUrlResolver = null;
        }
    }

    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    @Override
    protected String getWebTag() {
        // Example: chestId "7" and assetUrl "a b" give "starsrewards_chest?chest=7&base=a%20b";
        // with neither value the tag is just starsrewards_chest.
        String assetScheme = TextUtils.isEmpty(assetUrl) ? "" : String.format("base=%s", Uri.encode(assetUrl));

        StringBuilder chestAnimationTag = new StringBuilder();
        chestAnimationTag.append(CHEST_ANIMATION_TAG);

        boolean hasChest = !TextUtils.isEmpty(chestId);
        boolean hasAsset = !TextUtils.isEmpty(assetScheme);

        if (hasAsset || hasChest) {
            chestAnimationTag.append("?");
            if (hasChest) {
                chestAnimationTag.append(String.format("chest=%s", chestId));
                if (hasAsset) {
                    chestAnimationTag.append("&");
                }
            }
            if (hasAsset) {
                chestAnimationTag.append(assetScheme);
            }
        }

        return chestAnimationTag.toString();
    }

    @Override
    public boolean loadInitialURLWithToken() {
        return true;
    }

    @Override
    public void loadUrl() {
        if (assetUrl == null) {
            showLoadingView();
            // The request id is stored so that answers to other requests can be ignored.
            assetUrlResolver.urlResolverRequestId = UrlResolver.resolveUrl(CHEST_ASSETS);
        } else {
            super.loadUrl();
        }
    }

    @Override
    protected void processJavaScriptMessage(@NonNull String message, @NonNull String jsHandler) {
        if (isValidJScriptMsgHandler(jsHandler)) {
            if ("c2l://form/realmoney".equalsIgnoreCase(message)) {
                closeWebScreen();
                notifyPresentationRequest(Notifications.PresentationActions.WEB_RMF, null, false);
                return;
            }

            if ("game/readyForUserInteraction".equalsIgnoreCase(message)) {
                handleLoadingOff();
                return;
            }

            String lowerCaseMsg = StringUtils.safeToLowerCase(message);
            // Any other game message is dropped instead of reaching the base class.
            if (lowerCaseMsg.startsWith("game")) {
                return;
            }
        }
        super.processJavaScriptMessage(message, jsHandler);
    }

    private void onAssetRequest(String assetUrl) {
        this.assetUrl = assetUrl;
        loadUrl();
    }

    static void deliverAssetUrl(ChestAnimationWebViewContainer container, String assetUrl) {
        container.onAssetRequest(assetUrl);
    }

    private static class AssetUrlResolver extends BaseWebViewContainer.UrlResolverListener {

        private AssetUrlResolver(BaseWebViewContainer baseWebViewContainer) {
            super(baseWebViewContainer);
        }

        @Override
        public void onUrlResolved(long tag, @NonNull String url) {
            // Only the answer to this container's own request is accepted, and nothing happens if
            // the container reference is already cleared.
            if (tag == urlResolverRequestId) {
                ChestAnimationWebViewContainer container = (ChestAnimationWebViewContainer) this.container.get();
                if (container != null) {
                    deliverAssetUrl(container, url);
                }
            }
        }

        @Override
        public void onUrlResolvedError(com.elmedor.mpsrv.Error err) {
            if (err.getRequestId() == urlResolverRequestId) {
                ChestAnimationWebViewContainer container = (ChestAnimationWebViewContainer) this.container.get();
                if (container != null) {
                    container.webLog(false, "AssetUrlResolver.onUrlResolvedError()", " Error: " + err.getErrStr());
                    // An empty URL still counts as resolved, so the animation loads without an
                    // asset base.
                    deliverAssetUrl(container, "");
                }
            }
        }
    }
}
