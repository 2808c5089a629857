/*
 * Enumerates three loading modes: PROGRESS, RECONNECTING and GAME_LOADER.
 */
package com.elmedor;

public enum LoadingMode {
    PROGRESS,
    RECONNECTING,
    GAME_LOADER;

    private LoadingMode() {
    }
}
