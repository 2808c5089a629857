/*
 * Reads total device memory from the ActivityManager and converts it to megabytes. It serves as
 * the one-time initializer for TotalMemoryProvider's lazy value.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import android.app.ActivityManager;
import android.content.Context;

import com.elmedor.casinog.App;

import kotlin.jvm.functions.Function0;

final class TotalMemoryReader extends Lambda implements Function0 {
    public static final TotalMemoryReader INSTANCE = new TotalMemoryReader();

    /** Total device memory in megabytes, 512 when it cannot be read. */
    @Override
    public final Long invoke() {
        ActivityManager manager = (ActivityManager) App.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        Long value;
        if (manager != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);

            // 1048576 is 1024 times 1024 bytes, and integer division truncates, so 3,000,000,000
            // bytes gives 2861 MB.
            value = info.totalMem / 1048576;
        } else {
            value = 512L;
        }
        return value;

    }

    TotalMemoryReader() {
        super(0);
    }
}
