/*
 * Declares resolving a LookupKey to an untyped value.
 */
package com.elmedor;

public interface Resolver2 {
   Object resolve(LookupKey key);
}
