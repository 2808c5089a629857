package com.elmedor;

import com.elmedor.mf.appstate.MfAppState;
import com.elmedor.mpsrv.PYRLoginAction;

/**
 * Shows when the app state's pinPopup check returns true for this title, message and login action.
 */
public final class PinPopupCondition extends AppStateCondition {
    private final String popupTitle;
    private final String popupMessage;
    private final PYRLoginAction loginAction;

    public PinPopupCondition(String popupTitle, String popupMessage, PYRLoginAction loginAction) {
        super(null);
        this.popupTitle = popupTitle;
        this.popupMessage = popupMessage;
        this.loginAction = loginAction;
    }

    @Override
    public boolean shouldShow(MfAppState appState) {
        return appState.pinPopup(popupTitle, popupMessage, loginAction);
    }
}
