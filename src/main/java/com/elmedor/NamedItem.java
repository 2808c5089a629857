/*
 * Base for items that have a name and an enabled flag. toString returns the name, and compareWith
 * delegates to Kotlin's Visibilities comparison.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;

public abstract class NamedItem {
    private final boolean enabled;
    private final String name;

    protected NamedItem(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public Integer compareWith(NamedItem namedItem) {
        // Returns whatever boxed value Visibilities.compare gives, unchanged.
        return Visibilities.INSTANCE.compare(this, namedItem);
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns this object unless a subclass overrides it.
     */
    public NamedItem resolve() {
        return this;
    }

    @Override
    public final String toString() {
        // toString is final but calls the overridable getName, so subclasses can change the text
        // only through getName.
        return this.getName();
    }
}
