/*
 * Runs a casino bonus mini-game page inside the shared web screen base. initImpl packs the game
 * URL and bonus ids into a tag stored in the arguments. getWebViewContainer later turns that tag
 * into a container that uses rational web services tokens and adds the mini-games module. An
 * overlay controller wraps the base view and stands in for the loading view, fading in and out on
 * loading, error and logout. When native close is enabled, the view is placed in a frame with a
 * close button that closes the screen.
 */
package com.elmedor.casinog.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.casinog.models.MfCasinoBonusGame;
import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.R;
import com.elmedor.FeatureFlags;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.appupdate.MfOverlayController;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.components.starsweb.MiniGamesModule;
import com.elmedor.mpbba.impl.components.BaseWebViewContainer;
import com.elmedor.mpbba.impl.components.StarsWebViewContainer;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.SoftAssert;
import com.elmedor.NavigatorFacade;
import com.elmedor.EventListener;
import com.elmedor.AppFlavorHelper;

public class MfCasinoBonusGameFragment extends MfBaseWebScreen {

    protected MfOverlayController gameHelper;

    @Override
    protected EventListener createRamServiceModelDelegate() {
        // Returning null means this screen registers no service event listener of its own.
        return null;
    }

    @Override
    public String getStyleName() {
        // A separate style is used when there is no navigation bar
        return getNavigationBarDelegate() == null ? "@platform-screen-big-dialog-no-navigation-bar" :
                "@platform-screen-big-dialog";
    }

    public static class MfCasinoBonusGameContainer extends StarsWebViewContainer {

        protected MfCasinoBonusGameContainer(String tag) {
            setWebTag(tag);
        }

        public static MfCasinoBonusGameContainer getCasinoBonusContainer(@NonNull String tag) {
            return new MfCasinoBonusGameContainer(tag);
        }

        @Override
        public PYRWebTokenType getTokenType() {
            return PYRWebTokenType.PYRT_RationalWebServices;
        }

        @Override
        protected boolean isScreenLoadedOnBridgeReady() {
            // Returning false means the screen is not treated as loaded as soon as the bridge is
            // ready.
            return false;
        }

        @Override
        protected void initStarsWebModules() {
            // The base modules are set up first, and the mini-games module is added after them.
            super.initStarsWebModules();
            addStarsWebModule(new MiniGamesModule());
        }
    }

    @NonNull
    @Override
    public String gaiScreenName() {
        return "sn.casino.bonus.game";
    }

    @NonNull
    @Override
    public String getScreenName() {
        return "sn.casino.bonus.game";
    }

    @NonNull
    @Override
    public BaseWebViewContainer getWebViewContainer() {
        return MfCasinoBonusGameContainer.getCasinoBonusContainer(getContainerTag());
    }

    protected String getContainerTag() {
        // This reads the tag that only initImpl writes, so initImpl must run before the container
        // is requested.
        return getArguments().getString("CasinoBonusGameFragment_TAG");
    }

    public MfCasinoBonusGameFragment initImpl(final MfCasinoBonusGame bonusGame) {
        // With an authority and no scheme, the builder's string begins with "//". For example,
        // authority "g" with bonus id 7 gives "//g?bonusId=7&bonusCampaignId=...". The substring
        // below strips those two characters.
        Uri.Builder builder = new Uri.Builder()
                .authority(bonusGame.getGameURL())
                .appendQueryParameter("bonusId", String.valueOf(bonusGame.getBonusId()))
                .appendQueryParameter("bonusCampaignId", String.valueOf(bonusGame.getCampaignId()))
                .appendQueryParameter("hostapptype", "nma3")
                .appendQueryParameter("host", String.valueOf(AppFlavorHelper.getFlavor()));
        if (FeatureFlags.isNativeCloseEnabled()) {
            builder.appendQueryParameter("useNativeClose", "1");
        }

        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        // skip the double slashes in our web address
        args.putString("CasinoBonusGameFragment_TAG", builder.build().toString().substring(2));
        setArguments(args);

        return this;
    }

    @NonNull
    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater,
                             final @Nullable ViewGroup container,
                             final @Nullable Bundle savedInstanceState) {
        // The controller is created before the base view so it can wrap that view right away.
        // Later callbacks check it for null, because it exists only after the view has been
        // created.
        gameHelper = new MfOverlayController(gaiScreenName());
        View parent = super.onCreateView(inflater, container, savedInstanceState);
        parent = gameHelper.onCreateView(parent, inflater, savedInstanceState);

        if (FeatureFlags.isNativeCloseEnabled()) {
            ViewGroup mainView = (ViewGroup) inflater.inflate(R.layout.web_close_button_frame, container, false);
            // Index 0 puts the game view under the frame's own children, so the close holder stays
            // on top.
            mainView.addView(parent, 0);

            View closeHolder = mainView.findViewById(R.id.close_holder);
            if (closeHolder != null) {
                closeHolder.setOnClickListener(this::onCloseClicked);
            }
            return mainView;
        }

        return parent;

    }

    private void onCloseClicked(final View unusedView) {
        close();
    }

    @Override
    public void onDestroyView() {
        if (gameHelper != null) {
            gameHelper.onDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onError(@NonNull final com.elmedor.mpsrv.Error error) {
        // Errors show the overlay instead of the base class's message box. Any pending fade-out is
        // cancelled first so the overlay stays visible.
        if (SoftAssert.checkAllNotNull(gameHelper)) {
            gameHelper.cancelFadeOut();
            gameHelper.fadeOverlay(true);
        }
    }

    @Override
    public void onFragmentFocusChanged(final boolean isTheActiveFragment) {
        super.onFragmentFocusChanged(isTheActiveFragment);

        if (isTheActiveFragment) {
            // The screen is published each time this fragment becomes the active one, not just
            // once.
            gaiPublishScreen();
        }
    }

    @Override
    public void onLogout() {
        if (SoftAssert.checkAllNotNull(gameHelper)) {
            gameHelper.fadeOverlay(false);
        }
        // The fragment is dismissed on logout only when it is shown as dialog content; otherwise
        // only the overlay is faded.
        if (NavigatorFacade.isDialogContent2(this)) {
            NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (gameHelper != null) {
            // The video is updated on every pause, while the fragment is still attached.
            gameHelper.updateVideoVisibility(true);
        }
    }



    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(SoftAssert.checkAllNotNull(gameHelper)) {
            gameHelper.attachDrawerListener(getActivity());
        }
        StyleBinder.applyStyleObject(view,
                MfJson.asObject(StyleManager2.getInstance().getStyle("@web-add-x-button-style")));
    }

    @Override
    public void showLoadingViewVisible(boolean isVisible) {
        // the loading view is only ever hidden here; the overlay reflects the loading state
        if (!isVisible) {
            super.showLoadingViewVisible(false);
        }
        if (SoftAssert.checkAllNotNull(gameHelper)) {
            gameHelper.fadeOverlay(isVisible);
        }
    }
}
