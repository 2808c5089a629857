/*
 * Declares an empty abstract base type that subclasses extend without inheriting any members.
 */
package com.elmedor;

public abstract class BaseModel4 {
}
