/*
 * Limit input widget for the weekly poker time limit, shown in hours, that keeps its value in
 * R2DData's pokerTimeLimit. bind turns on the info label and the preset amounts. Becoming visible
 * restores the stored value. If PlayerLimitsManager already holds a positive limit of this type,
 * that limit overwrites the stored value, a message replaces the presets, and the presets are
 * hidden. The remaining overrides give BaseLimitInputView the unit label, the number-field config,
 * the limit text and the change storage.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.casinog.models.R2DData;
import com.elmedor.casinog.views.MfInfoLabelView;
import com.elmedor.casinog.views.MfQuickLimitAmountsView;
import com.elmedor.mpsrv.LimitInfo;
import com.elmedor.mpsrv.PYRLimitType;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TimeLimitWidget extends BaseLimitInputView {



	public String getWidgetKey() {
		return "sn.r2d.poker-time-limit";
	}

	/**
	 * The stored value is shown first so that an existing positive limit below can replace it.
	 */
	@Override
	public void onVisibilityChanged(boolean hasFocus) {
		super.onVisibilityChanged(hasFocus);
		if (hasFocus) {
			SessionTracker.trackScreen(this.getWidgetKey());
			AnalyticsTracker.INSTANCE.trackScreen(this.getWidgetKey());
			R2DData data = this.getData();
			if (data != null) {
				BigDecimal it = data.getPokerTimeLimit();
				if (it != null) {
					this.setAmountText(it);
				}
			}

			LimitInfo limitInfo = this.getLimitInfo();
			if (limitInfo != null) {
				long amount = limitInfo.getAmount();
				// Only a positive amount counts as an existing limit. Zero or less leaves the
				// stored value and the presets as they are.
				if (amount > 0L) {
					R2DData data1 = this.getData();
					if (data1 != null) {
						data1.setPokerTimeLimit(AmountConverter.convertMinorAmountToValue(amount));
					}
					this.setAmountText(AmountConverter.convertMinorAmountToValue(amount));
					String disabledModifier = LobbyTranslations.translate("TXTMOB_You_cannot_change_your_Weekly__ELL");
					this.showInputMessage(disabledModifier);
					View quickAmount = this.getQuickAmounts();
					if (quickAmount != null) {
						quickAmount.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * One limit type, which matches the key read in getLimitInfo.
	 */
	public List<PYRLimitType> getLimitTypes() {
		return CollectionsKt.listOf(PYRLimitType.PYRLT_PokerTimeLimit);
	}

	@Override
	protected String formatLimit(LimitInfo limitInfo, BigDecimal limitValue) {
		String text;
		if (limitValue != null) {
			text = limitValue.toString();
		} else {
			text = null;
		}
		return text == null ? "" : text;
	}

	@Override
	public LimitInfo getLimitInfo() {
		LimitInfo info;
		Map<PYRLimitType, LimitInfo> limits = PlayerLimitsManager.INSTANCE.getLimits();
		if (limits != null) {
			info = (LimitInfo) limits.get(PYRLimitType.PYRLT_PokerTimeLimit);
		} else {
			info = null;
		}
		return info;
	}

	@Override
	public String getCurrency() {
		return LobbyTranslations.translate("TXTMOB_Hours");
	}

	@Override
	public MfNumberField getLimitConfig() {
		return MfNumberField.TimeLimit;
	}

	/**
	 * Every change is stored, including null.
	 */
	@Override
	public void onValueChanged(BigDecimal value) {
		R2DData data = this.getData();
		if (data != null) {
			data.setPokerTimeLimit(value);
		}
	}

	@Override
	public void bind(JsonObject data, int position) {
		// Info tap: hides the keyboard, then shows the titled info dialog with the fragment.
		final class InfoAction extends Lambda implements Function0 {
			InfoAction() {
				super(0);
			}


			@Override
			public Object invoke() {
				showInfo();
				return Unit.INSTANCE;
			}

			public final void showInfo() {
				UiUtils.hideKeyboard(itemView);
				InfoDialogs dialogs = InfoDialogs.INSTANCE;
				String titleKey = "TXTWCL_Weekly_Poker_Time_Limit";
				String title = LobbyTranslations.translate(titleKey);
				String messageKey = "TXTMOB_ItXs_the_time_you_spend_a_the__ELL";
				String message = LobbyTranslations.translate(messageKey);
				String infoDialogTag = "@info-dialog-style";
				InfoDialogs.showInfoDialog(message, false, title, false, true, infoDialogTag, getFragment());
			}
		}

		// Preset tap: copies the chosen limit's value into the input.
		final class AmountAction extends Lambda implements Function1 {
			AmountAction() {
				super(1);
			}

			@Override
			public Object invoke(Object limit) {
				applyLimit((MfLimit) limit);
				return Unit.INSTANCE;
			}

			public final void applyLimit(MfLimit limit) {
				setInputText(limit.getValue());
			}
		}

		// The base bind runs before the label and presets are set up.
		super.bind(data, position);
		MfInfoLabelView label = getInfoLabel();
		if (label != null) {
			label.setVisibility(View.VISIBLE);
			String text = LobbyTranslations.translate("TXTWCL_Weekly_Poker_Time_Limit");
			label.setInfo(text, new InfoAction());
		}

		MfQuickLimitAmountsView quickAmounts = getQuickAmounts();
		if (quickAmounts != null) {
			quickAmounts.setVisibility(View.VISIBLE);
			String hint = LobbyTranslations.translate("TXTMOB_Preset_Time_Amounts");
			List limits = R2dConfig.INSTANCE.getPokerTimeLimits();
			quickAmounts.setLimits(hint, limits, new AmountAction());

		}
	}

	/**
	 * Passes all arguments straight to the base constructor.
	 */
	public TimeLimitWidget(View viewHolder, String widgetKey, Fragment fragmentListener) {
		super(viewHolder, widgetKey, fragmentListener);
	}
}
