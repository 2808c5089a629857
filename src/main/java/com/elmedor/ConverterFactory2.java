/*
 * Builds a Converter from a ServiceConfig, a Compose Composer and an int.
 */
package com.elmedor;

import androidx.compose.runtime.Composer;

public interface ConverterFactory2 {
    Converter create(ServiceConfig serviceConfig, Composer composer, int i);
}
