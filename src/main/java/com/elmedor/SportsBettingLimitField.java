/*
 * Limit input for the PYRLT_SportAccumulatedLimit type. It reads the current entry for that type
 * from PlayerLimitsManager and copies each entered amount into the R2DData from getData. It also
 * gives BaseLimitInputView a translated label through getCurrency and
 * MfNumberField.SportsBettingLimit as its config. On becoming visible it first restores a stored
 * R2D amount, then lets a positive existing limit override both the R2D value and the input and
 * shows the translated cannot-change message.
 */
package com.elmedor;

import android.text.InputType;
import kotlin.collections.CollectionsKt;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.casinog.models.R2DData;
import com.elmedor.mpsrv.LimitInfo;
import com.elmedor.mpsrv.PYRLimitType;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Purpose: Input for the 7-day sports buy-in limit.
 * Parameters: view — layout container; key — field name; fragment — host.
 */
public final class SportsBettingLimitField extends BaseLimitInputView {
    public SportsBettingLimitField(View view, String key, Fragment fragment) {
        super(view, key, fragment);
    }

    public List getLimitTypes() {
        return CollectionsKt.listOf(PYRLimitType.PYRLT_SportAccumulatedLimit);
    }

    @Override
    public LimitInfo getLimitInfo() {
        // Returns null when the limits map is null or has no entry for this type.
        Map limits = PlayerLimitsManager.INSTANCE.getLimits();
        if (limits != null) {
            return (LimitInfo) limits.get(PYRLimitType.PYRLT_SportAccumulatedLimit);
        }
        return null;
    }

    @Override
    public String getCurrency() {
        return LobbyTranslations.translate("TXTWCL_7_Day_Sports_Buy_In_Limit");
    }

    @Override
    public MfNumberField getLimitConfig() {
        return MfNumberField.SportsBettingLimit;
    }

    @Override
    public void onValueChanged(BigDecimal bigDecimal) {
        R2DData data = getData();
        if (data != null) {
            data.setSportsBettingLimit(bigDecimal);
        }
    }

    @Override
    public void bindData(JsonObject jsonObject, int i) {
        super.bindData(jsonObject, i);
        TextView inputField = getInputField();
        if (inputField != null) {
            // Number keyboard that also accepts a sign and a decimal point; the three flags are
            // OR-ed into one input type.
            inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            R2DData data = getData();
            BigDecimal limit = data != null ? data.getSportsBettingLimit() : null;
            if (limit != null) {
                setAmountText(limit);
            }
            // The existing limit is read after the restore, so it wins over any amount kept in the
            // R2D data.
            LimitInfo limitInfo = getLimitInfo();
            if (limitInfo != null) {
                long amount = limitInfo.getAmount();
                // A zero or negative amount counts as no limit here, so the restored value stays
                // and no message is shown.
                if (amount > 0) {
                    R2DData r2dData = getData();
                    if (r2dData != null) {
                        r2dData.setSportsBettingLimit(AmountConverter.convertMinorAmountToValue(amount));
                    }
                    setAmountText(AmountConverter.convertMinorAmountToValue(amount));
                    showInputMessage(LobbyTranslations.translate("TXTMOB_You_cannot_change_your_7_Day_S_ELL"));
                }
            }
        }
    }
}
