/*
 * An Observable of camera state, ACTIVE or INACTIVE, whose current state can also be fetched as a
 * ListenableFuture.
 */
package com.elmedor;

import androidx.camera.core.impl.Observable;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraStateObservable extends Observable {
    ListenableFuture getFutureState();

    enum CameraState {
        ACTIVE,
        INACTIVE;

        private CameraState() {
        }
    }
}
