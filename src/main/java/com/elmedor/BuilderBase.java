/*
 * Abstract base for builders that stores a name, label, description and callback; each setter
 * assigns its field and returns the same instance so calls can be chained, and only name and label
 * have getters.
 */
package com.elmedor;

public abstract class BuilderBase {
    protected String name;
    protected String label;
    protected String description;
    protected BuilderCallback callback;

    public BuilderBase setName(String name) {
        this.name = name;
        return this;
    }

    public BuilderBase setCallback(BuilderCallback callback) {
        this.callback = callback;
        return this;
    }

    public BuilderBase setDescription(String description) {
        this.description = description;
        return this;
    }

    public BuilderBase setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }
}
