package com.elmedor;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import java.util.Collection;
import java.util.List;

/**
 * Function-like descriptor with return type, parameters, overrides and visibility.
 */
public interface FunctionDescriptorLike extends TypeMarker {
   boolean isSuspendFunction();

   FunctionDescriptorLike substitute(KotlinTypeRefiner refiner);

   TypeDescriptor getReturnType();

   Collection getOverriddenDescriptors();

   List getParameters();

   ResultUtils getVisibility();
}
