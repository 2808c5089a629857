/*
 * Empty abstract class with no members; subclasses inherit nothing.
 */
package com.elmedor;

public abstract class Placeholder2 {
}
