/*
 * Abstract base type with no members, usable only as a marker.
 */
package com.elmedor;

public abstract class AbstractMarker4 {

}
