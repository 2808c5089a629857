/*
 * Declares no members, so an implementing class gains no methods.
 */
package com.elmedor;

public interface PresentationStyleReceiver {
}
