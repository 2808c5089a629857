package com.elmedor;

/**
 * Has a single method returning a FontHandle, so it can be a lambda target.
 */
public interface SourceProvider {
    FontHandle getSource();
}
