package com.elmedor;

import androidx.compose.runtime.State;

/**
 * Has a single method returning a State, so it can be a lambda target.
 */
public interface SourceProvider {
    State getSource();
}
