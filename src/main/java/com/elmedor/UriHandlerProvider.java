/*
 * Default factory for the URI-handler local. ProvideCommonCompositionLocals fills that local from
 * its own argument, and a read with no value throws IllegalStateException naming LocalUriHandler.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class UriHandlerProvider extends Lambda<StringCallback> implements Function0<StringCallback> {
    public static final UriHandlerProvider INSTANCE = new UriHandlerProvider();

    UriHandlerProvider() {
        super(0);
    }

    @Override
    public final StringCallback invoke() {
        CommonCompositionLocals.noLocalProvidedFor("LocalUriHandler");
        throw new UnsupportedPayloadException();
    }
}
