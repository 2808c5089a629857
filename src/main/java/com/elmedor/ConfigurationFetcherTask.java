/*
 * A connection task that downloads a configuration JSON and reports the outcome to
 * connectionHandler. execute reads the node list and CDN domain for accountId from configStore,
 * then starts a ConfigurationRequest. That request's callback stores the photo-sharing flag in
 * PreferenceStore and records the server's minimum SDK version. It reports an error only for a
 * certificate failure or an unsupported SDK version. Other download failures, and bodies that fail
 * to parse, are reported as success.
 */
package com.elmedor;

import android.text.TextUtils;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationFetcherTask extends SocketTaskBase {

    private final ConfigStore configStore;

    public ConfigurationFetcherTask(ConfigStore configStore) {
        this.configStore = configStore;
    }

    /**
     * Starts at true, so a configuration that lacks enablePhotoSharing or holds a value org.json
     * cannot read as a boolean keeps photo sharing enabled. Either way the result is written to
     * the preference key.
     */
    private void applyPhotoSharingConfig(JSONObject jsonObject) {
        boolean isEnabled = true;
        try {
            isEnabled = jsonObject.getBoolean("enablePhotoSharing");
            EvdeDexLogger.INSTANCE.logDebug("ConfigurationFetcherTask", "onSuccess: configuration enablePhotoSharing is: " + isEnabled);
        } catch (JSONException jsonException) {
            EvdeDexLogger.INSTANCE.logWarningWithCause("ConfigurationFetcherTask", "getPhotoSharingEnabledConfiguration: photo sharing enabled parameter does not exist in configuration json", jsonException);
        }

        PreferenceStore.getInstance().setBoolean("kill_switch_photo_sharing_enabled_preference_key", "appLevelPreferences", isEnabled);
    }


    @Override
    public String taskName() {
        return "ConfigurationFetcherTask";
    }

    @Override
    public void execute() {
        EvdeDexLogger.INSTANCE.logDebug("ConfigurationFetcherTask", "Running configuration check task...");
        // endConfiguration is reached only on the supported-version path in handleSuccess.
        InitTrace.beginConfiguration();
        List<String> leNodes = configStore.getNodeList(accountId);
        String cdnDomain = configStore.getServiceDomain(accountId, "leCdnDomain");
        new ConfigurationRequest(cdnDomain, leNodes, new DownloadCallback() {
            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }

            @Override
            public void onError(Throwable t) {
                handleError((Exception) t);
            }

            public void handleError(Exception ex) {
                // Only SSLPeerUnverifiedException is reported as a failure, as
                // INVALID_CERTIFICATE; every other download error calls reportSuccess.
                if (ex instanceof SSLPeerUnverifiedException) {
                    connectionHandler.reportError(TaskFailure.INVALID_CERTIFICATE, TaskErrorCode.INVALID_CERTIFICATE, ex);
                } else {
                    connectionHandler.reportSuccess();
                }
            }

            public void handleSuccess(String configurationString) {
                try {
                    // TextUtils.isEmpty is true for null as well as an empty body. Such a body
                    // skips parsing, and no report is made from this method.
                    if (!TextUtils.isEmpty(configurationString)) {
                        JSONObject jsonObject = new JSONObject(configurationString);
                        // The photo-sharing flag is applied before android_SDK_min_version is
                        // read, so it is stored even when getString throws for a missing key.
                        applyPhotoSharingConfig(jsonObject);
                        String minSdkVersion = jsonObject.getString("android_SDK_min_version");
                        EvdeDexLogger.INSTANCE.logDebug("ConfigurationFetcherTask", "onSuccess: Checking SDK version against version from lp-cdn");
                        // versionInfo can be null for the account; then the minimum is not
                        // recorded, but the support check below still runs.
                        SdkVersionInfo versionInfo = configStore.getSdkVersionInfo(accountId);
                        if (versionInfo != null) {
                            versionInfo.setMinVersion(minSdkVersion);
                        }
                        // When SdkVersionCheck rejects the server minimum, a VERSION failure with
                        // INVALID_SDK_VERSION is reported and reportSuccess is not called.
                        if (!SdkVersionCheck.isSupported(minSdkVersion)) {
                            String message = "Current SDK version is smaller than the one from the server (" + minSdkVersion + "). SDK will not connect. Please upgrade SDK. ";
                            connectionHandler.reportError(TaskFailure.VERSION, TaskErrorCode.INVALID_SDK_VERSION, new Exception(message));
                        } else {
                            EvdeDexLogger.INSTANCE.logDebug("ConfigurationFetcherTask", "Build version is OK");
                            InitTrace.endConfiguration();
                            connectionHandler.reportSuccess();
                        }
                    }
                } catch (NullPointerException | JSONException ex) {
                    connectionHandler.reportSuccess();
                }
            }
        }).execute();
    }
}
