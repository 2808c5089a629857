/*
 * A type-constructor marker for a function-like declaration. It reports whether the declaration
 * suspends, its return classifier, overridden descriptors and parameters, and it can substitute
 * itself through a KotlinTypeRefiner.
 */
package com.elmedor;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import java.util.Collection;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

public interface FunctionDescriptorLike extends TypeConstructorMarker {
   boolean isSuspendFunction();

   FunctionDescriptorLike substitute(KotlinTypeRefiner refiner);

   ClassifierDescriptor getReturnType();

   Collection getOverriddenDescriptors();

   List getParameters();

   KotlinBuiltIns getVisibility();
}
