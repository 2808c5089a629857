package com.elmedor;

/**
 * A single accessor, with no rules placed on the returned delegate.
 */
public interface FunctionDelegateHolder {
   Surface3 getFunctionDelegate();
}
