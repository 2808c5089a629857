/*
 * Shared log-text supplier for run-it-twice changes. It captures nothing, so one INSTANCE serves
 * every call.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class RunItTwiceLogMessage extends Lambda<String> implements Function0<String> {
    public static final RunItTwiceLogMessage INSTANCE = new RunItTwiceLogMessage();

    @Override
    public final String invoke() {
        return "MF - Poker Setting updated - RunItTwice";
    }

    RunItTwiceLogMessage() {
        super(0);
    }
}
