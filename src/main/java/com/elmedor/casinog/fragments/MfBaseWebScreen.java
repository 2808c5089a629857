/*
 * Provides the base fragment for screens that show a shared WebView held by a
 * BaseWebViewContainer. onStart connects and loads a container. onStop stores the container with
 * the navigator, so a recreated fragment reuses it instead of building a new one. onDestroy
 * disconnects it and recycles it only when the screen is really going away. Pause and resume are
 * forwarded to the container. Page size requests from onSetSize become minimum screen fractions
 * that the navigator reads back.
 */
package com.elmedor.casinog.fragments;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.R;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.components.BaseWebScreenInterface;
import com.elmedor.mpbba.api.utils.MessageBoxUtils;
import com.elmedor.mpbba.impl.activities.BaseActivityImpl;
import com.elmedor.mpbba.impl.components.BaseWebViewContainer;
import com.elmedor.mpbba.impl.components.WebComponentVisualInterface;
import com.elmedor.mpbba.impl.utils.DisplayUtils;
import com.elmedor.NavigatorFacade;

public abstract class MfBaseWebScreen extends BaseFragment implements BaseWebScreenInterface, WebComponentVisualInterface {

    protected BaseWebViewContainer webViewContainer;
    protected ViewGroup webViewParent;
    protected View loadingView;

    /**
     * These are fractions of the screen, from 0 to 1. They stay 0 until the page requests a size.
     */
    private float minHeightPercent = 0f;
    private float minWidthPercent = 0f;

    protected float getHeightAdjustment() {
        return 0f;
    }

    protected void connectAndLoadWebView() {
        // The container saved in onStop comes first, and a new one from the subclass is built only
        // when nothing was saved.
        if (webViewContainer == null) {
            webViewContainer = (BaseWebViewContainer) NavigatorFacade.getFragmentData2(this);
        }
        if (webViewContainer == null) {
            webViewContainer = getWebViewContainer();
        }
        webViewContainer.connectScreen(this);
        webViewContainer.loadUrl();
    }

    @Override
    public void attach(@NonNull WebView wv) {
        // While there is no view (before onCreateView or after onDestroyView), the WebView is not
        // added anywhere.
        if (webViewParent != null) {
            webViewParent.addView(wv);
        }
    }

    @Override
    public void close() {
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null);
    }

    @NonNull
    @Override
    public abstract String gaiScreenName();



    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public float getRequestedMinimumHeightPercent() {
        return minHeightPercent;
    }

    @Override
    public float getRequestedMinimumWidthPercent() {
        return minWidthPercent;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_base_web_screen, container, false);
        loadingView = v.findViewById(R.id.loading_view);
        webViewParent = v.findViewById(R.id.web_view_parent);
        return v;
    }

    @Override
    public void onDestroy() {
        if (webViewContainer != null) {
            webViewContainer.disconnectWebView(this);
            // When the fragment is only being recreated, the container is not recycled, because
            // onStop has already handed it to the navigator for reuse.
            if (isRemoving() || getActivity() == null || getActivity().isFinishing()) {
                webViewContainer.recycleContainer();
            }
            webViewContainer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These are cleared after the view is gone so that late attach or loading callbacks become
        // no-ops.
        loadingView = null;
        webViewParent = null;
    }

    @Override
    public void onError(@NonNull com.elmedor.mpsrv.Error error) {
        MessageBoxUtils.showErrorMessage(error, false, this);
    }

    @Override
    public void onLogout() {
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webViewContainer != null) {
            webViewContainer.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webViewContainer != null) {
            webViewContainer.onResume();
        }
    }

    @Override
    public void onSetSize(final SetSizeData data) {
        // A request of 0 by 0 changes nothing and does not refresh the navigation elements.
        if (data.requestedHeight > 0 || data.requestedWidth > 0) {
            final Point screenSize = DisplayUtils.getScreenSize(getContext());
            if (screenSize.y > 0 && screenSize.x > 0) {
                int hudHeight = 0;
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity instanceof BaseActivityImpl) {
                    BaseActivityImpl activity = (BaseActivityImpl)fragmentActivity;
                    View toolbarView = activity.getToolbarView();
                    if (toolbarView != null) {
                        hudHeight = toolbarView.getMeasuredHeight();
                    }
                }
                // The toolbar height is added to the page height, so the screen fraction covers
                // both. For example, a converted height of 1400 plus a toolbar of 100 on a 2000 px
                // tall screen gives 0.75 plus getHeightAdjustment. The result is capped at 1.
                int heightInPx = (int)DisplayUtils.webPointsToDp(getContext(), data.requestedHeight) + hudHeight;
                int widthInPx = (int)DisplayUtils.webPointsToDp(getContext(), data.requestedWidth);
                minHeightPercent = Math.min(1f, ((float)heightInPx) / screenSize.y + getHeightAdjustment());
                minWidthPercent = Math.min(1f, ((float)widthInPx) / screenSize.x);
            }
            // The navigator is refreshed even when the screen size is unknown, in which case the
            // old percentages are kept.
            NavigatorFacade.updateNavigationElements2(this, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        connectAndLoadWebView();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webViewContainer != null) {
            NavigatorFacade.setFragmentData2(this, webViewContainer);
        }
    }

    public void setBgColor(int bkColor) {
        View view = getView();
        if (view != null) {
            view.setBackgroundColor(bkColor);
        }
    }

    @Override
    public void showLoadingViewVisible(boolean isVisible) {
        if (loadingView != null) {
            loadingView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Nullable
    @Override
    public Context getVisualInterfaceContext() {
        return getActivity();
    }

    @Override
    public boolean shouldClose() {
        // Without a container there is nothing to ask, so the screen may close.
        return webViewContainer == null || webViewContainer.shouldClose();
    }
}
