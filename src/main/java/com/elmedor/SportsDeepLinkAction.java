/*
 * execute returns true only when MfRAMService reports sports support and DeepLinkHub's canHandle
 * accepts the deep link's URI; the sports check runs first, so canHandle is skipped when it fails.
 */
package com.elmedor;

import com.elmedor.casinog.models.DeepLink;
import com.elmedor.appupdate.MfRAMService;

public final class SportsDeepLinkAction implements DeepLinkAction {

    private final DeepLink deepLink;

    public SportsDeepLinkAction(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    @Override // com.elmedor.DeepLinkAction
    public boolean execute() {
        return MfRAMService.getInstance().isWithSports() && DeepLinkHub.Companion.canHandle(this.deepLink.getDeeplinkUri());
    }
}
