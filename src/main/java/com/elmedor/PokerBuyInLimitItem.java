/*
 * A limit-input row for the accumulated poker buy-in limit. It reads the player's existing limit
 * of type PYRLT_PokerAccumulatedBuyIn from PlayerLimitsManager and copies typed values into the
 * shared R2DData. On bind it adds an info label and sets a numeric input type. When the row
 * becomes visible, an existing limit above zero replaces whatever was typed and a translated
 * message is shown.
 */
package com.elmedor;

import android.text.InputType;
import kotlin.collections.CollectionsKt;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.casinog.models.R2DData;
import com.elmedor.casinog.views.MfInfoLabelView;
import com.elmedor.mpsrv.LimitInfo;
import com.elmedor.mpsrv.PYRLimitType;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PokerBuyInLimitItem extends BaseLimitInputView {

    public PokerBuyInLimitItem(View itemView, String title, Fragment fragment) {
        super(itemView, title, fragment);
    }

    public List getAllowedLimits() {
        return CollectionsKt.listOf(PYRLimitType.PYRLT_PokerAccumulatedBuyIn);
    }

    @Override
    public LimitInfo getLimitInfo() {
        // Returns null when there is no limits map or it holds no entry of this type.
        Map limits = PlayerLimitsManager.INSTANCE.getLimits();
        if (limits != null) {
            return (LimitInfo) limits.get(PYRLimitType.PYRLT_PokerAccumulatedBuyIn);
        }
        return null;
    }

    @Override
    public String getCurrency() {
        return LobbyTranslations.translate("TXTWCL_7_Day_Poker_Buy_In_Limit");
    }

    @Override
    public MfNumberField getLimitConfig() {
        return MfNumberField.PokerBuyInLimit;
    }

    @Override
    public void onValueChanged(BigDecimal bigDecimal) {
        // Typed values are dropped when no R2DData is attached.
        R2DData r2dData = getData();
        if (r2dData != null) {
            r2dData.setPokerBuyInLimit(bigDecimal);
        }
    }

    @Override
    public void bind(JsonObject jsonObject, int i) {
        // The base bind runs first; the label and the input field below are then adjusted, each
        // only when present.
        super.bind(jsonObject, i);
        MfInfoLabelView infoLabel = getInfoLabel();
        if (infoLabel != null) {
            infoLabel.setVisibility(View.VISIBLE);
            infoLabel.setInfo(
                    LobbyTranslations.translate("TXTWCL_Accumulated_Limit"),
                    new Function0() {
                        @Override
                        public Object invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }

                        // Hides the keyboard before showing the info dialog, which is built from
                        // two translated paragraphs joined by a blank line and titled with the
                        // label text.
                        public final void invoke_2() {
                            UiUtils.hideKeyboard(itemView);
                            InfoDialogs infoDialogs = InfoDialogs.INSTANCE;
                            String title = LobbyTranslations.translate("TXTWCL_Accumulated_Limit");
                            InfoDialogs.showInfoDialog(LobbyTranslations.translate("TXTMOB_Once_you_have_exceeded_your_po_ELL") + "\n\n" + LobbyTranslations.translate("TXTMOB_Once_you_have_exceeded_your_sp_ELL") + "\n", false, title, false, true, "@info-dialog-style", getFragment());
                        }
                    }
            );
        }
        TextView inputField = getInputField();
        if (inputField == null) {
            return;
        }
        // Sets a numeric keyboard that allows a sign and a decimal point.
        inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            R2DData r2dData = getData();
            if (r2dData != null) {
                // Restores the value kept in R2DData first, so an amount that was already typed
                // reappears when the row is shown again.
                BigDecimal pokerBuyInLimit = r2dData.getPokerBuyInLimit();
                if (pokerBuyInLimit != null) {
                    setAmountText(pokerBuyInLimit);
                }
            }
            // Runs after the restore so that an existing limit takes precedence. Its minor-unit
            // amount is converted once for R2DData and once for the field, overwriting the typed
            // value. An amount of zero or less is treated as no limit.
            LimitInfo limitInfo = getLimitInfo();
            if (limitInfo != null && limitInfo.getAmount() > 0) {
                R2DData currentR2dData = getData();
                if (currentR2dData != null) {
                    currentR2dData.setPokerBuyInLimit(AmountConverter.convertMinorAmountToValue(limitInfo.getAmount()));
                }
                setAmountText(AmountConverter.convertMinorAmountToValue(limitInfo.getAmount()));
                showInputMessage(LobbyTranslations.translate("TXTMOB_You_cannot_change_your_7_Day_P_ELL"));
            }
        }
    }
}
