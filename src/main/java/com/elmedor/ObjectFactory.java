/*
 * A factory contract with one method, construct, that returns an Object.
 */
package com.elmedor;

public interface ObjectFactory {
    Object construct();
}
