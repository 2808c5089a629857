/*
 * Constant for an unsigned int literal. computeType resolves the UInt class in the given scope and
 * returns its default type. If the class or its default type is missing, it returns an error type
 * of kind NOT_FOUND_UNSIGNED_TYPE instead. toString renders the value as a toUInt call.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.constants.UnsignedValueConstant;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;

public final class UIntLiteralValue extends UnsignedValueConstant {
    public UIntLiteralValue(int value) {
        super(value);
    }

    @Override
    public KotlinType computeType(ScopeContract scope) {
        AnnotatedType defaultType;
        ClassDescriptor findClass = FindClassInModuleKt.findClass(scope, StandardNames.Unsigned.UINT);
        if (findClass != null) {
            defaultType = findClass.getDefaultType();
        } else {
            defaultType = null;
        }
        // Covers both a missing class and a class without a default type, so the caller never
        // receives null.
        if (defaultType == null) {
            return ErrorUtils.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UInt");
        }
        return defaultType;
    }

    @Override
    public String toString() {
        // The stored value is printed as a signed int. For example, 5 gives 5.toUInt(), and the
        // bits of 4294967295u, held as -1, give -1.toUInt().
        return ((Number) getValue()).intValue() + ".toUInt()";
    }
}
