// Stand-in for the consent SDK (no registry serves it; its consent server and UI are not here). It starts
// locally, keeps the data subject id as the active profile; with no
// banner or preference center to show, showing one dismisses it at once, and no consent is given.
package com.lansano.otpublishers.headless.Public;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.lansano.otpublishers.headless.gcm.consent.OTGoogleConsentModeData;

public final class OTPublishersHeadlessSDK {
    private OneTrustEventListener listener;
    private String dataSubjectId = "";
    private boolean started;

    public OTPublishersHeadlessSDK(Context context) {
    }

    public void startSDK(String domainIdentifier, String appId, String languageCode, OTSdkParams params, OTCallback callback) {
        started = true;
        if (params.shouldCreateProfile() && dataSubjectId.isEmpty()) {
            dataSubjectId = appId;
        }
        callback.onSuccess(new OTResponse(0, "started " + appId + " (" + languageCode + ")"));
    }

    public void addEventListener(FragmentActivity activity, OneTrustEventListener listener) {
        this.listener = listener;
    }

    public String getCurrentActiveProfile() {
        return dataSubjectId;
    }

    public void overrideDataSubjectIdentifier(String identifier) {
        dataSubjectId = identifier;
    }

    /** No consent is ever given here, so the banner is due once started. */
    public boolean shouldShowBanner() {
        return started;
    }

    public void showBannerUI(FragmentActivity activity) {
        dismissViews("Banner");
    }

    public void showPreferenceCenterUI(FragmentActivity activity) {
        dismissViews("PreferenceCenter");
    }

    /** -1: no consent is known for any group. */
    public int getConsentStatusForGroupId(String groupId, String purpose) {
        return -1;
    }

    /** Null while no consent is given. */
    public OTGoogleConsentModeData getOTGoogleConsentModeData() {
        return null;
    }

    /** Null while no consent is given. */
    public String getOTConsentJSForWebView() {
        return null;
    }

    private void dismissViews(String ui) {
        if (listener != null) {
            listener.allSDKViewsDismissed(ui);
        }
    }
}
