// Stand-in for the work-request SDK's observable result holder (no registry serves it; the SDK's own short
// names are kept).
package com.velvetec.internal;

public final class putFloatArray {
    private putFloatArray() {
    }

    public static class ResultCallback<T> {
        private T value;

        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            this.value = value;
        }
    }
}
