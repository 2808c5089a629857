/*
 * Extends TypeSystemContext with lookups on type constructors, type parameters and type markers.
 * These cover primitive-type results for a constructor, nullability and dynamic checks, classifier
 * names, a subtype test against a fully qualified name, and normalizing or approximating a type.
 */
package com.elmedor;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public interface TypeResolverHandler extends TypeSystemContext {
    PrimitiveType resolveAlias(TypeConstructorMarker type);

    PrimitiveType resolveFlags(TypeConstructorMarker type);

    boolean isNullable(TypeConstructorMarker type);

    KotlinTypeMarker getSourceClass(TypeParameterMarker parameter);

    boolean isDynamic(TypeConstructorMarker type);

    KotlinTypeMarker normalize(KotlinTypeMarker constructor);

    FqNameUnsafe getClassifier(TypeConstructorMarker type);

    /**
     * Tests against a class given only by its qualified name, not by a type marker.
     */
    boolean isSubtypeOf(KotlinTypeMarker constructor, FqName fqName);

    KotlinTypeMarker approximate(KotlinTypeMarker constructor);
}
