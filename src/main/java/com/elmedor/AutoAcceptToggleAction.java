/*
 * Performing the action flips the auto-accept-price-changes flag of the MfRAMService singleton. It
 * reads the current value and stores its negation, ignoring the spec and the fragment.
 */
package com.elmedor;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.appupdate.MfRAMService;

/**
 * The "action-autoaccept-button-toggle" action: flips the auto-accept of price changes.
 */
public class AutoAcceptToggleAction extends LaunchPresentation {
    public AutoAcceptToggleAction(JsonObject spec) {
    }

    @Override
    public void perform(Fragment fragment) {
        MfRAMService ram = MfRAMService.getInstance();
        ram.setAutoAcceptPriceChanges(!ram.getAutoAcceptPriceChanges());
    }
}
