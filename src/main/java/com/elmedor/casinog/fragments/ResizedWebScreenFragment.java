/*
 * Popup web screen sized to a fraction of the real screen. It talks to its page through an
 * MfWebBridge that is bound to the web view in onViewCreated and unbound in onDestroyView. The
 * page messages leave, resize, category_game_ids, resolve_url and show_screen are handled here,
 * and any other message falls through to the bridge's default. Replies go back through
 * sendToComponent as lists whose first entry is the message name. Leave outcomes, closing and
 * resuming are reported to DialogEventService under requestCode, except when it is -1. Sizes are
 * worked in dp and turned into pixels with the density captured in onCreate.
 */
package com.elmedor.casinog.fragments;

import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.elmedor.DisplayUtils;
import com.elmedor.MfActionFactory;
import com.elmedor.SoftAssert;
import com.elmedor.NavigatorFacade;
import com.elmedor.casinog.App;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.DialogEventService;
import com.elmedor.appupdate.MfGameCache;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyService;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.appupdate.MfWebBridge;
import com.elmedor.appupdate.ScreenDesc;
import com.elmedor.appupdate.UrlResolverService;
import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.utils.UrlUtils;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.PYRWebTokenType;

import java.util.ArrayList;

public class ResizedWebScreenFragment extends WebScreenFragment {
    /**
     * Pixels per dp, read in onCreate and used by resizeWebView; onCreate checks that it is
     * positive.
     */
    private float density;
    private final MfWebBridge webMethodListener = new MfWebBridge() {
        @Override
        public boolean onPostMethod(@NonNull final String method, @Nullable final String[] args) {

            switch (method) {
                case "leave": {
                    // The leave outcome is reported before any dismissal, and the screen closes
                    // itself only when closeOnBack is set.
                    forwardLeave(ResizedWebScreenFragment.this, args);

                    if (ResizedWebScreenFragment.this.closeOnBack) {
                        ResizedWebScreenFragment.this.dismiss();
                    }
                    break;
                }

                case "resize": {
                    forwardResize(ResizedWebScreenFragment.this, args);
                    break;
                }

                case "category_game_ids": {
                    // The reply is the featured game names with the method name put in front, for
                    // example [category_game_ids, a, b]. Nothing is sent when the list is null.
                    ArrayList<String> ids = MfGameCache.getNames("featured_new_games");
                    if (SoftAssert.checkAllNotNull(ids)) {
                        ids.add(0, method);
                        sendToComponent(ids);
                    }
                    break;
                }

                case "resolve_url": {
                    // Without a URL argument no resolution is started.
                    if ((args == null) || (args.length <= 0)) {
                        return super.onPostMethod(method, args);
                    }

                    final String url = args[0];
                    // Logged-in users get the URL resolved with a web token, everyone else with
                    // none. Resolution finishes later, so the base handler's result is returned
                    // now and the page hears back through resolveUrlResult.
                    final PYRWebTokenType tokenType = Authentication.isLoggedIn() ?
                        PYRWebTokenType.PYRT_RationalWebServices : PYRWebTokenType.PYRT_None;
                    UrlResolverService.getInstance().resolve(url, tokenType,
                        (result, resolvedUrl, error) -> resolveUrlResult(url, result, resolvedUrl, error));
                    return super.onPostMethod(method, args);
                }

                case "show_screen": {
                    // A missing or empty target screen leaves the message to the base handler.
                    if ((args == null) || (args.length <= 0) || !StringUtils.isNonEmptyString(args[0])) {
                        return super.onPostMethod(method, args);
                    }

                    // For the listed migration and store-state screens, the target is shown with
                    // this fragment passed along as the current one. For any other screen, this
                    // fragment is dismissed first and the target is shown from the dismissal
                    // callback without it.
                    switch (ResizedWebScreenFragment.this.getScreenName()) {
                        case "sn.migrate-to-poker":
                        case "sn.prompt-migrate-source-app":
                        case "sn.migrate-playstore":
                        case "unsupported-play-store-state":
                            forwardShowScreen(ResizedWebScreenFragment.this, args[0], true);
                            break;

                        default:
                            // show the next screen once this one has been dismissed
                            NavigatorFacade.dismissFragment(ResizedWebScreenFragment.this,
                                Navigator.AnimationType.SYMMETRIC,
                                (res) -> {
                                    showScreenAfterAction(args, res);
                                });
                    }
                    break;
                }

                default: {
                    return super.onPostMethod(method, args);
                }
            }

            // Cases handled here report the message as consumed. The cases that defer return the
            // base handler's result earlier instead.
            return true;
        }

        private void showScreenAfterAction(String[] args, Navigator.ActionResult res) {
            forwardShowScreen(ResizedWebScreenFragment.this, args[0], false);
        }

        // Nothing is sent unless the result is valid. A valid result is sent as [resolve_url,
        // original url, resolved url], and the last entry is left out when resolvedUrl is null.
        private void resolveUrlResult(String url, Object result, Object resolvedUrl, com.elmedor.mpsrv.Error error) {
            if (UrlResolverService.isValidResolvedUrl(error, resolvedUrl)) {
                final ArrayList<String> resolveUrlResponseData = new ArrayList<>();
                resolveUrlResponseData.add("resolve_url");
                resolveUrlResponseData.add(url);
                if (resolvedUrl != null) {
                    resolveUrlResponseData.add(resolvedUrl.toString());
                }

                sendToComponent(resolveUrlResponseData);
            }

        }
    };

    /**
     * These static forwarders let the anonymous bridge reach the fragment's private methods.
     */
    static void forwardLeave(ResizedWebScreenFragment fragment, String[] args) {
        fragment.reportLeaveEvent(args);
    }

    static void forwardResize(ResizedWebScreenFragment fragment, String[] args) {
        fragment.resizeFromMessage(args);
    }

    static void forwardShowScreen(ResizedWebScreenFragment fragment, String screen_name, boolean dismiss_current) {
        fragment.showScreen(screen_name, dismiss_current);
    }

    private void onResizeRequested(int width_dp, int height_dp) {
        resizeWebView(width_dp, height_dp);
    }

    private void clearBackground() {
        if (webView != null) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Sends no event when there is no request code. With a non-empty first argument, only the
     * value accepted sends EVENT_LEAVE_ACCEPTED and any other value sends nothing. A null or empty
     * argument list, as passed by shouldClose, or an empty first argument sends
     * EVENT_LEAVE_CANCELED.
     */
    private void reportLeaveEvent(final String[] args) {
        if (requestCode == -1) {
            return;
        }

        if ((args != null) && (args.length > 0) && StringUtils.isNonEmptyString(args[0])) {
            if (args[0].equals("accepted")) {
                DialogEventService.notifyDialogEvent(requestCode, "EVENT_LEAVE_ACCEPTED");
            }
        } else {
            DialogEventService.notifyDialogEvent(requestCode, "EVENT_LEAVE_CANCELED");
        }
    }

    private void resizeFromMessage(final String[] args) {
        // The resize goes ahead only when requireCondition passes for at least two arguments; any
        // arguments past the second are ignored.
        if ((args != null) && SoftAssert.requireCondition(args.length >= 2)) {
            // The first two args are width and height in dp. A non-integer value makes
            // Integer.parseInt throw, and the size is left as it is.
            try {
                final int width_dp = Integer.parseInt(args[0]);
                final int height_dp = Integer.parseInt(args[1]);

                // Posted to App.sHandler, so the layout change runs from that handler's queue
                // rather than inside the bridge callback.
                App.sHandler.post(() -> onResizeRequested(width_dp, height_dp));
            } catch (NumberFormatException e) {
                // not a resize this screen can apply
            }
        }
    }

    private void showScreen(final String screen_name, final boolean dismiss_current) {
        // The name is passed through validateScreenName before lookup. An unknown screen gives no
        // descriptor, and then nothing is shown.
        final String correctedName = MfScreenNames.validateScreenName(screen_name);
        final ScreenDesc sd = MfScreenNames.getInstance().getScreenDesc(correctedName);
        if (sd != null) {
            final JsonObject action = new JsonObject();
            // Action for MfActionFactory, where d carries the target screen id and detail the
            // current screen name. This fragment is passed with it only when dismiss_current is
            // set, and null otherwise.
            action.addProperty("d", sd.getScreenId());
            action.addProperty("uuid", "action-sn-show");
            action.addProperty("detail", getScreenName());
            MfActionFactory.getInstance().handleAction(dismiss_current ? this : null, action);
        }
    }

    /**
     * Height in dp as a fraction of the real screen height. For example, a phone 800 dp tall gives
     * (int)(0.77 * 800) = 616 dp, with the cast truncating.
     */
    protected int computeHeight() {
        final boolean is_phone = (DisplayUtils.isPhone());
        Point fs = DisplayUtils.getRealScreenSizeDp();
        return (int)(heightFraction(is_phone) * fs.y);
    }

    /**
     * Width works the same way. For example, a phone 500 dp wide gives (int)(0.8 * 500) = 400 dp.
     */
    protected int computeWidth() {
        final boolean is_phone = (DisplayUtils.isPhone());
        Point fs = DisplayUtils.getRealScreenSizeDp();
        return (int)(widthFraction(is_phone) * fs.x);
    }

    @NonNull
    public static ResizedWebScreenFragment newInstance(@NonNull final String screen_id) {
        // Both values come from the lobby's popup configuration for screen_id. A missing uri
        // becomes an empty string, and a missing sn falls back to sn.gai.dontsend before
        // validation.
        final JsonObject popup_config = MfLobbyService.getInstance().getWebPopupConfig(screen_id);
        final String uri = MfJson.asStringOr(popup_config.get("uri"), "");
        final String sn = MfScreenNames.validateScreenName(
            MfJson.asStringOr(popup_config.get("sn"), "sn.gai.dontsend"));

        return (ResizedWebScreenFragment) putDefaultArguments(new ResizedWebScreenFragment(), uri, null, sn);
    }

    /**
     * Phones get 77% of the height and 80% of the width, other devices 70% of each; subclasses can
     * override these.
     */
    protected float heightFraction(final boolean is_phone) {
        return (is_phone) ? 0.77f : 0.7f;
    }

    protected float widthFraction(final boolean is_phone) {
        return (is_phone) ? 0.8f : 0.7f;
    }

    protected void resizeWebView(final int width_dp, final int height_dp) {
        if (webContainer != null) {
            ViewGroup.LayoutParams lp = webContainer.getLayoutParams();
            // Converts dp to pixels and floors the result, so 616 dp at density 2.75 gives 1694
            // px. A layout pass is requested after both sizes are set, and the background is
            // cleared on a later handler turn.
            lp.width = (int)Math.floor(width_dp * density);
            lp.height = (int)Math.floor(height_dp * density);
            webContainer.requestLayout();

            App.sHandler.post(this::clearBackground);
        }
    }

    @Override
    protected Uri.Builder buildUrlBuilder(final String url)
    {
        Uri.Builder ubb = UrlUtils.safeParseUri("ResizedWebScreenFragment", url).buildUpon();
        // The page URL is built with the initial dp width and height from computeWidth and
        // computeHeight.
        addNGWebAppArguments(ubb, computeWidth(), computeHeight());

        return ubb;
    }

    /**
     * Marked final and returning null, so subclasses cannot add a navigation bar delegate or a
     * title.
     */
    @Override
    @Nullable
    public final NavigationBarDelegate getNavigationBarDelegate() {
        return null;
    }

    @Nullable
    @Override
    public final String getTitleText() {
        return null;
    }

    @Nullable
    @Override
    public String getStyleName() {
        // Tablets always use the wide dialog style without a navigation bar, while other devices
        // keep the inherited style.
        if (DisplayUtils.isTablet()) {
            return "@wide-screen-dialog-no-navigation-bar";
        }

        return super.getStyleName();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        density = metrics.density;
        SoftAssert.requireCondition(0.0f < density);
    }

    @Override
    public void onDestroyView() {
        // The bridge lets go of the web view before the page is stopped and blanked, and the base
        // teardown runs last while webView is still set.
        webMethodListener.bindWebView(null);
        webView.stopLoading();
        webView.loadUrl("about:blank");
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requestCode != -1) {
            DialogEventService.notifyDialogEvent(requestCode, "EVENT_DIALOG_RESUMED");
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The container gets the computed default size before the bridge is bound, so any later
        // resize message from the page replaces that default.
        resizeWebView(computeWidth(), computeHeight());
        webMethodListener.bindWebView(webView);
    }

    @Override
    public boolean shouldClose() {
        // Closing through shouldClose counts as a cancelled leave, because it uses the
        // null-argument path of reportLeaveEvent.
        reportLeaveEvent(null);
        return super.shouldClose();
    }

    @Override
    protected boolean showsCloseButton() {
        return true;
    }
}
