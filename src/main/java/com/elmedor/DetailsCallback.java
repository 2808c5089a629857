/*
 * Handles the HTTP result of an AgentProfileRequest: a non-empty body is parsed into an AgentInfo,
 * stored through the request's host session and passed to the request's optional DownloadCallback.
 * When the request names a dialog, that dialog is loaded asynchronously; if its survey belongs to
 * the same agent the host's agent data is updated, and the UI is refreshed when the request asked
 * for it. Failures and empty bodies go to the optional callback's onError.
 */
package com.elmedor;

import android.text.TextUtils;

class DetailsCallback implements DownloadCallback {
   final AgentProfileRequest request;

   DetailsCallback(AgentProfileRequest request) {
      this.request = request;
   }

   private void onConversationLoaded(AgentInfo agent, CsatSurvey survey) {
      // The host is updated only when a survey exists and its agent ID equals the requested one;
      // the logging and UI refresh below run in every case.
      if (survey != null && TextUtils.equals(survey.getAgentId(), this.request.agentId)) {
         EvdeDexLogger.INSTANCE.logDebug("AgentProfileRequest", "onResult: Calling agent details callback");
         this.request.host.updateAgentData(agent, survey.isAgentUpdate());
      }

      EvdeDexLogger logger = EvdeDexLogger.INSTANCE;
      logger.logDebug("AgentProfileRequest", "got agent details (" + this.request.agentId + ") related to dialog ID: " + this.request.dialogId);
      if (this.request.updateUi) {
         logger.logDebug("AgentProfileRequest", "Updating ui with agent details! ");
         this.request.host.formsController.refreshAgentDetails(this.request.dialogId);
      }

   }

   public void onDetailsReceived(String response) {
      if (!TextUtils.isEmpty(response)) {
         EvdeDexLogger logger = EvdeDexLogger.INSTANCE;
         logger.logDebug("AgentProfileRequest", "onSuccess with agent details " + response);
         // The dialog's loading mark is cleared before any parsing or storing starts.
         this.request.onRequestFinished();
         AgentDetailsParser parser = new AgentDetailsParser(response);
         // The agent and profile IDs set below come from the request, overriding nothing from the
         // response except the constructor ID; name, avatar, display name, role and status come
         // from the parser.
         AgentInfo agent = new AgentInfo(parser.getId(), parser.getName(), UserProfile.AgentRole.AGENT);
         agent.setAvatarUrl(parser.getAvatarUrl());
         agent.setAgentProfileId(this.request.agentProfileId);
         agent.setDisplayName(parser.getDisplayName());
         agent.setAgentId(this.request.agentId);
         agent.setRole(parser.getRole());
         agent.setStatus(parser.getStatus());
         this.request.host.formsController.setAgent(agent);
         this.request.host.dataStore.saveAgent(agent);
         if (this.request.callback != null) {
            this.request.callback.onSuccess(agent);
         }

         // Without a dialog ID there is no dialog to load, so only the log line is written.
         if (TextUtils.isEmpty(this.request.dialogId)) {
            logger.logDebug("AgentProfileRequest", "onResult: updating agent details. without conversation id.");
         } else {
            this.request.host.dialogsManager.getDialog(this.request.dialogId).subscribe(given -> this.onConversationLoaded(agent, (CsatSurvey)given)).execute();
         }
      } else if (this.request.callback != null) {
         // An empty or null body is reported as an error; with no callback set, nothing further
         // happens.
         this.request.callback.onError(new Exception("Empty response"));
      }

   }

   @Override
   public void onError(Throwable error) {
      // Routes stream errors into onFailure, casting the Throwable to Exception.
      this.onFailure((Exception)error);
   }

   public void onFailure(Exception error) {
      EvdeDexLogger.INSTANCE.logErrorDetailed("AgentProfileRequest", ErrorCode.ERR_000000C6, "JSONException", error);
      if (this.request.callback != null) {
         this.request.callback.onError(error);
      }

   }

   @Override
   public void onSuccess(Object result) {
      this.onDetailsReceived((String)result);
   }
}
