/*
 * Creates a ViewSizeAwaiterImpl for a view; in the Default variant, mask bit 2 forces flag to true
 * whatever value was passed.
 */
package com.elmedor;

import android.view.View;

public abstract class ViewWrapperKt {
    public static final ViewSizeAwaiter createViewWrapper(View view, boolean flag) {
        return new ViewSizeAwaiterImpl(view, flag);
    }

    public static ViewSizeAwaiter createViewWrapperDefault(View view, boolean flag, int mask, Object marker) {
        if ((mask & 2) != 0) {
            flag = true;
        }
        return createViewWrapper(view, flag);
    }
}
