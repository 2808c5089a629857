/*
 * Builds the argument map for Java's deprecation annotation. The map has one entry, which maps the
 * deprecation message parameter name to the fixed string value "Deprecated in Java". A single
 * shared instance is handed to lazy storage, and each run of invoke creates a new one-entry map.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper;
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue;

final class DeprecatedArgumentsFactory extends Lambda implements Function0 {
    public static final DeprecatedArgumentsFactory instance = new DeprecatedArgumentsFactory();

    @Override
    public final Map invoke() {
        return MapsKt.mapOf(TuplesKt.of(JavaAnnotationMapper.deprecationMessage.getName(), new StringValue("Deprecated in Java")));
    }

    DeprecatedArgumentsFactory() {
        super(0);
    }
}
