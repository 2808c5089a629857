package com.elmedor;

/**
 * Denotes on HTTP response exception.
 *
 * @param statusCode   HTTP status code.
 * @param responseBody HTTP error response body if any.
 */
public final class HttpResponseException extends Exception {

    /**
     * HTTP status code.
     */

    private final int statusCode;

    /**
     * Response body if available.
     */

    private final String responseBody;
    private final String message;

    public HttpResponseException(int statusCode, String responseBody) {
        super();
        this.statusCode = statusCode;
        this.responseBody = responseBody;
        // Example: code 404 with a null body gives "On Response Error: response code: 404,
        // response body: no Response".
        this.message = "On Response Error: " + "response code: " + statusCode
                + ", response body: " + (responseBody == null ? "no Response" : responseBody);
    }


    public final String getResponseBody() {
        return this.responseBody;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }


    /**
     * Overridden because super() was given no message. Throwable's getLocalizedMessage and
     * toString read this value.
     */
    @Override
    public String getMessage() {
        return this.message;
    }




}
