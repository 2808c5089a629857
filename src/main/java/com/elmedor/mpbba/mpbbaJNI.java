/*
 * Declares a public class with no fields, methods or declared supertypes.
 */
package com.elmedor.mpbba;

public class mpbbaJNI
{
}
