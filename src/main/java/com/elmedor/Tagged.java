/*
 * Empty marker interface with no members; implementers gain no behavior.
 */
package com.elmedor;

public interface Tagged {
}
