/*
 * Supplies a fixed log line as a no-argument Kotlin function, so callers pass it to the logger
 * instead of a string.
 */
package com.telnevo.dependencies.evdedex;

import kotlin.jvm.internal.Lambda;


import kotlin.jvm.functions.Function0;

final class AlreadyShowingLogMessage extends Lambda<String> implements Function0<String> {
    /**
     * Captures no state, so a single shared instance serves every call.
     */
    public static final AlreadyShowingLogMessage INSTANCE = new AlreadyShowingLogMessage();

    AlreadyShowingLogMessage() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final String invoke() {
        return "Already showing Live Person - ignoring request";
    }
}
