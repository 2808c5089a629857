// Stand-in for the messaging SDK's secure form record (the evdedex SDK is served by no registry);
// called members only.
package com.elmedor;

public class FormInfo {
    public enum Status {
        SUBMITTED
    }

    private String postbackData;
    private Status status;
    private String nextInputRequestSequence;
    private String inputId;

    public void setPostbackData(String postbackData) {
        this.postbackData = postbackData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setNextInputRequestSequence(String nextInputRequestSequence) {
        this.nextInputRequestSequence = nextInputRequestSequence;
    }

    public void setInputId(String inputId) {
        this.inputId = inputId;
    }
}
