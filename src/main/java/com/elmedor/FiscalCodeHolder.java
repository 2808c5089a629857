/*
 * Handles the fiscal-code step of a BaseWidget form. It binds an input field with formatting and
 * change handling, pre-fills and locks that field when the user record already holds a national
 * document, and validates new entries. validate runs the local field checks, then the criteria
 * returned by Authentication.checkNationalDocument for the user's cleaned personal details, and
 * then an asynchronous FiscalCodeValidator call whose callback alone decides whether the step
 * moves forward. Typed text reaches the R2DData through FiscalCodeChangeAction. Errors appear
 * through showError, which also hides the keyboard.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.elmedor.casinog.fragments.r2d.R2DWidgetListener;
import com.elmedor.casinog.models.R2DData;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.casinog.views.MfErrorView;
import com.elmedor.casinog.views.MfInfoLabelView;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mpsrv.AcceptanceCriterion;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.MapUserDataUpdateToString;
import com.elmedor.mpsrv.PYRAcceptanceCriterionType;
import com.elmedor.mpsrv.PYRUserDataUpdateType;
import com.elmedor.mpsrv.UserInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class FiscalCodeHolder extends BaseWidget {
    private final MfInfoLabelView infoLabel;
    private final MfErrorView errorView;
    private final TextInputEditText inputEditText;
    private final TextInputLayout inputLayout;
    private final String fieldLabel;
    private final FormTextField fieldController;
    private final AllCapsFilter validator;
    private final String requiredMessage;
    /**
     * A navigation tag that the validation callback dismisses through NavigatorFacade whenever the
     * tag is non-null. It is reset to null after that dismissal and whenever the widget gains
     * focus.
     */
    private String pendingDocument;

    public FiscalCodeHolder(View view, String fieldKey, Fragment fragment) {
        super(view, fieldKey, fragment);
        this.infoLabel = view.findViewById(R.id.infoLabel);
        this.errorView = view.findViewById(R.id.errorView);
        this.inputEditText = view.findViewById(R.id.inputEditText);
        this.inputLayout = view.findViewById(R.id.inputLayout);
        this.validator = new AllCapsFilter(DocumentFieldKind.FiscalCode);
        this.fieldLabel = LobbyTranslations.translate("TXTCLI_Fiscal_Code");
        this.requiredMessage = LobbyTranslations.translate("TXTWCL_Please_enter_your_Fiscal_CodeX_ELL");
        // The controller ties the edit text and layout to the fiscal-code AllCapsFilter, and
        // getFields returns it as the widget's single field.
        this.fieldController = new FormTextField(FieldType.FISCAL_CODE, this.inputEditText, this.inputLayout, this.fieldLabel, this.validator, null, false);
    }

    @Override
    public boolean validate() {
        // If the user already has a stored national document, every check is skipped and the step
        // is reported valid; onVisibilityChanged locks the field in that same case.
        UserInfo info = MfRAMService.getInstance().getUserInfo();
        if (StringUtils.isNonEmptyString(info != null ? info.getNationalDocument() : null)) {
            return true;
        }
        if (!validateFields()) {
            return false;
        }
        R2DData r2DData = getData();
        String nonValidatedFiscalCode = StringUtils.nullToEmpty(r2DData != null ? r2DData.getNationalDocument() : null);
        // Personal details are cleaned before the server check: each value has its diacritics
        // removed. The loop only overwrites values for keys that already exist.
        MapUserDataUpdateToString infos = DocumentInfoMapper.INSTANCE.forPersonalDetails(getData());
        for (Map.Entry<PYRUserDataUpdateType, String> entry : infos.entrySet()) {
            PYRUserDataUpdateType key = entry.getKey();
            String value = entry.getValue();
            infos.put(key, StringUtils.INSTANCE.removeDiacritics(value));
            // first and last names are sent without spaces
            if (key == PYRUserDataUpdateType.PYRUPD_NameFirst || key == PYRUserDataUpdateType.PYRUPD_NameLast) {
                // This overwrites the diacritic-free value stored just above, so a last name such
                // as "De Luca" is sent as "DeLuca".
                infos.put(key, StringsKt.replace(StringUtils.INSTANCE.removeDiacritics(value), " ", "", false));
            }
        }
        // Criteria are checked in order. The first criterion whose type is not Accepted supplies
        // the error message shown, and later criteria are not examined.
        Iterator<AcceptanceCriterion> criteria = Authentication.checkNationalDocument(nonValidatedFiscalCode, infos, Configuration.generateNewRequestId()).getCriteria().iterator();
        // index only counts the criteria visited. throwIndexOverflow is reached only if that count
        // wraps negative after Integer.MAX_VALUE.
        int index = 0;
        while (criteria.hasNext()) {
            AcceptanceCriterion criterion = criteria.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (criterion.getType() != PYRAcceptanceCriterionType.PYRAC_AcceptanceCriterionTypeAccepted) {
                String error = criterion.getError().getMessage();
                showError(error);
                return false;
            }
            index = nextIndex;
        }
        // the step moves forward from the asynchronous check's callback
        submitFiscalCode(nonValidatedFiscalCode);
        // An empty criteria list also reaches submission, so the request goes out whenever no
        // criterion was rejected.
        return false;
    }

    @Override
    public List getFields() {
        return CollectionsKt.listOf(this.fieldController);
    }

    @Override
    public List getUpdateTypes() {
        return CollectionsKt.listOf(PYRUserDataUpdateType.PYRUPD_NationalDocument);
    }

    @Override
    public void bindData(JsonObject data, int fieldId) {
        // The listeners below are attached only when their views exist. The formatter uses the
        // configured fiscal-code format, while FiscalCodeChangeAction stores the typed text with
        // its spaces removed.
        super.bindData(data, fieldId);
        MfInfoLabelView mfInfoLabelView = this.infoLabel;
        if (mfInfoLabelView != null) {
            mfInfoLabelView.setInfo(this.requiredMessage, new InfoLabelAction());
        }
        this.fieldController.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.FiscalCode, null, new FiscalCodeChangeAction(), null);
        TextInputEditText editText = this.inputEditText;
        if (editText != null) {
            editText.addTextChangedListener(new FormattingTextWatcher(editText, R2dConfig.INSTANCE.getFiscalCodeFormat()));
        }
    }

    /**
     * The key that onVisibilityChanged reports to both SessionTracker and AnalyticsTracker.
     */
    public String getFieldKey() {
        return "sn.r2d.fiscalCode";
    }

    /**
     * Does work only when the widget gains focus. It logs the screen, copies any stored national
     * document into the data and locks the field, then copies the data's document into the edit
     * text, so a locked field shows the stored value.
     */
    @Override
    public void onVisibilityChanged(boolean hasFocus) {
        super.onVisibilityChanged(hasFocus);
        if (hasFocus) {
            SessionTracker.trackScreen(getFieldKey());
            AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
            tracker.trackScreen(getFieldKey());
            UserInfo info = MfRAMService.getInstance().getUserInfo();
            if (StringUtils.isNonEmptyString(info != null ? info.getNationalDocument() : null)) {
                R2DData r2DData = getData();
                if (r2DData != null) {
                    r2DData.setNationalDocument(info != null ? info.getNationalDocument() : null);
                }
                TextInputLayout textInputLayout = this.inputLayout;
                if (textInputLayout != null) {
                    TextInputHelper textInputHelper = TextInputHelper.INSTANCE;
                    TextInputEditText textInputEditText = this.inputEditText;
                    if (textInputEditText != null) {
                        // Locking needs both the layout and the edit text. lockInput receives
                        // LockedFieldAction as its callback, and that action shows the
                        // locked-field message in an info dialog.
                        TextInputHelper.lockInput(null, textInputLayout, textInputEditText, new LockedFieldAction());
                    }
                }
            }
            R2DData ramData = getData();
            if (ramData != null) {
                String nationalDocument = ramData.getNationalDocument();
                if (nationalDocument != null) {
                    TextInputEditText textInputEditText2 = this.inputEditText;
                    if (textInputEditText2 != null) {
                        textInputEditText2.setText(nationalDocument);
                    }
                }
            }
            this.pendingDocument = null;
        }
    }

    private final class LockedFieldAction extends Lambda<Unit> implements Function0<Unit> {
        LockedFieldAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            invoke2();
            return Unit.INSTANCE;
        }

        public final void invoke2() {
            InfoDialogs infoDialogs = InfoDialogs.INSTANCE;
            String translateWithDefaults$default = LobbyTranslations.translate("TXTMOB_Fiscal_Code_is_locked");
            Fragment fragment = FiscalCodeHolder.this.getFragment();
            infoDialogs.show(translateWithDefaults$default, null, true, "@info-dialog-style", fragment, null);
        }
    }

    private final class FiscalCodeChangeAction extends Lambda<Unit> implements Function1<String, Unit> {
        FiscalCodeChangeAction() {
            super(1);
        }

        @Override
        public Unit invoke(String text) {
            invoke2(text);
            return Unit.INSTANCE;
        }

        /**
         * Removes every space before storing the text, so "AB CD 12" is stored as "ABCD12". It
         * also hides any error being shown, so an old message does not stay on screen while the
         * user edits.
         */
        public final void invoke2(String text) {
            R2DData r2DData = FiscalCodeHolder.this.getData();
            if (r2DData != null) {
                r2DData.setNationalDocument(StringsKt.replace(text, " ", "", false));
            }
            MfErrorView mfErrorView = FiscalCodeHolder.this.errorView;
            if (mfErrorView != null) {
                mfErrorView.hide();
            }
        }
    }

    private final class InfoLabelAction extends Lambda<Unit> implements Function0<Unit> {
        InfoLabelAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            invoke2();
            return Unit.INSTANCE;
        }

        /**
         * Hides the keyboard, then shows the required-field message in an info dialog together
         * with the translated field label.
         */
        public final void invoke2() {
            UiUtils.hideKeyboard(FiscalCodeHolder.this.itemView);
            String fieldLabel = LobbyTranslations.translate("TXTCLI_Fiscal_Code");
            String message = FiscalCodeHolder.this.requiredMessage;
            Fragment fragment = FiscalCodeHolder.this.getFragment();
            InfoDialogs.showInfoDialog(message, false, fieldLabel, false, true, "@fiscal-code-dialog-style", fragment);
        }
    }

    /**
     * Disables the next button and shows the loading animation before the request, then runs
     * ClearSessionAction, which hides ProgressService, through MainThreadRunner.runOnMain.
     */
    private final void submitFiscalCode(String fiscalCode) {
        R2DWidgetListener listener = getWidgetListener();
        if (listener != null) {
            listener.setNextButtonEnabled(false);
        }
        R2DWidgetListener listener2 = getWidgetListener();
        if (listener2 != null) {
            listener2.showLoadingAnimation(true);
        }
        MainThreadRunner.runOnMain(ClearSessionAction.INSTANCE);
        FiscalCodeValidator fiscalCodeValidator = FiscalCodeValidator.instance;
        fiscalCodeValidator.validateFiscalCode(fiscalCode, new RequestCallback() {
            @Override
            public void callback(Object obj, Object result, com.elmedor.mpsrv.Error error) {
                // Any pending tag is dismissed first and then cleared, so a later callback does
                // not dismiss it a second time.
                String pendingTag = FiscalCodeHolder.this.pendingDocument;
                if (pendingTag != null) {
                    NavigatorFacade.dismissTag$default(pendingTag, null, null, 6, null);
                    FiscalCodeHolder.this.pendingDocument = null;
                }
                // RefreshSessionAction shows ProgressService again before the result is examined.
                MainThreadRunner.runOnMain(RefreshSessionAction.INSTANCE);
                // A Boolean true advances the flow and returns early, which skips the loading and
                // button resets below. A Boolean false shows three translated sentences joined by
                // single spaces and marks the widget invalid. Any other result, including null,
                // shows a generic failure message.
                if (result instanceof Boolean) {
                    if (((Boolean) result).booleanValue()) {
                        R2DWidgetListener listener3 = FiscalCodeHolder.this.getWidgetListener();
                        if (listener3 != null) {
                            listener3.moveForward();
                        }
                        return;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append(LobbyTranslations.translate("TXTWCL_The_Fiscal_Code_is_already_reg_ELL"));
                        sb.append(" ");
                        sb.append(LobbyTranslations.translate("TXTWCL_You_may_only_own_a_single_Star_ELL"));
                        sb.append(" ");
                        sb.append(LobbyTranslations.translate("TXTWCL_Please_log_in_to_an_existing_X_ELL_1"));
                        FiscalCodeHolder.this.showError(sb.toString());
                        FiscalCodeHolder.this.setValid(((Boolean) result).booleanValue());
                    }
                } else {
                    FiscalCodeHolder.this.showError(LobbyTranslations.translate("TXTMOB_We_cannot_validate_your_Fiscal_ELL"));
                }
                R2DWidgetListener listener4 = FiscalCodeHolder.this.getWidgetListener();
                if (listener4 != null) {
                    listener4.showLoadingAnimation(false);
                }
                R2DWidgetListener listener5 = FiscalCodeHolder.this.getWidgetListener();
                if (listener5 != null) {
                    listener5.setNextButtonEnabled(true);
                }
            }
        });
    }

    /**
     * The keyboard is hidden even when the error view is absent.
     */
    private final void showError(String error) {
        MfErrorView mfErrorView = this.errorView;
        if (mfErrorView != null) {
            mfErrorView.showError(error);
        }
        UiUtils.hideKeyboard(this.inputEditText);
    }
}
