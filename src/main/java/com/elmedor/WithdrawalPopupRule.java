package com.elmedor;

import com.elmedor.mf.appstate.MfAppState;

/**
 * Verifies if the withdrawal method popup should be displayed
 */
public final class WithdrawalPopupRule extends AppStateCondition {

    public WithdrawalPopupRule() {
        super();
    }

    @Override
    public boolean isAvailable(MfAppState state) {
        // Always available, so whether the popup appears depends only on shouldShow.
        return true;
    }

    @Override
    public boolean shouldShow(MfAppState state) {
        return state.verifyWithdrawalMethodPopup();
    }

}
