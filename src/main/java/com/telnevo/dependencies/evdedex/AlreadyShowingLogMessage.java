package com.telnevo.dependencies.evdedex;

import com.elmedor.LambdaBase;

import kotlin.jvm.functions.Function0;

/**
 * Stateless log-message supplier; callers reuse the shared INSTANCE instead of allocating one.
 */
final class AlreadyShowingLogMessage extends LambdaBase implements Function0<String> {
    public static final AlreadyShowingLogMessage INSTANCE = new AlreadyShowingLogMessage();

    AlreadyShowingLogMessage() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final String invoke() {
        return "Already showing Live Person - ignoring request";
    }
}
