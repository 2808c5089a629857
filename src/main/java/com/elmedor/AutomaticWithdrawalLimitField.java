/*
 * Links a limit input row to the automatic withdrawal entry of PlayerLimitsManager and to the
 * sign-up data. Edits are written into R2DData as they change. When the row becomes visible it
 * shows the stored value, then replaces both the text and the data with the account's limit if
 * that limit is positive.
 */
package com.elmedor;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.elmedor.casinog.models.R2DData;
import com.elmedor.mpsrv.LimitInfo;
import com.elmedor.mpsrv.PYRLimitType;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Input for the automatic withdrawal limit: balance above it is withdrawn. A limit already set on
 * the account is shown and kept.
 */
public final class AutomaticWithdrawalLimitField extends BaseLimitInputView {
    public AutomaticWithdrawalLimitField(View view, String key, Fragment fragment) {
        super(view, key, fragment);
    }

    @Override
    public LimitInfo getLimitInfo() {
        // Returns null when the manager has no limits loaded or none of this type.
        Map limits = PlayerLimitsManager.INSTANCE.getLimits();
        return limits != null ? (LimitInfo) limits.get(PYRLimitType.PYRLT_AutoWithdrawalLimit) : null;
    }

    @Override
    public String getCurrency() {
        // Returns the translated limit title where a currency string is asked for.
        return LobbyTranslations.translate("TXTWCL_Automatic_Withdrawal_Limit");
    }

    @Override
    public MfNumberField getLimitConfig() {
        return MfNumberField.AutomaticWithdrawalLimit;
    }

    @Override
    public void onValueChanged(BigDecimal bigDecimal) {
        R2DData data = getData();
        if (data != null) {
            data.setAutomaticWithdrawalLimit(bigDecimal);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            R2DData data = getData();
            BigDecimal limit = data != null ? data.getAutomaticWithdrawalLimit() : null;
            if (limit != null) {
                setAmountText(limit);
            }
            LimitInfo limitInfo = getLimitInfo();
            // A zero or negative amount leaves the R2DData value shown. A positive amount,
            // converted from minor units, replaces it in both the data and the text.
            if (limitInfo != null && limitInfo.getAmount() > 0) {
                BigDecimal amount = AmountConverter.convertMinorAmountToValue(limitInfo.getAmount());
                if (data != null) {
                    data.setAutomaticWithdrawalLimit(amount);
                }
                setAmountText(amount);
            }
        }
    }
}
