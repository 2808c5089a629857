/*
 * An app-state condition that is always available and shows only when the app state's ramPopup
 * accepts the stored payload.
 */
package com.elmedor;

import com.google.gson.JsonObject;
import com.elmedor.mf.appstate.MfAppState;

public final class RamPopupTrigger extends AppStateCondition {

    private final JsonObject ramPayload;

    public RamPopupTrigger(JsonObject ramPayload) {
        super(null);
        this.ramPayload = ramPayload;
    }

    @Override
    public boolean isAvailable(MfAppState state) {
        return true;
    }

    @Override
    public boolean shouldShow(MfAppState state) {
        return state.ramPopup(ramPayload);
    }
}
