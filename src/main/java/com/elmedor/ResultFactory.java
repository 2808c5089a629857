package com.elmedor;

/**
 * Has a single abstract method, so it can be implemented with a lambda.
 */
public interface ResultFactory {

    ClassDescriptor create(ScopeContract scopeContract);
}
