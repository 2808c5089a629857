/*
 * Static helper that passes a prepared-surface event for a capture session straight to the given
 * state callback and adds nothing else.
 */
package com.elmedor;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import androidx.annotation.NonNull;

public abstract class CameraSessionCompat {
   public static void notifySurfacePrepared(@NonNull CameraCaptureSession.StateCallback callback, @NonNull CameraCaptureSession session, @NonNull Surface surface) {
      callback.onSurfacePrepared(session, surface);
   }
}
