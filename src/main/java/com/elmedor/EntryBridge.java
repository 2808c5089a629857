/*
 * Declares a marker interface that adds no members to ValueBase.
 */
package com.elmedor;

public interface EntryBridge extends ValueBase {
}
