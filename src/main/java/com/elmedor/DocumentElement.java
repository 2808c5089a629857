/*
 * Declares an interface that joins Scope and Cancellable and adds no members.
 */
package com.elmedor;

public interface DocumentElement extends Scope, Cancellable {
}
