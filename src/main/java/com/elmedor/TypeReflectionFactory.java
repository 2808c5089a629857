/*
 * Static facade that turns Kotlin reflection references into model objects, covering classes,
 * types, packages, functions, properties, type aliases and variances. Each call is delegated to
 * one shared TypeAdapterFactory chosen when the class loads. It tries the full reflection
 * implementation first and falls back to a plain TypeAdapterFactory, so every method works whether
 * or not that implementation is present. The type builders all go through createKClass and
 * createType, differing only in their type-argument list and nullability.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import java.util.Arrays;
import java.util.Collections;

import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KType;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KFunction;
import kotlin.reflect.jvm.internal.ReflectionFactoryImpl;
import kotlin.jvm.internal.TypeReference;
import kotlin.jvm.internal.PackageReference;

public class TypeReflectionFactory {
    private static final TypeAdapterFactory implementation;
    private static final KClass[] EMPTY_PARAMETERS = new KClass[0];

    static {
        TypeAdapterFactory typeAdapterFactory;
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            typeAdapterFactory = (TypeAdapterFactory) ReflectionFactoryImpl.class.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException | NoClassDefFoundError unused) {
            typeAdapterFactory = null;
        }
        implementation = typeAdapterFactory != null ? typeAdapterFactory : new TypeAdapterFactory();
    }

    public static KTypeModel createKType(TypeReference typeReference) {
        return implementation.adaptTypeReference(typeReference);
    }

    public static KClass createKClass(Class cls) {
        return implementation.createClassifier(cls);
    }

    public static KDeclarationContainer createKDeclaration(Class cls) {
        // Same as createNamedKDeclaration, with an empty name string.
        return implementation.createNamed(cls, "");
    }

    public static KDeclarationContainer createNamedKDeclaration(Class cls, String str) {
        return implementation.createNamed(cls, str);
    }

    public static KPackageModel createKPackage(PackageReference packageReference) {
        return implementation.adaptPackageReference(packageReference);
    }

    public static KTypeAliasModel createKTypeAlias(TypeAliasReference typeAliasReference) {
        return implementation.adaptTypeAliasReference(typeAliasReference);
    }

    public static KType createNullableType(Class cls) {
        // Builds a nullable type with no type arguments; createNonNullType is the same with the
        // nullability flag set to false.
        return implementation.createType(createKClass(cls), Collections.emptyList(), true);
    }

    public static KType intersectTypes(KType first, KType second) {
        return implementation.combine(first, second);
    }

    public static KFunction createKFunctionType(FunctionReference functionTypeReference) {
        return implementation.adaptFunctionTypeReference(functionTypeReference);
    }

    public static KPropertyTypeModel createKPropertyType(PropertyTypeReference propertyTypeReference) {
        return implementation.adaptPropertyTypeReference(propertyTypeReference);
    }

    public static KVarianceModel createKVariance(VarianceReference varianceReference) {
        return implementation.adaptVarianceReference(varianceReference);
    }

    public static String getTypeName(FunctionBase interfaceReference) {
        return implementation.describeInterface(interfaceReference);
    }

    public static String getLambdaName(Lambda lambda) {
        return implementation.describeFunction(lambda);
    }

    public static KType createNonNullType(Class cls) {
        return implementation.createType(createKClass(cls), Collections.emptyList(), false);
    }

    public static KType createParameterizedType(Class cls, KTypeProjection kTypeProjection) {
        // One projection gives a single type argument; createBinaryParameterizedType passes two
        // projections in order, and both builders produce non-null types.
        return implementation.createType(createKClass(cls), Collections.singletonList(kTypeProjection), false);
    }

    public static KType createBinaryParameterizedType(Class cls, KTypeProjection kTypeProjection, KTypeProjection kTypeProjection2) {
        return implementation.createType(createKClass(cls), Arrays.asList(kTypeProjection, kTypeProjection2), false);
    }
}
