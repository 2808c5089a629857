/*
 * Empty abstract base class with no members or behaviour of its own.
 */
package com.elmedor;

public abstract class BaseStub {
}
