package com.elmedor;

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

    boolean isSubtypeOf(TypeConstructorHandle constructor, QualifiedName fqName);

    TypeConstructorHandle approximate(TypeConstructorHandle constructor);
}
