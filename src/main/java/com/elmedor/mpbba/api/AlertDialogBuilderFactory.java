package com.elmedor.mpbba.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * By default MembersPlatform will create standard instance of {@link androidx.appcompat.app.AlertDialog.Builder} to show alert dialogs.<br>
 * If your application has its own custom {@link androidx.appcompat.app.AlertDialog.Builder}
 * the {@link AlertDialogBuilderFactory} can be provided for the alerts to be shown like in the rest of your app.
 */
public interface AlertDialogBuilderFactory {

    /**
     * Creates instance of {@link androidx.appcompat.app.AlertDialog.Builder} it should create a default builder
     * for any other case (if you do not have builder that can show up in all possible scenes).
     */
    @Nullable
    AlertDialog.Builder createAlertDialogBuilder(@NonNull Context context);
}
