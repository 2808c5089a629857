package com.elmedor;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * Type queries over TypeSystemContext handles: aliases, flags, nullability, classifiers, subtyping
 * and approximation.
 */
public interface TypeResolverHandler extends TypeSystemContext {
    TypeKind resolveAlias(TypeHandle type);

    TypeKind resolveFlags(TypeHandle type);

    boolean isNullable(TypeHandle type);

    TypeConstructorHandle getSourceClass(TypeParameterHandle parameter);

    boolean isDynamic(TypeHandle type);

    TypeConstructorHandle normalize(TypeConstructorHandle constructor);

    UnsafeQualifiedName getClassifier(TypeHandle type);

    boolean isSubtypeOf(TypeConstructorHandle constructor, FqName fqName);

    TypeConstructorHandle approximate(TypeConstructorHandle constructor);
}
