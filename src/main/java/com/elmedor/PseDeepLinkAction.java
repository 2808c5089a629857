package com.elmedor;

import com.elmedor.casinog.models.DeepLink;
import com.elmedor.appupdate.MfRAMService;

public final class PseDeepLinkAction implements DeepLinkAction {

    private final DeepLink deepLink;

    public PseDeepLinkAction(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    @Override // com.elmedor.DeepLinkAction
    public boolean execute() {
        // Sportsbook web links go to the sports lobby's URL fragment queue.
        return MfRAMService.getInstance().isWithSports() && UrlFragmentNotifier.handleDeepLink(this.deepLink.getDeeplinkUri());
    }
}
