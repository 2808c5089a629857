/*
 * Marker interface that extends Payload without adding members of its own.
 */
package com.elmedor;

public interface PayloadSource extends Payload  {
}
