/*
 * Single-method contract that starts work for a UUID with the given foreground info and returns a
 * ListenableFuture.
 */
package com.elmedor;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;
import androidx.work.ForegroundInfo;

public interface WorkStarter {
    ListenableFuture startWork(Context context, UUID uuid, ForegroundInfo foregroundInfo);
}
