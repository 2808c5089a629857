/*
 * Empty abstract base class with no members or behavior of its own.
 */
package com.elmedor;

public abstract class ChainBase {
}
