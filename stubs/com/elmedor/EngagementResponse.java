/* Stand-in for the chat SDK (the evdedex SDK is served by no registry); called members only. */
package com.elmedor;

import java.util.List;

/** An engagement: the session and visitor it belongs to and its campaign details. */
public class EngagementResponse {
    private final String sessionId;
    private final String visitorId;
    private final List<EngagementDetails> engagementDetailsList;

    public EngagementResponse(String sessionId, String visitorId, List<EngagementDetails> engagementDetailsList) {
        this.sessionId = sessionId;
        this.visitorId = visitorId;
        this.engagementDetailsList = engagementDetailsList;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public List<EngagementDetails> getEngagementDetailsList() {
        return engagementDetailsList;
    }

    /** The same details, read as the campaigns of the engagement. */
    public List<EngagementDetails> getCampaigns() {
        return engagementDetailsList;
    }
}
