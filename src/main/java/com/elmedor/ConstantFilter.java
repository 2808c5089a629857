/*
 * A view-size filter whose match result and enabled state both equal the fixed constructor value,
 * whatever size is passed.
 */
package com.elmedor;

final class ConstantFilter implements ViewSizeFilter {
    private final boolean value;

    public ConstantFilter(boolean value) {
        this.value = value;
    }

    @Override
    public boolean matches(ViewSize viewSize) {
        return this.value;
    }

    @Override
    public boolean isEnabled() {
        return this.value;
    }
}
