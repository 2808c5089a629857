/*
 * Single-method interface for any object that hands out a Function1.
 */
package com.elmedor;

import kotlin.jvm.functions.Function1;

public interface FunctionProvider {
  Function1 getFunction();
}
