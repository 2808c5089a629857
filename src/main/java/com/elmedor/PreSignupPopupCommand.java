/*
 * Shows the pre-signup popup only when the app state's check, given the inherited login listener,
 * returns true.
 */
package com.elmedor;

import com.elmedor.mf.appstate.MfAppState;

public final class PreSignupPopupCommand extends AppStateCondition {
    public PreSignupPopupCommand() {
        super(null);
    }

    @Override
    public boolean shouldShow(MfAppState appState) {
        return appState.preSignupPopup(this.getLoginListener());
    }
}
