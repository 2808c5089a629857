/*
 * Empty abstract class with no members.
 */
package com.elmedor;

public abstract class Placeholder3 {
}
