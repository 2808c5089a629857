/*
 * Empty abstract base type with no state and no behaviour.
 */
package com.elmedor;

public abstract class ConfigBase {
}
