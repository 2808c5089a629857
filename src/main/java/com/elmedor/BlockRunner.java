/*
 * Declares one method that takes an object and a Kotlin zero-argument function and returns an
 * object.
 */
package com.elmedor;

import kotlin.jvm.functions.Function0;

public interface BlockRunner {
    Object execute(Object obj, Function0 f);
}
