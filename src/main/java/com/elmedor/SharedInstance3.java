/*
 * Stateless singleton; the private constructor leaves instance as the only object this class
 * creates.
 */
package com.elmedor;

public final class SharedInstance3 {
    public static final SharedInstance3 instance = new SharedInstance3();

    private SharedInstance3() {
    }
}
