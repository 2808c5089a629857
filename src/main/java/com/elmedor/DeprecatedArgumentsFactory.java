package com.elmedor;

import kotlin.jvm.internal.Lambda;
import java.util.Map;

import kotlin.jvm.functions.Function0;

final class DeprecatedArgumentsFactory extends Lambda implements Function0 {
    public static final DeprecatedArgumentsFactory instance = new DeprecatedArgumentsFactory();

    /**
     * Returns a single entry: the deprecation message argument, set to "Deprecated in Java".
     */
    @Override
    public final Map invoke() {
        return MapFactory.mapOf(PairFactory.of(AnnotationArgumentNames.deprecationMessage.getName(), new StringConstant("Deprecated in Java")));
    }

    DeprecatedArgumentsFactory() {
        super(0);
    }
}
