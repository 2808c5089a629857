package com.elmedor;

import kotlin.jvm.internal.Lambda;
import java.util.Arrays;
import java.util.Collections;

import kotlin.reflect.KTypeProjection;

/**
 * Static facade that sends every reflection call to one TypeAdapterFactory chosen at class load.
 */
public class TypeReflectionFactory {
    private static final TypeAdapterFactory implementation;
    private static final KClassModel[] EMPTY_PARAMETERS = new KClassModel[0];

    static {
        TypeAdapterFactory typeAdapterFactory;
        try {
            // This unreachable throw keeps ClassNotFoundException legal in the catch below,
            // because newInstance does not declare it.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            typeAdapterFactory = (TypeAdapterFactory) TypeAdapterFactoryImpl.class.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
            typeAdapterFactory = null;
        }
        // If TypeAdapterFactoryImpl cannot be created, the plain TypeAdapterFactory is used, so
        // implementation is never null.
        implementation = typeAdapterFactory != null ? typeAdapterFactory : new TypeAdapterFactory();
    }

    public static KTypeModel createKType(TypeReference typeReference) {
        return implementation.adaptTypeReference(typeReference);
    }

    public static KClassModel createKClass(Class cls) {
        return implementation.createClassifier(cls);
    }

    public static KDeclarationModel createKDeclaration(Class cls) {
        return implementation.createNamed(cls, "");
    }

    public static KDeclarationModel createNamedKDeclaration(Class cls, String str) {
        return implementation.createNamed(cls, str);
    }

    public static KPackageModel createKPackage(PackageReference packageReference) {
        return implementation.adaptPackageReference(packageReference);
    }

    public static KTypeAliasModel createKTypeAlias(TypeAliasReference typeAliasReference) {
        return implementation.adaptTypeAliasReference(typeAliasReference);
    }

    public static KTypeInstance createNullableType(Class cls) {
        // Same as createNonNullType except for the nullable flag. Both create a type with no type
        // arguments.
        return implementation.createType(createKClass(cls), Collections.emptyList(), true);
    }

    public static KTypeInstance intersectTypes(KTypeInstance first, KTypeInstance second) {
        return implementation.combine(first, second);
    }

    public static KFunctionTypeModel createKFunctionType(FunctionTypeReference functionTypeReference) {
        return implementation.adaptFunctionTypeReference(functionTypeReference);
    }

    public static KPropertyTypeModel createKPropertyType(PropertyTypeReference propertyTypeReference) {
        return implementation.adaptPropertyTypeReference(propertyTypeReference);
    }

    public static KVarianceModel createKVariance(VarianceReference varianceReference) {
        return implementation.adaptVarianceReference(varianceReference);
    }

    public static String getTypeName(InterfaceReference interfaceReference) {
        return implementation.describeInterface(interfaceReference);
    }

    public static String getLambdaName(Lambda lambda) {
        return implementation.describeFunction(lambda);
    }

    public static KTypeInstance createNonNullType(Class cls) {
        return implementation.createType(createKClass(cls), Collections.emptyList(), false);
    }

    public static KTypeInstance createParameterizedType(Class cls, KTypeProjection kTypeProjection) {
        // One-argument and two-argument forms. Both produce non-null types.
        return implementation.createType(createKClass(cls), Collections.singletonList(kTypeProjection), false);
    }

    public static KTypeInstance createBinaryParameterizedType(Class cls, KTypeProjection kTypeProjection, KTypeProjection kTypeProjection2) {
        return implementation.createType(createKClass(cls), Arrays.asList(kTypeProjection, kTypeProjection2), false);
    }
}
