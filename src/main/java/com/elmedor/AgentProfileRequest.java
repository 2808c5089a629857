/*
 * Requests an agent's profile from a configuration endpoint whose host comes from a per-account
 * brand setting, and hands the response to a DetailsCallback built around this object. That
 * callback reads this object's fields back when the response arrives. These fields are the IDs,
 * the update-UI flag, the host session and the optional DownloadCallback, which setCallback sets
 * and returns this for chaining.
 */
package com.elmedor;

import android.text.TextUtils;

public class AgentProfileRequest implements Executable {
   DownloadCallback callback;
   String agentId;
   String agentProfileId;
   String dialogId;
   final Session host;
   boolean updateUi;

   public AgentProfileRequest(Session host, String agentProfileId, String agentId, String dialogId, boolean updateUi) {
      this.agentProfileId = agentProfileId;
      this.agentId = agentId;
      this.dialogId = dialogId;
      this.updateUi = updateUi;
      this.host = host;
   }

   final void onRequestFinished() {
      if (!TextUtils.isEmpty(this.dialogId)) {
         this.host.dialogsManager.markAgentLoaded(this.dialogId);
      }

   }

   final void onRequestStarted() {
      if (!TextUtils.isEmpty(this.dialogId)) {
         this.host.dialogsManager.markAgentLoading(this.dialogId);
      }

   }

   @Override
   public void execute() {
      // The domain is looked up by agentProfileId; when it is empty or null, execute does nothing
      // at all, so no request is sent and the dialog is never marked as loading.
      String domain = this.host.brandManager.getBrandSetting(this.agentProfileId, "acCdnDomain");
      if (!TextUtils.isEmpty(domain)) {
         String url = String.format("https://%s/api/account/%s/configuration/le-users/users/%s", domain, this.agentProfileId, this.agentId);
         EvdeDexLogger.INSTANCE.logDebug("AgentProfileRequest", "Getting agent details url " + url);
         Request2 request = new DetailsRequest(url, SdkRequestType.ACCDN_USER_DETAILS_REQ);
         request.setTimeout(30000);
         request.setCallback(new DetailsCallback(this));
         HttpClient.enqueue(request);
         // The dialog is marked loading only once the request is queued; DetailsCallback later
         // calls onRequestFinished to mark it loaded.
         this.onRequestStarted();
      }

   }

   public AgentProfileRequest setCallback(DownloadCallback callback) {
      this.callback = callback;
      return this;
   }
}
