package com.elmedor;

import com.elmedor.casinog.models.DeepLink;
import com.elmedor.appupdate.MfRAMService;

public final class IspDeepLinkAction implements DeepLinkAction {

    private final DeepLink deepLink;

    public IspDeepLinkAction(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    @Override // com.elmedor.DeepLinkAction
    public boolean execute() {
        // Only while the ISP sportsbook is active does its hub take the link.
        return MfRAMService.getInstance().isIspActive() && IspLinkHub.handleDeepLink(this.deepLink.getDeeplinkUri());
    }
}
