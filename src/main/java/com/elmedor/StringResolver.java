/*
 * Declares a single method that resolves a String into a ResolvedValue.
 */
package com.elmedor;

public interface StringResolver {
    ResolvedValue resolve(String str);
}
