// Stand-in for the consent SDK (no registry serves it): the parameters of startSDK.
package com.lansano.otpublishers.headless.Public.DataModel;

public final class OTSdkParams {
    private final boolean createProfile;

    private OTSdkParams(boolean createProfile) {
        this.createProfile = createProfile;
    }

    public boolean shouldCreateProfile() {
        return createProfile;
    }

    public static final class SdkParamsBuilder {
        private boolean createProfile;

        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder shouldCreateProfile(String createProfile) {
            this.createProfile = Boolean.parseBoolean(createProfile);
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams(createProfile);
        }
    }
}
