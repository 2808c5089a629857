/*
 * Holds two fixed integer resource identifiers as compile-time constants.
 */
package com.elmedor;

public abstract class ResourceIds5 {
    public static final int FIRST_ID = 2131231735;
    public static final int SECOND_ID = 2131231736;
}
