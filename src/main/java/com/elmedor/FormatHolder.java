/*
 * Singleton holding coroutine dispatchers. The Default and IO dispatchers are read once at class
 * load and returned by their getters, while getDefaultStyle fetches the Main dispatcher on each
 * call.
 */
package com.elmedor;

public final class FormatHolder {
    public static final FormatHolder INSTANCE = new FormatHolder();
    private static final kotlinx.coroutines.CoroutineDispatcher primaryFormat = kotlinx.coroutines.Dispatchers.getDefault();
    private static final kotlinx.coroutines.CoroutineDispatcher secondaryFormat = kotlinx.coroutines.Dispatchers.getUnconfined();
    private static final kotlinx.coroutines.CoroutineDispatcher tertiaryFormat = kotlinx.coroutines.Dispatchers.getIO();

    private FormatHolder() {
    }

    public static final kotlinx.coroutines.CoroutineDispatcher getPrimaryFormat() {
        return primaryFormat;
    }

    public static final kotlinx.coroutines.CoroutineDispatcher getTertiaryFormat() {
        return tertiaryFormat;
    }

    /**
     * Looked up on every call rather than cached in a field, unlike the other getters.
     */
    public static final kotlinx.coroutines.MainCoroutineDispatcher getDefaultStyle() {
        return kotlinx.coroutines.Dispatchers.getMain();
    }
}
