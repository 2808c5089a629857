// Stand-in for the consent SDK (no registry serves it; its consent server and UI are not here). It starts
// locally and keeps the data subject id as the active profile. Its banner and preference center are a plain
// dialog with "Accept all" and "Reject all": the choice is stored on the device as the consent of every group,
// reported to the listener and broadcast ("OTConsentUpdated"), then the views are dismissed.
package com.lansano.otpublishers.headless.Public;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.lansano.otpublishers.headless.gcm.consent.OTGCMConsentStatus;
import com.lansano.otpublishers.headless.gcm.consent.OTGoogleConsentModeData;

public final class OTPublishersHeadlessSDK {
    private OneTrustEventListener listener;
    private String dataSubjectId = "";
    private boolean started;
    private final Context context;
    private final SharedPreferences store;

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context;
        this.store = context.getSharedPreferences("ot_consent", Context.MODE_PRIVATE);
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

    /** The banner is due once started, until a choice is stored. */
    public boolean shouldShowBanner() {
        return started && consent() == -1;
    }

    public void showBannerUI(FragmentActivity activity) {
        show(activity, "Banner");
    }

    public void showPreferenceCenterUI(FragmentActivity activity) {
        show(activity, "PreferenceCenter");
    }

    /** The stored choice (1 accepted, 0 rejected) for every group; -1 while none is given. */
    public int getConsentStatusForGroupId(String groupId, String purpose) {
        return consent();
    }

    /** Null while no consent is given. */
    public OTGoogleConsentModeData getOTGoogleConsentModeData() {
        if (consent() == -1) return null;
        OTGCMConsentStatus status = consent() == 1 ? OTGCMConsentStatus.GRANTED : OTGCMConsentStatus.DENIED;
        return new OTGoogleConsentModeData(new OTGoogleConsentModeData.ConsentType(status, status, status, status));
    }

    /** Null while no consent is given; else a script that sets the consent cookie in the page. */
    public String getOTConsentJSForWebView() {
        if (consent() == -1) return null;
        return "document.cookie='OptanonConsent=groups=C0002:" + consent() + "';";
    }

    private int consent() {
        return store.getInt("consent", -1);
    }

    private void show(FragmentActivity activity, String ui) {
        boolean banner = ui.equals("Banner");
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setPositiveButton("Accept all", (dialog, which) -> choose(ui, 1, banner))
                .setNegativeButton("Reject all", (dialog, which) -> choose(ui, 0, banner))
                .show();
    }

    private void choose(String ui, int consent, boolean banner) {
        store.edit().putInt("consent", consent).apply();
        if (listener != null) {
            if (banner && consent == 1) listener.onBannerClickedAcceptAll();
            else if (banner) listener.onBannerClickedRejectAll();
            else if (consent == 1) listener.onPreferenceCenterAcceptAll();
            else listener.onPreferenceCenterRejectAll();
        }
        context.sendBroadcast(new Intent("OTConsentUpdated").setPackage(context.getPackageName()));
        if (listener != null) {
            listener.allSDKViewsDismissed(ui);
        }
    }
}
