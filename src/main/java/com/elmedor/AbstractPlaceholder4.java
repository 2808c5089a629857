/*
 * An empty abstract base class with no members and no behaviour.
 */
package com.elmedor;

public abstract class AbstractPlaceholder4 {

}
