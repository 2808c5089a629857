// Stand-in for the consent SDK (no registry serves it): the outcome of a start request.
package com.lansano.otpublishers.headless.Public.Response;

public final class OTResponse {
    private final int responseCode;
    private final String responseMessage;

    public OTResponse(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "OTResponse{code=" + responseCode + ", message=" + responseMessage + "}";
    }
}
