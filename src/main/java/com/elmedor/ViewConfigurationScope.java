package com.elmedor;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.platform.ViewConfiguration;
import kotlin.coroutines.Continuation;

/**
 * Exposes a duration, a pointer view configuration, and an invoke taking a two-argument function
 * and a resume handle.
 */
public interface ViewConfigurationScope extends DensityScope {
    long getDuration();

    Object invoke(Function2 function2, Continuation continuation);

    ViewConfiguration getViewConfiguration();
}
