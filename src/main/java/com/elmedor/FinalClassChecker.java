/*
 * Reports whether a Kotlin class descriptor has FINAL modality and is not an enum class. An enum
 * class returns false even when final.
 */
package com.elmedor;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;

public abstract class FinalClassChecker {
    public static final boolean isFinalClass(ClassDescriptor $this$isFinalClass) {
	    return ($this$isFinalClass.getModality() == Modality.FINAL && $this$isFinalClass.getKind() != ClassKind.ENUM_CLASS);
	}
}
