package com.elmedor;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;

/**
 * Type queries over TypeSystemContext handles: aliases, flags, nullability, classifiers, subtyping
 * and approximation.
 */
public interface TypeResolverHandler extends TypeSystemContext {
    TypeKind resolveAlias(KotlinTypeMarker type);

    TypeKind resolveFlags(KotlinTypeMarker type);

    boolean isNullable(KotlinTypeMarker type);

    TypeConstructorMarker getSourceClass(TypeParameterMarker parameter);

    boolean isDynamic(KotlinTypeMarker type);

    TypeConstructorMarker normalize(TypeConstructorMarker constructor);

    FqNameUnsafe getClassifier(KotlinTypeMarker type);

    boolean isSubtypeOf(TypeConstructorMarker constructor, FqName fqName);

    TypeConstructorMarker approximate(TypeConstructorMarker constructor);
}
