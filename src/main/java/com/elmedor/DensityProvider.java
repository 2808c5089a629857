/*
 * Default factory for the density composition local. A read with no provided value throws
 * IllegalStateException from noLocalProvidedFor, naming LocalDensity.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class DensityProvider extends Lambda<DensityScope> implements Function0<DensityScope> {
    public static final DensityProvider INSTANCE = new DensityProvider();

    DensityProvider() {
        super(0);
    }

    @Override
    public final DensityScope invoke() {
        CommonCompositionLocals.noLocalProvidedFor("LocalDensity");
        throw new UnsupportedPayloadException();
    }
}
