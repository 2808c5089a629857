// Stand-in for the consent SDK (no registry serves it): the listener of the consent banner and preference
// center; each event does nothing unless overridden.
package com.lansano.otpublishers.headless.Public;

public abstract class OneTrustEventListener {
    public void onPreferenceCenterAcceptAll() {
    }

    public void onPreferenceCenterConfirmChoices() {
    }

    public void onPreferenceCenterRejectAll() {
    }

    public void onBannerClickedAcceptAll() {
    }

    public void onBannerClickedRejectAll() {
    }

    public void allSDKViewsDismissed(String dismissedUI) {
    }
}
