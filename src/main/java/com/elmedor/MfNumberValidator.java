/*
 * Validates numeric form input against a config that the constructor looks up once, by the field's
 * enum name. validate strips the configured prefix and parses the rest as a BigDecimal. It then
 * checks, in order, parse failure, minimum, maximum and length, and returns the first result that
 * applies.
 */
package com.elmedor;

import android.text.InputFilter;

import com.elmedor.casinog.models.r2d.MfNumberValidationConfig;

import java.math.BigDecimal;

public final class MfNumberValidator implements PostcodeInput
{

    private final MfNumberValidationConfig config;

    public MfNumberValidator(MfNumberField mfNumberField)
    {
        this.config = R2dConfig.INSTANCE.getNumberFieldValidationConfig(mfNumberField.name());
    }

    @Override
    public MfNumberValidationConfig getConfig()
    {
        return this.config;
    }

    @Override
    public ValidationResult validate(String strOriginalInput)
    {
        R2DFormUtils formUtils = R2DFormUtils.INSTANCE;
        String strStripCharacters = formUtils.stripCharacters(strOriginalInput, getConfig().getPrefix());
        // Text that cannot be parsed, such as letters, gives null and therefore
        // ValidationResult.Empty.
        BigDecimal intOriginalInput = kotlin.text.StringsKt.toBigDecimalOrNull(strStripCharacters);
        if (intOriginalInput == null)
        {
            return ValidationResult.Empty;
        }
        // compareTo ignores scale, so 5 and 5.00 count as equal at either bound.
        if (intOriginalInput.compareTo(getConfig().getMinValue()) < 0)
        {
            return ValidationResult.Min;
        }
        if (intOriginalInput.compareTo(getConfig().getMaxValue()) > 0)
        {
            return ValidationResult.Max;
        }
        return formUtils.validateLength(strStripCharacters, getConfig());
    }

    @Override
    public InputFilter[] getInputFilters()
    {
        // Limits the number of typed characters to getMax(), which is a separate setting from the
        // numeric bound getMaxValue.
        return new InputFilter[]{new InputFilter.LengthFilter(getConfig().getMax())};
    }
}
