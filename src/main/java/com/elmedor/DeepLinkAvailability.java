package com.elmedor;

import com.elmedor.casinog.models.DeepLink;
import com.elmedor.appupdate.MfRAMService;

public final class DeepLinkAvailability implements DeepLinkAction {

    private final DeepLink deepLink;

    public DeepLinkAvailability(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    @Override // com.elmedor.DeepLinkAction
    public boolean execute() {
        // Sports must be enabled; only then is canHandle consulted, because && short-circuits.
        return MfRAMService.getInstance().isWithSports() && DeepLinkHub.Companion.canHandle(this.deepLink.getDeeplinkUri());
    }
}
