/*
 * Hosts a web-based stars rewards widget whose content comes from a container chosen by the
 * subclass's getMode(), and whose height follows values reported by that content. Heights arrive
 * in web points, are converted by DisplayUtils.webPointsToDp, truncated to int and written into
 * the view's layout params. Logout collapses the widget to zero height.
 */
package com.elmedor.mpbba.impl.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.R;
import com.elmedor.mpbba.api.components.WebComponentsEnums;
import com.elmedor.mpbba.impl.utils.DisplayUtils;
import com.elmedor.mpbba.impl.views.BaseWebViewHolderView;

public abstract class WebStarsRewardsWidgetViewImpl extends BaseWebViewHolderView {

    public WebStarsRewardsWidgetViewImpl(@NonNull Context context) {
        this(context, null);
    }

    public WebStarsRewardsWidgetViewImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebStarsRewardsWidgetViewImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The minimum width comes from a dimension resource, so it is already in pixels for the
        // current density, and it still applies while the height is zero.
        setMinimumWidth(context.getResources().getDimensionPixelSize(R.dimen.min_stars_rewards_view_width));
    }

    @NonNull
    @Override
    public BaseWebViewContainer getWebViewContainer() {
        return StarsRewardsWebViewContainer.getStarsRewardsWebViewContainer(getMode());
    }

    @NonNull
    protected abstract WebComponentsEnums.StarsRewardsWidgetMode getMode();

    @Nullable
    @Override
    public Context getVisualInterfaceContext() {
        return getContext();
    }

    @Override
    public void onLogout() {
        super.onLogout();
        setWidgetHeight(0);
    }

    @Override
    public void onUpdateMinHeight(float minHeight) {
        setWidgetHeight(minHeight);
    }

    /**
     * Requires layout params to exist already, from a parent or an earlier setLayoutParams call,
     * because getLayoutParams() returns null until then and the height write would throw.
     */
    private void setWidgetHeight(float height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // The cast truncates, so a converted value of 120.7 becomes a height of 120.
        layoutParams.height = (int) DisplayUtils.webPointsToDp(getContext(), height);
        setLayoutParams(layoutParams);
        requestLayout();
    }
}
