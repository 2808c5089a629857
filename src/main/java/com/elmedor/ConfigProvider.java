/*
 * Abstract base whose subclasses resolve a string key to a ConfigValue.
 */
package com.elmedor;

public abstract class ConfigProvider {
    protected abstract ConfigValue resolve(String key);
}
