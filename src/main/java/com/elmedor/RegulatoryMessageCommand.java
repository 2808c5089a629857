package com.elmedor;

import com.elmedor.mf.appstate.MfAppState;

public final class RegulatoryMessageCommand extends AppStateCondition {
    public RegulatoryMessageCommand() {
        super(null);
    }

    @Override
    public boolean shouldShow(MfAppState appState) {
        // Shows only when the preSignupPopup check passes for this listener.
        return appState.preSignupPopup(this.getLoginListener());
    }
}
