package com.elmedor;

import com.elmedor.mf.appstate.MfAppState;
import com.elmedor.mpsrv.PYRLoginAction;

/**
 * Shows when the app state's pinPopup check returns true for this Stars id, password and login action.
 */
public final class PinPopupCondition extends AppStateCondition {
    private final String starsId;
    private final String password;
    private final PYRLoginAction loginAction;

    public PinPopupCondition(String starsId, String password, PYRLoginAction loginAction) {
        super(null);
        this.starsId = starsId;
        this.password = password;
        this.loginAction = loginAction;
    }

    @Override
    public boolean shouldShow(MfAppState appState) {
        return appState.pinPopup(starsId, password, loginAction);
    }
}
