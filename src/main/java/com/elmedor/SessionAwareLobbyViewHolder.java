/*
 * Extends lobby item binding to keep a session timer current when server time or a session timer
 * is to be shown.
 */
package com.elmedor;

import android.view.View;

import com.elmedor.casinog.models.LobbyItem;
import com.elmedor.appupdate.FeatureFlag;

public final class SessionAwareLobbyViewHolder extends BaseLobbyViewHolder {
	public SessionAwareLobbyViewHolder(View v, String currentItemId) {
		super(v, currentItemId);
	}

	private EventListener sessionListener;
	@Override
	public void bind(LobbyItem lobbyItem) {
		super.bind(lobbyItem);
		// && binds tighter than ||, so visible server time alone is enough, while the session
		// timer also needs the feature flag.
		if(LicenseProfile.Companion.getCurrent().isServerTimeVisible() || LicenseProfile.Companion.getCurrent().isSessionTimerVisible() && FeatureFlag.SESSION_TIMER.on()) {
			// A new listener is made on each bind and refreshes the timer on login and logout;
			// here it is only stored in the field.
			this.sessionListener = new EventListener() {
				@Override
				public void onEventLogin(String token) {
					SessionAwareLobbyViewHolder.this.refreshSessionTimer();
				}

				@Override
				public void onEventLogout() {
					SessionAwareLobbyViewHolder.this.refreshSessionTimer();
				}
			};
			// Refreshes once right away, without waiting for a login or logout event.
			this.refreshSessionTimer();
		}
	}
}
