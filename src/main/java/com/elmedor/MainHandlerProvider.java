/*
 * Stateless zero-argument function singleton that creates a new main-looper Handler on every
 * invoke; StatusBarHelper's lazy calls it only once.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

final class MainHandlerProvider extends Lambda implements Function0 {
    public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }

    MainHandlerProvider() {
        super(0);
    }
}
