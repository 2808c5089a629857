package com.elmedor;

import androidx.lifecycle.LiveData;

/**
 * A {@link LiveData} whose value can be changed from outside
 * by calling {@link #setValue} or {@link #postValue}.
 */
public class ObservableValue<T> extends LiveData<T> {

    /**
     * Creates an ObservableValue initialized with the given {@code value}.
     *
     * @param value initial value
     */
    public ObservableValue(T value) {
        super(value);
    }

    /**
     * Creates an ObservableValue with no value assigned to it.
     */
    public ObservableValue() {
        super();
    }

    /**
     * Widens LiveData's protected postValue to public. It may be called from any thread.
     */
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    /**
     * Widens the protected setValue to public. It must be called on the main thread.
     */
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
