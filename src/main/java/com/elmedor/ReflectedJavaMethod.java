/*
 * Exposes a java.lang.reflect.Method as a Kotlin JavaMethod for reflection. It reads the return
 * type, type parameters, value parameters and annotation default value from the method on every
 * call. Nothing is cached, so each getter builds new wrapper objects.
 */
package com.elmedor;

import java.lang.reflect.Method;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMember;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaTypeParameter;

public final class ReflectedJavaMethod extends ReflectJavaMember implements JavaMethod {
    private final Method member;

    public ReflectedJavaMethod(Method member) {
        this.member = member;
    }

    @Override
    public boolean hasDefaultValue() {
        // Builds the default-value wrapper just to test it for null. Method.getDefaultValue is
        // non-null only for annotation members that declare a default.
        return getDefaultValue() != null;
    }

    @Override
    public Method getMember() {
        return this.member;
    }

    @Override
    public ReflectJavaType getReturnType() {
        return ReflectJavaType.Factory.create(getMember().getGenericReturnType());
    }

    @Override
    public List getTypeParameters() {
        // Wraps each type variable in declaration order; a non-generic method gives an empty list.
        TypeVariable<Method>[] typeParameters = getMember().getTypeParameters();
        TypeVariable<Method>[] typeVariableArr = typeParameters;
        ArrayList arrayList = new ArrayList<>(typeVariableArr.length);

        for (TypeVariable<Method> typeVariable : typeVariableArr) {
            arrayList.add(new ReflectJavaTypeParameter(typeVariable));
        }
        return arrayList;
    }

    @Override
    public List getValueParameters() {
        // Passes the generic parameter types, the per-parameter annotations and the varargs flag
        // to the base class's buildValueParameters.
        return buildValueParameters(getMember().getGenericParameterTypes(), getMember().getParameterAnnotations(), getMember().isVarArgs());
    }

    @Override
    public Named getDefaultValue() {
        Named value;
        Object defaultValue = getMember().getDefaultValue();
        if (defaultValue != null) {
            value = ReflectedValueArgument.Companion.create(defaultValue, null);
            return value;
        }
        return null;
    }
}
