package com.elmedor;

public interface ResultCallback2 {

    void onSuccess();

    void onError(Exception exception);

    /**
     * Makes onSuccess a no-op; subclasses still have to implement onError.
     */
    abstract class ResultCallbackAdapter implements ResultCallback2 {

        @Override
        public void onSuccess() {

        }
    }
}
