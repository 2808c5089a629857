/*
 * Empty abstract base class that declares no members.
 */
package com.elmedor;

public abstract class BaseMarker7 {
}
