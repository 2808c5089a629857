/*
 * Package-private abstract subclass of SetupBase that adds only a public no-argument constructor.
 */
package com.elmedor;

abstract class AbstractSetupBase extends SetupBase {
    public AbstractSetupBase() {
    }
}
