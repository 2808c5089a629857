/*
 * Contract for binding a value and composing content through a given function, composer and
 * integer key.
 */
package com.elmedor;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public interface ComposeHost {
    void bindValue(Object value);

    void composeContent(Object content, Function2 composeFn, Composer composer, int key);
}
