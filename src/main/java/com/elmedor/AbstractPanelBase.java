/*
 * Abstract class with no fields, methods or declared constructors.
 */
package com.elmedor;

public abstract class AbstractPanelBase {
}
