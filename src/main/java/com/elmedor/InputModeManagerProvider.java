/*
 * Default factory for the input-mode composition local. A read with no provided value throws
 * IllegalStateException from noLocalProvidedFor, and the message names LocalInputManager.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class InputModeManagerProvider extends Lambda<SizedItem> implements Function0<SizedItem> {
    public static final InputModeManagerProvider INSTANCE = new InputModeManagerProvider();

    InputModeManagerProvider() {
        super(0);
    }

    @Override
    public final SizedItem invoke() {
        CommonCompositionLocals.noLocalProvidedFor("LocalInputManager");
        throw new UnsupportedPayloadException();
    }
}
