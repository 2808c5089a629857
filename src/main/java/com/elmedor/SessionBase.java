/*
 * Empty abstract base type with no members.
 */
package com.elmedor;

public abstract class SessionBase {
}
