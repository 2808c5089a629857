/*
 * PostcodeInput whose validation is a length check against its own FieldConfig and which supplies
 * no input filters.
 */
package com.elmedor;

import android.text.InputFilter;

public final class InputConfigProvider implements PostcodeInput {
    private final FieldConfig config = new FieldConfig();

    @Override
    public FieldConfig getConfig() { return this.config; }

    @Override
    public ValidationResult validate(String input) {
        // Each call validates against the same FieldConfig, which is created once per provider.
        return R2DFormUtils.INSTANCE.validateLength(input, getConfig());
    }

    @Override
    public InputFilter[] getInputFilters() {
        // A new empty array on each call, so nothing is filtered while typing.
        return new InputFilter[0];
    }
}
