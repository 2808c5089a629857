/*
 * Memberless abstract class whose only use is as a type.
 */
package com.elmedor;

public abstract class AbstractMarkerA {
}
