/*
 * Pairs an integer code with a message, optionally built by String.format. toString renders them
 * as code, colon, message; 404 with Not found gives 404: Not found.
 */
package com.elmedor;

public class StatusMessage {
    private int code;
    private String message;

    StatusMessage(int statusCode, String message) {
        this.code = statusCode;
        this.message = message;
    }

    StatusMessage(int statusCode, String messageFormat, Object... args) {
        this.message = String.format(messageFormat, args);
        this.code = statusCode;
    }

    @Override
    public String toString() {
        return this.code + ": " + this.message;
    }
}
