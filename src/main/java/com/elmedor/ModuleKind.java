/*
 * Enumerates two module kinds, LIBRARY and APP.
 */
package com.elmedor;

public enum ModuleKind {
    LIBRARY,
    APP
}
