/*
 * Default factory for the LocalViewConfiguration composition local. Invoking it reports that no
 * value was provided and then throws UnsupportedPayloadException, so it never returns a
 * ViewConfiguration.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ViewConfigurationProvider extends Lambda<ViewConfiguration> implements Function0<ViewConfiguration> {
    public static final ViewConfigurationProvider INSTANCE = new ViewConfigurationProvider();

    ViewConfigurationProvider() {
        super(0);
    }

    @Override
    public final ViewConfiguration invoke() {
        CommonCompositionLocals.noLocalProvidedFor("LocalViewConfiguration");
        throw new UnsupportedPayloadException();
    }
}
