/*
 * Default factory for the haptic-feedback composition local. invoke calls noLocalProvidedFor,
 * which throws IllegalStateException naming LocalHapticFeedback, so reading the local requires a
 * provider above the reader.
 */
package com.elmedor;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class HapticFeedbackProvider extends Lambda<HapticFeedback> implements Function0<HapticFeedback> {
    public static final HapticFeedbackProvider INSTANCE = new HapticFeedbackProvider();

    HapticFeedbackProvider() {
        super(0);
    }

    @Override
    public final HapticFeedback invoke() {
        CommonCompositionLocals.noLocalProvidedFor("LocalHapticFeedback");
        throw new UnsupportedPayloadException();
    }
}
