/*
 * Binds the lobby title row. When the holding fragment is a BaseNavigationBarFragment, it copies
 * that fragment's title text into the title view. If the current license profile shows server
 * time, or shows a session timer with its feature flag on, it also sets a login/logout listener
 * that refreshes the timer and refreshes it once straight away.
 */
package com.elmedor;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elmedor.casinog.fragments.BaseNavigationBarFragment;
import com.elmedor.casinog.models.LobbyItem;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.FeatureFlag;

public final class LobbyTitleViewHolder extends BaseLobbyViewHolder {

    private final Fragment fragment;
    private TextView titleView;
    private EventListener listener;

    public LobbyTitleViewHolder(final View itemView, String brandId, Fragment fragment) {
        super(itemView,brandId);
        this.fragment = fragment;
        titleView = itemView.findViewById(R.id.lobbyTitle);
    }

    @Override
    public void bind(LobbyItem lobbyItem) {
        // Any other fragment type leaves the row untouched, and the passed lobbyItem is never
        // read.
        if (this.fragment instanceof BaseNavigationBarFragment) {
            BaseNavigationBarFragment frag = (BaseNavigationBarFragment) fragment;
            String title = frag != null ?
                    frag.getTitleText() :
                    null;
            // An empty or null title leaves whatever text the view already shows.
            if (StringUtils.isNonEmptyString(title) && titleView!=null){
                titleView.setText(title);
            }

            // Server time alone is enough; the session timer also needs the SESSION_TIMER feature
            // flag to be on.
            if (LicenseProfile.Companion.getCurrent().isServerTimeVisible()
                    || (LicenseProfile.Companion.getCurrent().isSessionTimerVisible()
                    && FeatureFlag.SESSION_TIMER.on())) {
                listener = new EventListener() {
                    @Override
                    public void onEventLogin(String s) {
                        refreshSessionTimer();
                    }

                    @Override
                    public void onEventLogout() {
                        refreshSessionTimer();
                    }
                };
                refreshSessionTimer();
            }
        }
    }

}
