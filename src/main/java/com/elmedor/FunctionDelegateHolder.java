/*
 * Contract for objects that expose a Kotlin Function as their delegate.
 */
package com.elmedor;

import kotlin.Function;

public interface FunctionDelegateHolder {
   Function getFunctionDelegate();
}
