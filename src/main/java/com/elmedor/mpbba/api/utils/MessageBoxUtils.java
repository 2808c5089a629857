/*
 * Shows errors as generic message boxes: the IError overload picks a title and delegates to the
 * string overload, which passes title, text, dismissibility and caller fragment to Notifications
 * under a fixed error-message screen id.
 */
package com.elmedor.mpbba.api.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpsrv.IError;

public class MessageBoxUtils {

    public static void showErrorMessage(@NonNull final IError error, final boolean dismissAble, @Nullable Fragment callerFragment) {
        String errTitle = error.getErrTitle();
        // TextUtils.isEmpty is true for both a null and an empty title, so either one falls back
        // to the application name.
        if (TextUtils.isEmpty(errTitle)) {
            errTitle = PlatformApplication.getInstance().getAppName();
        }
        showErrorMessage(errTitle, error.getErrStr(), dismissAble, callerFragment);
    }

    public static void showErrorMessage(@Nullable final String title, @NonNull final String message, boolean dismissAble, @Nullable Fragment callerFragment) {
        Notifications.notifyShowGenericMessage(title, message, "PYRScreenId_ErrorMessage", dismissAble, callerFragment);
    }
}
