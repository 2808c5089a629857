/*
 * Zero-argument function that builds a log line by putting a fixed client prefix before the stored
 * message and a space after it.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class LogMessage extends Lambda implements Function0 {
    final String message;

    LogMessage(String str) {
        super(0);
        this.message = str;
    }

    @Override
    public final String invoke() {
        return "MfStompClient stomp: " + this.message + " ";
    }
}
