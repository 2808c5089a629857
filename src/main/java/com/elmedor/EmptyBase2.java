/*
 * Empty abstract base class declaring no fields or methods.
 */
package com.elmedor;

abstract public class EmptyBase2 {
}
