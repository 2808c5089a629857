/*
 * Builds a ClassDescriptor from a given ScopeContract.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface ResultFactory {

    ClassDescriptor create(ScopeContract scopeContract);
}
