/*
 * An empty abstract base type with no members, so subclasses inherit nothing from it.
 */
package com.elmedor;

public abstract class BaseModel3 {
}
