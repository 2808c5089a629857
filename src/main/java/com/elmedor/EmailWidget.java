/*
 * Runs the email step of a sign-up form: it checks the typed address locally, asks the server to
 * check it, and reacts to the result. The bound change handler resets the check state and copies
 * each edit into the shared R2DData. validate() runs the local checks and, if they pass, disables
 * the next button and sends the server check. A listener created when the widget becomes visible,
 * and destroyed when it hides, unbinds or moves forward, receives the success or error event.
 * Tablet portrait layouts also get error view margins and their own styles.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.elmedor.casinog.fragments.r2d.R2DWidgetListener;
import com.elmedor.casinog.models.R2DData;
import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.casinog.views.MfErrorView;
import com.elmedor.appupdate.MfRAMService;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EmailWidget extends BaseWidget {

	/**
	 * Email kind formatter, used only by the field controller built in the constructor.
	 */
	private final DocumentFieldFormatter inputType;

	/**
	 * The widget's only form field; getFields returns it and bind attaches the change and validity
	 * handlers to it.
	 */
	private final FormTextField fieldController;
	private final ConstraintLayout containerLayout;
	private final MfErrorView errorView;
	private final TextInputEditText emailInput;
	private final TextInputLayout emailLayout;
	private final String emailHint;
	/**
	 * Non-null only while the widget is visible, from createCheckListener until destroyListener
	 * runs on hide, unbind or after moving forward.
	 */
	private com.elmedor.EventListener checkEmailListener;

	/**
	 * Limits the empty or invalid analytics event to one per edit: invokeOnce sets it and the
	 * change handler clears it.
	 */
	private boolean errorReported = false;
	/**
	 * True from a successful server check until the text changes or a check error arrives. On
	 * non-phone layouts this is the result of validate.
	 */
	private boolean checkingEmail = false;


	/**
	 * Views found here can be null, so every later use checks them first.
	 */
	public EmailWidget(View view, String widgetKey, Fragment listener) {
		super(view, widgetKey, listener);
		emailLayout = view.findViewById(R.id.emailInputLayout);
		emailInput = view.findViewById(R.id.emailInput);
		emailHint = LobbyTranslations.translate("TXTCLI_Email");
		inputType = new DocumentFieldFormatter(DocumentFieldKind.Email);
		fieldController = new FormTextField(FieldType.EMAIL, emailInput, emailLayout, emailHint, inputType, null, false);
		containerLayout = view.findViewById(R.id.emailContainer);
		errorView = view.findViewById(R.id.errorView);
	}

	/**
	 * Static entry point so ReleaseCheckAction can reach the private destroyListener after the
	 * forward move finishes.
	 */
	public static final void releaseListener(EmailWidget widget) {
		widget.destroyListener();
	}

	private final void createCheckListener() {
		checkEmailListener = new EventListener();
	}

	/**
	 * Clears the field even when it is already null, so calling this twice in a row does nothing
	 * extra.
	 */
	private final void destroyListener() {
		if (checkEmailListener != null) {
			checkEmailListener.destroy();
		}
		checkEmailListener = null;
	}

	/**
	 * Only tablet portrait wires up the error view click and margins; every other layout returns
	 * here without changes.
	 */
	private final void setupLayout() {
		if (!DisplayUtils.isTablet() || !DisplayUtils.isPortrait()) {
			return;
		}
		if (errorView != null) {
			errorView.setOnClickListener((view) -> {
				clearErrorView(this, view);
			});
		}
		if (containerLayout != null) {
			// Places errorView inside the container, using the same lazily computed margin for the
			// top, bottom and start.
			ConstraintBuilder builder = new ConstraintBuilder().constrain(R.id.errorView, containerLayout);
			kotlin.Lazy<Integer> margin = ConstraintBuilder.MARGIN;
			((builder.setTopMargin((Integer) margin.getValue()))
					.setBottomMargin((Integer) margin.getValue())).setStartMargin((Integer) margin
					.getValue())
					.commit();
		}
	}

	/**
	 * Target of the error view click lambda; it only hides that view.
	 */
	private static final void clearErrorView(EmailWidget widget, View view) {
		widget.errorView.hide();
	}

	/**
	 * Tablet portrait only: switches to the error style and reports the shown error, and
	 * applyNormalStyle undoes both.
	 */
	private final void applyErrorStyle() {
		if (DisplayUtils.isPortrait() && DisplayUtils.isTablet()) {
			StyleBinder.applyStyleObject(this.itemView, MfJson.asObject(StyleManager2.getInstance().getStyle("@r2d-email-widget-tablet-portrait-with-error-style")));
			R2dStyleNotifier.INSTANCE.onErrorShown(FieldType.COUNTRY);
		}
	}

	private final void applyNormalStyle() {
		if (DisplayUtils.isPortrait() && DisplayUtils.isTablet()) {
			StyleBinder.applyStyleObject(this.itemView, MfJson.asObject(StyleManager2.getInstance().getStyle("@r2d-email-widget-tablet-portrait-style")));
			R2dStyleNotifier.INSTANCE.onErrorHidden(FieldType.COUNTRY);
		}
	}

	/**
	 * Runs the callback only on the first call since errorReported was last cleared; two failed
	 * checks of the same text track one event.
	 */
	private final void invokeOnce(Function0 callback) {
		if (!this.errorReported) {
			this.errorReported = true;
			callback.invoke();
		}
	}

	/**
	 * Returns true only for result 0. Results 1 and above each set their own hint and log one
	 * tracker event through invokeOnce.
	 */
	private final boolean validateEmail() {
		// 0: valid, 1: empty, anything else: invalid
		switch (EmailValidator.validate(String.valueOf((emailInput != null ? emailInput.getText() : null)))) {
			case 0:
                if (emailLayout != null) {
                    updateFieldHint(emailLayout, LobbyTranslations.translate("TXTCLI_Email"), true);
                }
                return true;
			case 1:
                if (emailLayout != null) {
                    updateFieldHint(emailLayout, LobbyTranslations.translate("TXTMOB_Field_cannot_be_empty"), false);
                }
                invokeOnce(EmptyFieldTracker.INSTANCE);
                return false;
			default:
                if (emailLayout != null) {
                    updateFieldHint(emailLayout, LobbyTranslations.translate("TXTCLI_Email_address_is_not_valid"), false);
                }
                invokeOnce(InvalidEmailTracker.INSTANCE);
                return false;
		}
	}

	/**
	 * When the input is empty or missing, it focuses the layout, opens the keyboard and reports
	 * the focus as handled; otherwise the base class decides.
	 */
	@Override
	public boolean requestFocus() {
		Editable it;
		String email;
		if (emailInput != null && (it = emailInput.getText()) != null) {
			email = it.toString();
		} else {
			email = null;
		}
        if (!StringUtils.isNonEmptyString(email)) {
            View view = this.emailLayout;
            if (view != null) {
                view.requestFocus();
            }
            UiUtils.showSoftInput2(this.emailInput);
            return true;
        }
        return super.requestFocus();
	}

	@Override
	public List<FormTextField> getFields() {
		return CollectionsKt.listOf(this.fieldController);
	}


	/**
	 * The checks short-circuit in order: validateFields, a stored email from R2DData (not the live
	 * text), the local format check, then the controller. Only when all pass is next disabled and
	 * a server check sent. On phones this always returns false, so the step moves on only through
	 * the success event. Elsewhere it returns checkingEmail, which is true only after an earlier
	 * successful check of unchanged text.
	 */
	@Override
	public boolean validate() {
        R2DData data = this.getData();
        String email = data != null ? data.getEmail() : null;
        if (this.emailInput != null) {
            AccessibilityHelper.INSTANCE.clearFocus(this.emailInput);
        }

        if (validateFields() && email != null && this.validateEmail() && this.fieldController.isValid()) {
            R2DWidgetListener widgetListener = this.getWidgetListener();
            if (widgetListener != null) {
                widgetListener.setNextButtonEnabled(false);
            }

            // The checkEmail call result is recorded under the sign-up email analytics tags.
            AnalyticsTracker.INSTANCE.putEntry(MfRAMService.getInstance().checkEmail(email), "signUp", "email");
        }
        return !DisplayUtils.isPhone() ? this.checkingEmail : false;
	}


	@Override
	public void bind(JsonObject data, int position) {
		// Runs on every text edit. It drops the earlier check result, re-enables the field
		// (non-phone success disables it), re-arms the once-only tracking, stores the text, and
		// clears any error view and style.
		final class EmailChangeHandler extends Lambda implements Function1 {
			EmailChangeHandler() {
				super(1);
			}

			@Override
			public Object invoke(Object value) {
				invoke((String) value);
				return Unit.INSTANCE;
			}

			public final void invoke(String it) {
				checkingEmail = false;
				fieldController.setEnabled(true);
				errorReported = false;
				R2DData data = getData();
				if (data != null) {
					data.setEmail(it);
				}
				MfErrorView view = errorView;
				if (view != null) {
					view.hide();
				}
				applyNormalStyle();
			}


		}

		// When the controller reports a false flag but the field is still valid, the local check
		// runs again to refresh the hint.
		final class ValidityHandler extends Lambda implements Function1 {
			ValidityHandler() {
				super(1);
			}

			@Override
			public Object invoke(Object value) {
				invoke(((Boolean) value).booleanValue());
				return Unit.INSTANCE;
			}

			public final void invoke(boolean it) {
				if (!it && fieldController.isValid()) {
					validateEmail();
				}
			}
		}

		// The base bind runs before the field handlers are attached and the layout is set up.
		super.bind(data, position);
		fieldController.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Email, "email", new EmailChangeHandler(), new ValidityHandler());
		this.setupLayout();
	}


	public String getWidgetKey() {
		return "sn.r2d.email";
	}

	/**
	 * On becoming visible it tracks the screen, focuses and refills the input from R2DData,
	 * re-runs validate after an earlier error event, and opens a fresh listener. On hiding it
	 * drops the listener. The next button is re-enabled in both cases.
	 */
	@Override
	public void onVisibilityChanged(boolean active) {
		super.onVisibilityChanged(active);
		if (active) {
			AnalyticsTracker.INSTANCE.trackScreen(this.getWidgetKey());
			if (this.emailInput != null) {
					AccessibilityHelper.INSTANCE.requestFocus(this.emailInput);
			}

			SessionTracker.trackScreen(this.getWidgetKey());
			R2DData data = this.getData();
			if (data != null) {
				String email = data.getEmail();
				if (email != null) {
					TextView input = this.emailInput;
					if (input != null) {
						input.setText(email);
					}
				}
			}
			// Data is fetched again after the input text is set. A true flag means the last server
			// check ended in onEventCheckEmailError, so validate sends the check again.
			data = this.getData();
			if (data != null && data.getAlreadyExistingEmailError()) {
				this.validate();
			}
			this.createCheckListener();
		} else {
			this.destroyListener();
		}
		R2DWidgetListener widgetListener2 = this.getWidgetListener();
		if (widgetListener2 != null) {
			widgetListener2.setNextButtonEnabled(true);
		}
	}

	@Override
	public void unbind() {
		this.destroyListener();
	}

	/**
	 * Receives the server email check outcome: onEventCheckEmail on success,
	 * onEventCheckEmailError on failure.
	 */
	private final class EventListener extends com.elmedor.EventListener {
		@Override
		public void onEventCheckEmail() {
			super.onEventCheckEmail();
			// Marks a successful check and clears the error flag, so the next time the widget is
			// shown it does not re-check.
			checkingEmail = true;
			R2DData data = getData();
			if (data != null) {
				data.setAlreadyExistingEmailError(false);
			}
			if (emailLayout != null) {
				String translateWithDefaults = LobbyTranslations.translate("TXTCLI_Email");
				boolean errorEnabled = true;
				updateFieldHint(emailLayout, translateWithDefaults, errorEnabled);
			}
			MfErrorView mfErrorView = errorView;
			if (mfErrorView != null) {
				mfErrorView.hide();
			}
			R2dStyleNotifier.INSTANCE.onErrorHidden(FieldType.COUNTRY);
			// Phone: move forward, re-enable next and drop the listener now. Otherwise: lock the
			// field and move forward with ReleaseCheckAction, which drops the listener when the
			// forward move invokes it.
			if (DisplayUtils.isPhone()) {
				R2DWidgetListener listener = getWidgetListener();
				if (listener != null) {
					listener.moveForward();
				}
				R2DWidgetListener listener2 = getWidgetListener();
				if (listener2 != null) {
					listener2.setNextButtonEnabled(true);
				}
				destroyListener();
			} else {
				fieldController.setEnabled(false);
				R2DWidgetListener listener3 = getWidgetListener();
				if (listener3 != null) {
					listener3.moveForward(true, new ReleaseCheckAction(EmailWidget.this));
				}
			}
		}

		@Override
		public void onEventCheckEmailError(com.elmedor.mpsrv.Error error) {
			super.onEventCheckEmailError(error);
			checkingEmail = false;
			R2DData data = getData();
			if (data != null) {
				data.setAlreadyExistingEmailError(true);
			}
			// Code 35 shows the server message in the error view, with the error style and the
			// generic invalid hint. Any other code puts the server message into the field hint.
			int errorCode = error.getCode();
			if (errorCode == 35) {
				if (errorView != null) {
					errorView.showError(error.getMessage());
				}
				applyErrorStyle();
				if (emailLayout != null) {
					String translateWithDefaults = LobbyTranslations.translate("TXTCLI_Email_address_is_not_valid");
					updateFieldHint(emailLayout, translateWithDefaults, false);
				}
			} else {
				if (emailLayout != null) {
					updateFieldHint(emailLayout, error.getMessage(), false);
				}
			}
			// Re-enabled after any error so the user can edit and submit again.
			R2DWidgetListener listener = getWidgetListener();
			if (listener != null) {
				listener.setNextButtonEnabled(true);
			}
		}
	}
}
