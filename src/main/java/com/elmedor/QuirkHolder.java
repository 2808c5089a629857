/*
 * Camera quirk type whose isEnabled check always returns false.
 */
package com.elmedor;

import androidx.camera.core.impl.Quirk;

public class QuirkHolder implements Quirk {
    static boolean isEnabled() {
        return false;
    }
}
