/*
 * Empty abstract base class with no members, so subclasses inherit no behavior.
 */
package com.elmedor;

public abstract class BaseComponent {
}
