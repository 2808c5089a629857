/*
 * Empty abstract class with no fields or methods, usable only as a base.
 */
package com.elmedor;

public abstract class BaseModel2 {
}
