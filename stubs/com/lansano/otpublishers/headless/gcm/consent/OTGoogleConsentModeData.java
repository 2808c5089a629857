// Stand-in for the consent SDK (no registry serves it): the Google consent mode values of the given consent.
package com.lansano.otpublishers.headless.gcm.consent;

public final class OTGoogleConsentModeData {
    public static final class ConsentType {
        private final OTGCMConsentStatus analyticsStorage;
        private final OTGCMConsentStatus adStorage;
        private final OTGCMConsentStatus adUserData;
        private final OTGCMConsentStatus adPersonalization;

        public ConsentType(OTGCMConsentStatus analyticsStorage, OTGCMConsentStatus adStorage,
                           OTGCMConsentStatus adUserData, OTGCMConsentStatus adPersonalization) {
            this.analyticsStorage = analyticsStorage;
            this.adStorage = adStorage;
            this.adUserData = adUserData;
            this.adPersonalization = adPersonalization;
        }

        public OTGCMConsentStatus getAnalyticsStorage() {
            return analyticsStorage;
        }

        public OTGCMConsentStatus getAdStorage() {
            return adStorage;
        }

        public OTGCMConsentStatus getAdUserData() {
            return adUserData;
        }

        public OTGCMConsentStatus getAdPersonalization() {
            return adPersonalization;
        }
    }

    private final ConsentType consentType;

    public OTGoogleConsentModeData(ConsentType consentType) {
        this.consentType = consentType;
    }

    public ConsentType getConsentType() {
        return consentType;
    }
}
