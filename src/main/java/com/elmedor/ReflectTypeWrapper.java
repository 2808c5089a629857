/*
 * Adapts a java.lang.reflect.Type to Kotlin reflection's Java-structure model as a classifier
 * type. The constructor resolves the classifier once: a Class becomes a ReflectJavaClass, a type
 * variable a ReflectJavaTypeParameter, and a parameterized type its raw class. Any other Type,
 * such as a wildcard or generic array type, throws IllegalStateException. Each getArguments call
 * rebuilds the argument list through ReflectJavaType.FACTORY. Annotations are always empty, and
 * the type never reports itself as nullable.
 */
package com.elmedor;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.collections.CollectionsKt;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifier;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaTypeParameter;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

public final class ReflectTypeWrapper extends ReflectJavaType implements JavaClassifierType {
    private final Type reflectType;
    private final JavaClassifier classifier;

    public ReflectTypeWrapper(Type reflectType) {
        this.reflectType = reflectType;
        // getJavaType reads the field assigned just above, so that assignment has to come first.
        Type javaType = this.getJavaType();
        JavaClassifier resolved;
        if (javaType instanceof Class) {
            resolved = new ReflectJavaClass((Class) javaType);
        } else {
            if (javaType instanceof TypeVariable) {
                TypeVariable typeVariable = (TypeVariable) javaType;
                resolved = new ReflectJavaTypeParameter(typeVariable);
            } else {
                if (!(javaType instanceof ParameterizedType)) {
                    // The message names the concrete Type implementation to show which kind was
                    // rejected.
                    String typeClassName = javaType.getClass().toString();
                    throw new IllegalStateException("Not a classifier type (" + typeClassName + "): " + javaType);
                }

                Type rawType = ((ParameterizedType) javaType).getRawType();
                // Type arguments are dropped here, so List<String> resolves to the classifier for
                // List.
                ReflectJavaClass rawClass = new ReflectJavaClass((Class) rawType);
                resolved = rawClass;
            }
        }

        this.classifier = resolved;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public String getRenderedName() {
        // Uses Type.toString, so a parameterized type renders with its arguments, e.g.
        // "java.util.List<java.lang.String>".
        return this.getJavaType().toString();
    }

    @Override
    public String requireName() {
        String message = "Type not found: " + this.getJavaType();
        // Always throws, whatever the wrapped type is.
        throw new UnsupportedOperationException(message);
    }

    @Override
    public Type getJavaType() {
        return this.reflectType;
    }

    @Override
    public JavaAnnotation findAnnotation(FqName name) {
        return null;
    }

    @Override
    public Collection getAnnotations() {
        return (Collection) CollectionsKt.emptyList();
    }

    @Override
    public JavaClassifier getClassifier() {
        return this.classifier;
    }

    @Override
    public boolean isRawType() {
        Type javaType = this.getJavaType();
        // A bare Class is raw only if it declares type parameters: List.class is raw, String.class
        // is not, and a parameterized type never is.
        return (javaType instanceof Class) && !(((Class) javaType).getTypeParameters().length == 0);
    }

    @Override
    public List getArguments() {
        // Each reported type argument is turned into a ReflectJavaType by the shared factory, in
        // the same order.
        Iterable typeArguments = (Iterable) ReflectClassUtilKt.getTypeArguments(this.getJavaType());
        ReflectJavaType.TypeFactory factory = ReflectJavaType.FACTORY;
        // collectionSizeOrDefault presizes the list to the collection's size, or to 10 if the
        // iterable is not a Collection.
        ArrayList arguments = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeArguments, 10));
        Iterator iterator = typeArguments.iterator();

        while(iterator.hasNext()) {
            Type type = (Type) iterator.next();
            arguments.add(factory.create(type));
        }

        return (List) arguments;
    }

}
