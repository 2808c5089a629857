// Stand-in for the consent SDK (no registry serves it): a Google consent mode status.
package com.lansano.otpublishers.headless.gcm.consent;

public enum OTGCMConsentStatus {
    GRANTED,
    DENIED
}
