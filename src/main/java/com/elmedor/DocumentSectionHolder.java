/*
 * Drives one step of a registration form: the constructor wraps each input in a FormTextField,
 * bind attaches change listeners and then prefills from the cached UserInfo, and each time the
 * step becomes visible the choices held in DocumentRepository are pushed into the views and
 * R2DData. Validation runs the base field checks first and then sends the document data to
 * Authentication.validateDocumentInfoDates, showing the first criterion that is not accepted. The
 * type and authority inputs are read-only and open choice dialogs, disabling themselves until the
 * dismiss callbacks re-enable them. unbind resets DocumentRepository, so bind, visibility changes
 * and unbind all act on that singleton's state.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.elmedor.casinog.fragments.choice.DocumentTypeChoiceFragment;
import com.elmedor.casinog.fragments.choice.IssuingAuthorityChoiceFragment;
import com.elmedor.casinog.models.R2DData;
import com.elmedor.casinog.models.r2d.MfDateConfig;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.casinog.views.MfErrorView;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mpsrv.AcceptanceCriterion;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRAcceptanceCriterionType;
import com.elmedor.mpsrv.PYRUserDataUpdateType;
import com.elmedor.mpsrv.UserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Form step for the identity document: type, number, issue and expiry dates, place of issue and
 * issuing authority. The chosen type and authority live in the shared DocumentRepository singleton
 * and are copied into R2DData. The typed values reach R2DData through change listeners.
 */
public final class DocumentSectionHolder extends BaseWidget {
    private final TextView documentTypeTitle;
    private final TextInputLayout documentTypeLayout;
    private final TextInputEditText documentTypeInput;
    private final FormTextField documentTypeField;
    private final String documentTypeKey;
    private final TextInputLayout documentNumberLayout;
    private final TextInputEditText documentNumberInput;
    private final FormTextField documentNumberField;
    private final String documentNumberKey;
    private final TextInputLayout issueDateLayout;
    private final TextInputEditText issueDateInput;
    private final FormTextField issueDateField;
    private final String issueDateKey;
    private final TextInputLayout expiryDateLayout;
    private final TextInputEditText expiryDateInput;
    private final FormTextField expiryDateField;
    private final String expiryDateKey;
    private final TextInputLayout placeOfIssueLayout;
    private final TextInputEditText placeOfIssueInput;
    private final FormTextField placeOfIssueField;
    private final String placeOfIssueKey;
    private final TextView issuingAuthorityTitle;
    private final TextInputLayout issuingAuthorityLayout;
    private final TextInputEditText issuingAuthorityInput;
    private final FormTextField issuingAuthorityField;
    private final String issuingAuthorityKey;
    /**
     * Supplies the pattern, hint and parse format used by both date inputs, and is the source
     * dateFormatter is built from.
     */
    private final MfDateConfig dateConfig;
    private final DateFormatter dateFormatter;
    /**
     * One DateFormatValidator instance checks both the issue and the expiry date fields.
     */
    private final DateFormatValidator dateState;
    private final DocumentFieldFormatter documentNumberFormatter;
    private final DocumentFieldFormatter placeOfIssueFormatter;
    private final ProofFieldValidator proofValidator;
    /**
     * Single error area for the whole step: showError writes to it, and any edit to either date
     * field hides it.
     */
    private final MfErrorView errorView;
    /**
     * Translated prompt placed in the type and authority titles; those titles are only visible
     * while nothing is chosen.
     */
    private final String pleaseSelectText;

    /**
     * Used as the screen name for both trackers in onVisibilityChanged.
     */
    public String getSectionKey() {
        return "sn.r2d.documents";
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        // The type and authority views are rebuilt from DocumentRepository every time the step
        // becomes visible.
        if (visible) {
            // Both trackers log the same section key every time the step is shown, not only the
            // first time.
            SessionTracker.trackScreen(this.getSectionKey());
            AnalyticsTracker.INSTANCE.trackScreen(this.getSectionKey());
            updateDocumentTypeView();
            updateIssuingAuthorityView();
        }
    }

    /**
     * The listeners are attached before prefillFromUserInfo, so text set by the prefill reaches
     * the text watchers added here just as typed text does.
     */
    @Override
    public void bind(JsonObject data, int descriptionId) {
        super.bind(data, descriptionId);
        bindDocumentType();
        bindDocumentNumber();
        bindIssueDate();
        bindExpiryDate();
        bindPlaceOfIssue();
        bindIssuingAuthority();
        prefillFromUserInfo();
    }

    /**
     * These static accessors expose private state to the local listener classes below and to
     * EnableDocumentTypeOnDismiss and EnableIssuingAuthorityOnDismiss, which live in their own
     * files and cannot read private fields.
     */
    public static final MfDateConfig dateConfigOf(DocumentSectionHolder holder) {
        return holder.dateConfig;
    }

    public static final MfErrorView errorViewOf(DocumentSectionHolder holder) {
        return holder.errorView;
    }

    public static final TextInputEditText documentTypeInputOf(DocumentSectionHolder holder) {
        return holder.documentTypeInput;
    }

    public static final TextInputEditText expiryDateInputOf(DocumentSectionHolder holder) {
        return holder.expiryDateInput;
    }

    public static final TextInputEditText issueDateInputOf(DocumentSectionHolder holder) {
        return holder.issueDateInput;
    }

    public static final TextInputEditText issuingAuthorityInputOf(DocumentSectionHolder holder) {
        return holder.issuingAuthorityInput;
    }

    public static final FormTextField expiryDateFieldOf(DocumentSectionHolder holder) {
        return holder.expiryDateField;
    }

    public static final FormTextField issueDateFieldOf(DocumentSectionHolder holder) {
        return holder.issueDateField;
    }

    public static final TextInputLayout documentTypeLayoutOf(DocumentSectionHolder holder) {
        return holder.documentTypeLayout;
    }

    public static final TextInputLayout issuingAuthorityLayoutOf(DocumentSectionHolder holder) {
        return holder.issuingAuthorityLayout;
    }

    /**
     * Lets the date listeners run the private formatField on the field that changed.
     */
    public static final void revalidateField(DocumentSectionHolder holder, FormTextField field) {
        holder.formatField(field);
    }

    /**
     * No change callback is passed because the type is never typed: the input is made read-only
     * and the value arrives through DocumentRepository from the choice dialog.
     */
    private final void bindDocumentType() {
        this.documentTypeField.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Text, null, null, null);
        if (this.documentTypeTitle != null) {
            this.documentTypeTitle.setText(this.pleaseSelectText);
        }

        if (this.documentTypeInput != null) {
            TextInputHelper.makeReadOnly(this.documentTypeInput);
        }

        final DocumentSectionHolder holder = this;
        // The same listener on layout and input makes a tap anywhere on the field open the dialog.
        View.OnClickListener listener = view -> onDocumentTypeClicked(holder, view);
        if (this.documentTypeLayout != null) {
            this.documentTypeLayout.setOnClickListener(listener);
        }

        if (this.documentTypeInput != null) {
            this.documentTypeInput.setOnClickListener(listener);
        }

    }

    /**
     * Disabled views get no click callbacks, so while the dialog is open further taps on the field
     * do nothing until the dismiss callback turns both views back on.
     */
    private static final void onDocumentTypeClicked(DocumentSectionHolder holder, View view) {
        if (holder.documentTypeLayout != null) {
            holder.documentTypeLayout.setEnabled(false);
        }

        if (holder.documentTypeInput != null) {
            holder.documentTypeInput.setEnabled(false);
        }

        // The fields are enabled again once the choice dialog is dismissed
        DocumentTypeChoiceFragment.Companion.present(new EnableDocumentTypeOnDismiss(holder));
    }

    private final void bindDocumentNumber() {
        // Kotlin Function1 adapter: the bridging invoke casts its argument and returns Unit, and
        // super(1) declares an arity of one.
        final class DocumentNumberChanged extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                invoke((String) value);
                return Unit.INSTANCE;
            }

            /**
             * Stores the raw text on every change; when getData is null the text is dropped and
             * R2DData is left as it was.
             */
            public final void invoke(String text) {
                R2DData data = DocumentSectionHolder.this.getData();
                if (data != null) {
                    data.setDocumentNumber(text);
                }
            }

            DocumentNumberChanged() {
                super(1);
            }
        }
        this.documentNumberField.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.DocumentNumber, null, new DocumentNumberChanged(), null);
    }

    private final void bindIssueDate() {
        final class IssueDateChanged extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                invoke((String) value);
                return Unit.INSTANCE;
            }

            public final void invoke(String text) {
                // Revalidate the field
                DocumentSectionHolder holder = DocumentSectionHolder.this;
                // The error view is shared by all fields. An edit here also hides an error raised
                // for another field or by the date check in validate.
                DocumentSectionHolder.revalidateField(holder, DocumentSectionHolder.issueDateFieldOf(holder));
                // Clear any existing errors
                MfErrorView view = DocumentSectionHolder.errorViewOf(DocumentSectionHolder.this);
                if (view != null) {
                    view.hide();
                }
            }

            IssueDateChanged() {
                super(1);
            }
        }
        final class IssueDateFocusChanged extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * true puts the dateConfig hint into the input and false clears it, so the pattern
             * hint only shows while the flag is set.
             */
            public final void invoke(boolean showHint) {
                TextView view = DocumentSectionHolder.issueDateInputOf(DocumentSectionHolder.this);
                if (view != null) {
                    view.setHint(showHint ? DocumentSectionHolder.dateConfigOf(DocumentSectionHolder.this).getHint() : "");
                }
            }

            IssueDateFocusChanged() {
                super(1);
            }
        }
        // Add validation listener for issue date
        this.issueDateField.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.NumberSigned, null, new IssueDateChanged(), new IssueDateFocusChanged());

        // Add listener for parsing date when text changes
        TextView view = this.issueDateInput;
        // Everything below needs the input, so without issue_date_input there is no parsing
        // watcher and R2DData's issue date is never set from typing.
        if (view != null) {
            view.setTypeface(Typeface.MONOSPACE);
            TextInputEditText input = this.issueDateInput;
            String pattern = this.dateConfig.getPattern();
            String hint = this.dateConfig.getHint();
            // DateTextWatcher receives the pattern and hint; its onTextChange callback turns the
            // current text into R2DData's issue date.
            view.addTextChangedListener(new DateTextWatcher(input, pattern, hint) {
                @Override
                public void onTextChange(String text, int caretPosition) {
                    // Each change reparses the whole text, so R2DData holds either the date of the
                    // current text or null.
                    try {
                        R2DData data = DocumentSectionHolder.this.getData();
                        if (data != null) {
                            // Parse the date using the correct format
                            data.setIssueDate(DocumentSectionHolder.dateConfigOf(DocumentSectionHolder.this).getFormat().parse(text));
                        }
                    } catch (ParseException e) {
                        // A parse failure stores null, so text that no longer parses removes the
                        // date left by earlier text instead of keeping it.
                        R2DData data = DocumentSectionHolder.this.getData();
                        if (data != null) {
                            data.setIssueDate(null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same wiring as bindIssueDate, with the parsed value going to R2DData's expiry date and the
     * same shared error view hidden on each edit.
     */
    private final void bindExpiryDate() {
        final class ExpiryDateChanged extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                invoke((String) value);
                return Unit.INSTANCE;
            }

            public final void invoke(String text) {
                // Revalidate the field
                DocumentSectionHolder holder = DocumentSectionHolder.this;
                // Reformats with the shared dateFormatter, so both date fields follow one pattern.
                DocumentSectionHolder.revalidateField(holder, DocumentSectionHolder.expiryDateFieldOf(holder));
                // Clear any existing errors
                MfErrorView view = DocumentSectionHolder.errorViewOf(DocumentSectionHolder.this);
                if (view != null) {
                    view.hide();
                }
            }

            ExpiryDateChanged() {
                super(1);
            }
        }
        final class ExpiryDateFocusChanged extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * Same hint rule as the issue date, applied to the expiry input.
             */
            public final void invoke(boolean showHint) {
                TextView view = DocumentSectionHolder.expiryDateInputOf(DocumentSectionHolder.this);
                if (view != null) {
                    view.setHint(showHint ? DocumentSectionHolder.dateConfigOf(DocumentSectionHolder.this).getHint() : "");
                }
            }

            ExpiryDateFocusChanged() {
                super(1);
            }
        }
        // Add validation listener for expiry date
        this.expiryDateField.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.NumberSigned, null, new ExpiryDateChanged(), new ExpiryDateFocusChanged());

        // Add listener for parsing date when text changes
        TextView view = this.expiryDateInput;
        if (view != null) {
            view.setTypeface(Typeface.MONOSPACE);
            TextInputEditText input = this.expiryDateInput;
            String pattern = this.dateConfig.getPattern();
            String hint = this.dateConfig.getHint();
            view.addTextChangedListener(new DateTextWatcher(input, pattern, hint) {
                @Override
                public void onTextChange(String text, int caretPosition) {
                    // Parse errors are handled as for the issue date: the expiry date becomes
                    // null.
                    try {
                        R2DData data = DocumentSectionHolder.this.getData();
                        if (data != null) {
                            // Parse the date using the correct format
                            data.setExpiryDate(DocumentSectionHolder.dateConfigOf(DocumentSectionHolder.this).getFormat().parse(text));
                        }
                    } catch (ParseException e) {
                        R2DData data = DocumentSectionHolder.this.getData();
                        if (data != null) {
                            data.setExpiryDate(null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Place of issue is stored exactly as typed, with no parsing, on every change.
     */
    private final void bindPlaceOfIssue() {
        final class PlaceOfIssueChanged extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                invoke((String) value);
                return Unit.INSTANCE;
            }

            public final void invoke(String text) {
                R2DData data = DocumentSectionHolder.this.getData();
                if (data != null) {
                    data.setPlaceOfIssue(text);
                }
            }

            PlaceOfIssueChanged() {
                super(1);
            }
        }
        this.placeOfIssueField.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Text, null, new PlaceOfIssueChanged(), null);
    }

    /**
     * Same read-only, dialog-driven setup as bindDocumentType, using the issuing authority views.
     */
    private final void bindIssuingAuthority() {
        this.issuingAuthorityField.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Text, null, null, null);
        if (this.issuingAuthorityTitle != null) {
            this.issuingAuthorityTitle.setText(this.pleaseSelectText);
        }

        if (this.issuingAuthorityInput != null) {
            TextInputHelper.makeReadOnly(this.issuingAuthorityInput);
        }

        final DocumentSectionHolder holder = this;
        View.OnClickListener listener = view -> onIssuingAuthorityClicked(holder, view);
        if (this.issuingAuthorityLayout != null) {
            this.issuingAuthorityLayout.setOnClickListener(listener);
        }

        if (this.issuingAuthorityInput != null) {
            this.issuingAuthorityInput.setOnClickListener(listener);
        }

    }

    /**
     * Mirrors onDocumentTypeClicked; EnableIssuingAuthorityOnDismiss restores both views when the
     * dialog closes.
     */
    private static final void onIssuingAuthorityClicked(DocumentSectionHolder holder, View view) {
        if (holder.issuingAuthorityLayout != null) {
            holder.issuingAuthorityLayout.setEnabled(false);
        }

        if (holder.issuingAuthorityInput != null) {
            holder.issuingAuthorityInput.setEnabled(false);
        }

        // The fields are enabled again once the choice dialog is dismissed
        IssuingAuthorityChoiceFragment.Companion.present(new EnableIssuingAuthorityOnDismiss(holder));
    }

    /**
     * Only acts when the field has formatting enabled and both the text and the cursor are
     * available; otherwise the field keeps its text. The text is trimmed before dateFormatter sees
     * it, while the cursor is the selection end in the untrimmed input.
     */
    private final void formatField(FormTextField field) {
        if (field.isFormatEnabled()) {
            EditText input = field.getEditText();
            String text = null;
            if (input != null) {
                Editable editable = input.getText();
                if (editable != null) {
                    String raw = editable.toString();
                    if (raw != null) {
                        text = kotlin.text.StringsKt.trim(raw).toString();
                    }
                }
            }

            Integer cursor = null;
            TextView view = field.getEditText();
            if (view != null) {
                cursor = view.getSelectionEnd();
            }
            if (text != null && cursor != null) {
                // dateFormatter is used whatever the field; in this class formatField is only
                // reached from the two date listeners.
                field.setFormattedValue(dateFormatter.format(text, cursor));
            }
        }
    }

    /**
     * Number, dates and place are only written when present, so missing values leave those inputs
     * untouched. The type and authority helpers always set DocumentRepository, possibly to null,
     * and the views only show those choices once onVisibilityChanged runs.
     */
    private final void prefillFromUserInfo() {
        UserInfo userInfo = MfRAMService.getInstance().getUserInfo();
        if (userInfo != null) {
            this.prefillDocumentType();
            this.prefillDocumentNumber(userInfo);
            this.applyIssueDate(userInfo);
            this.prefillExpiryDate(userInfo);
            this.applyPlaceOfIssue(userInfo);
            this.applyIssuingAuthority();
        }
    }

    /**
     * A type already in R2DData wins; otherwise UserInfo's id is looked up, with 0 meaning none.
     * Example: no type in R2DData and id 3 selects documentTypeById(3); no type and id 0 stores
     * null in the repository.
     */
    private final void prefillDocumentType() {
        R2DData data = this.getData();
        DocumentType fromChoice = data != null ? data.getDocumentType() : null;
        UserInfo userInfo = MfRAMService.getInstance().getUserInfo();
        int id = userInfo != null ? userInfo.getDocumentType() : 0;
        DocumentRepository state = DocumentRepository.INSTANCE;
        DocumentType documentType;
        if (fromChoice == null) {
            DocumentType byId;
            if (id != 0) {
                byId = state.documentTypeById(id);
            } else {
                byId = null;
            }

            documentType = byId;
        } else {
            documentType = fromChoice;
        }

        state.setDocumentType(documentType);
    }

    /**
     * Only a number that StringUtils.isNonEmptyString accepts is copied in; otherwise the input
     * keeps whatever text it had.
     */
    private final void prefillDocumentNumber(UserInfo userInfo) {
        if (StringUtils.isNonEmptyString(userInfo.getDocumentNumber())) {
            if (this.documentNumberInput != null) {
                this.documentNumberInput.setText(userInfo.getDocumentNumber());
            }
        }

    }

    /**
     * UserInfo holds the date as seconds since the epoch, with -1 for none; multiplying by 1000
     * gives the milliseconds Date expects. Example: 86400 becomes 86,400,000 ms, which is then
     * printed with the configured pattern in the device locale and time zone.
     */
    private final void applyIssueDate(UserInfo userInfo) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateConfig.getPattern(), Locale.getDefault());
        if (userInfo.getDocumentIssueDate() != -1L) {
            Date date = new Date(userInfo.getDocumentIssueDate() * 1000L);
            if (issueDateInput != null) {
                // setText fires the text watcher added in bindIssueDate, the same path typed text
                // takes.
                issueDateInput.setText(sdf.format(date));
            }
        }
    }

    /**
     * Same conversion as applyIssueDate: seconds times 1000, with -1 meaning no date.
     */
    private final void prefillExpiryDate(UserInfo userInfo) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateConfig.getPattern(), Locale.getDefault());
        if (userInfo.getDocumentExpiryDate() != -1L) {
            Date date = new Date(userInfo.getDocumentExpiryDate() * 1000L);
            if (expiryDateInput != null) {
                expiryDateInput.setText(sdf.format(date));
            }
        }
    }

    /**
     * Copied only when non-empty, like the document number.
     */
    private final void applyPlaceOfIssue(UserInfo userInfo) {
        if (StringUtils.isNonEmptyString(userInfo.getDocumentPlaceOfIssue())) {
            if (this.placeOfIssueInput != null) {
                this.placeOfIssueInput.setText(userInfo.getDocumentPlaceOfIssue());
            }
        }

    }

    /**
     * Same precedence as prefillDocumentType: the authority in R2DData first, then UserInfo's id,
     * where 0 means none and puts null in DocumentRepository.
     */
    private final void applyIssuingAuthority() {
        R2DData data = this.getData();
        IssuingAuthority fromChoice = data != null ? data.getIssuingAuthority() : null;
        UserInfo userInfo = MfRAMService.getInstance().getUserInfo();
        int id = userInfo != null ? userInfo.getDocumentIssuingAuthority() : 0;
        DocumentRepository state = DocumentRepository.INSTANCE;
        IssuingAuthority authority;
        if (fromChoice == null) {
            IssuingAuthority byId;
            if (id != 0) {
                byId = state.issuingAuthorityById(id);
            } else {
                byId = null;
            }

            authority = byId;
        } else {
            authority = fromChoice;
        }

        state.setIssuingAuthority(authority);
    }

    /**
     * The keyboard is hidden through placeOfIssueInput whichever criterion failed; when errorView
     * is absent, only the keyboard is hidden.
     */
    private final void showError(String message) {
        if (errorView != null) {
            errorView.showError(message);
        }
        UiUtils.hideKeyboard(placeOfIssueInput);
    }

    /**
     * The comparison is by reference, and clearing only happens when R2DData already had a type,
     * so a first selection clears nothing. Example: R2DData holds type A and the dialog picked B,
     * so number, both dates and place are emptied; picking A again leaves them alone.
     */
    private final void updateDocumentTypeView() {
        R2DData data = this.getData();
        // Clear the dependent fields when a different document type was chosen
        if ((data != null ? data.getDocumentType() : null) != null) {
            R2DData current = this.getData();
            boolean matchesPrevious = (current != null ? current.getDocumentType() : null) == DocumentRepository.INSTANCE.getSelectedDocumentType();
            if (!matchesPrevious) {
                // setText(null) empties each input and fires its text watchers; the issuing
                // authority is not among the cleared inputs.
                if (documentNumberInput != null) {
                    this.documentNumberInput.setText(null);
                }

                if (this.issueDateInput != null) {
                    this.issueDateInput.setText(null);
                }

                if (this.expiryDateInput != null) {
                    this.expiryDateInput.setText(null);
                }

                if (this.placeOfIssueInput != null) {
                    this.placeOfIssueInput.setText(null);
                }
            }
        }

        DocumentType documentType = DocumentRepository.INSTANCE.getSelectedDocumentType();
        if (this.documentTypeInput != null) {
            this.documentTypeInput.setText(documentType != null ? documentType.getLabel() : null);
        }

        if (this.documentTypeTitle != null) {
            // The please-select title shows only while no type is chosen.
            this.documentTypeTitle.setVisibility((documentType == null ? View.VISIBLE : View.GONE));
        }

        // R2DData now takes the repository's choice, so the next call finds them equal and clears
        // nothing.
        R2DData updated = this.getData();
        if (updated != null) {
            updated.setDocumentType(documentType);
        }

    }

    /**
     * Shows the chosen authority and copies it into R2DData; the authority layout is only enabled
     * once a document type is chosen.
     */
    private final void updateIssuingAuthorityView() {
        DocumentRepository state = DocumentRepository.INSTANCE;
        IssuingAuthority authority = state.getSelectedIssuingAuthority();
        if (this.issuingAuthorityInput != null) {
            this.issuingAuthorityInput.setText(authority != null ? authority.getLabel() : null);
        }

        if (this.issuingAuthorityTitle != null) {
            this.issuingAuthorityTitle.setVisibility((authority == null ? View.VISIBLE : View.GONE));
        }

        if (this.issuingAuthorityLayout != null) {
            boolean enabled = state.getSelectedDocumentType() != null;
            this.issuingAuthorityLayout.setEnabled(enabled);
            // Alpha is 1.0 when enabled (1 × 0.5 + 0.5) and 0.5 when disabled (0 × 0.5 + 0.5).
            this.issuingAuthorityLayout.setAlpha((float)(enabled ? 1 : 0) * 0.5F + 0.5F);
        }

        R2DData data = this.getData();
        if (data != null) {
            data.setIssuingAuthority(authority);
        }

    }

    /**
     * Without a chosen type the step fails at once and the base checks are skipped; no error
     * message is shown here, only the keyboard is hidden.
     */
    @Override
    public boolean isValid() {
        if (DocumentRepository.INSTANCE.getSelectedDocumentType() == null) {
            UiUtils.hideKeyboard(documentTypeInput);
            return false;
        } else {
            return super.isValid();
        }
    }

    @Override
    public boolean validate() {
        // Local field checks run first, so the date request is only sent when they pass.
        if (!validateFields()) {
            return false;
        } else {
            // DocumentInfoMapper turns R2DData into the proof-of-id document info, each call uses
            // a new request id, and the returned criteria are checked in list order.
            Iterator<AcceptanceCriterion> iterator = Authentication.validateDocumentInfoDates(DocumentInfoMapper.INSTANCE.forProofOfId(this.getData()), Configuration.generateNewRequestId()).getCriteria().iterator();
            int index = 0;

            Object item;
            for (; iterator.hasNext(); ++index) {
                item = iterator.next();
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                AcceptanceCriterion criterion = (AcceptanceCriterion) item;
                // The first criterion whose type is not Accepted decides the result: its error
                // message is shown and later criteria are not looked at. An empty criteria list
                // passes.
                if (criterion.getType() != PYRAcceptanceCriterionType.PYRAC_AcceptanceCriterionTypeAccepted) {
                    this.showError(criterion.getError().getMessage());
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public List getUpdateTypes() {
        // Ten update types: type, number, authority and place, plus each of the two dates split
        // into year, month and day.
        return CollectionsKt.listOf(new PYRUserDataUpdateType[]{PYRUserDataUpdateType.PYRUPD_DocumentType, PYRUserDataUpdateType.PYRUPD_DocumentNumber, PYRUserDataUpdateType.PYRUPD_DocumentIssueDateYear, PYRUserDataUpdateType.PYRUPD_DocumentIssueDateMonth, PYRUserDataUpdateType.PYRUPD_DocumentIssueDateDay, PYRUserDataUpdateType.PYRUPD_DocumentIssuingAuthority, PYRUserDataUpdateType.PYRUPD_DocumentPlaceOfIssue, PYRUserDataUpdateType.PYRUPD_DocumentExpiryDateYear, PYRUserDataUpdateType.PYRUPD_DocumentExpiryDateMonth, PYRUserDataUpdateType.PYRUPD_DocumentExpiryDateDay});
    }

    /**
     * Example: with no type chosen the list holds five fields; once one is chosen it holds six.
     */
    @Override
    public List getFields() {
        FormTextField[] fields = new FormTextField[6];
        fields[0] = documentTypeField;
        fields[1] = documentNumberField;
        fields[2] = issueDateField;
        fields[3] = expiryDateField;
        fields[4] = placeOfIssueField;
        FormTextField authorityField = issuingAuthorityField;
        // The issuing authority only counts once a document type is chosen
        fields[5] = (DocumentRepository.INSTANCE.getSelectedDocumentType() == null ? null : authorityField);
        // listOfNotNull drops the null authority slot.
        return CollectionsKt.listOfNotNull(fields);
    }

    @Override
    public void unbind() {
        // DocumentRepository is a shared singleton. Resetting it here keeps the next bind from
        // starting with this step's type and authority.
        DocumentRepository.INSTANCE.reset();
        super.unbind();
    }

    /**
     * Each input and layout is looked up before its FormTextField is built. dateConfig is read first
     * because dateFormatter is built from it.
     */
    public DocumentSectionHolder(View view, String tag, Fragment fragment) {
        // findViewById returns null for an id missing from the view, which is why most view uses
        // in this class check for null.
        super(view, tag, fragment);
        this.dateConfig = R2dConfig.INSTANCE.getDateConfig();
        this.proofValidator = new ProofFieldValidator();
        this.documentTypeTitle = view.findViewById(ResourceIds2.document_type_title);
        this.documentTypeLayout = view.findViewById(ResourceIds2.document_type_layout);
        this.documentTypeInput = view.findViewById(ResourceIds2.document_type_input);
        this.documentTypeKey = LobbyTranslations.translate("TXTCLI_Document_Type");
        FormTextField field = new FormTextField(FieldType.PROOF_ID_DOCUMENT_TYPE, this.documentTypeInput, this.documentTypeLayout, this.documentTypeKey, this.proofValidator, null, false);
        this.documentTypeField = field;
        this.documentNumberLayout = view.findViewById(ResourceIds2.document_number_layout);
        this.documentNumberInput = view.findViewById(ResourceIds2.document_number_input);
        this.documentNumberKey = LobbyTranslations.translate("TXTCLI_Document_Number");
        // Document number and place of issue each get their own DocumentFieldFormatter, differing
        // only in DocumentFieldKind.
        this.documentNumberFormatter = new DocumentFieldFormatter(DocumentFieldKind.DocumentNumber);
        field = new FormTextField(FieldType.PROOF_ID_DOCUMENT_NUMBER, this.documentNumberInput, this.documentNumberLayout, this.documentNumberKey, this.documentNumberFormatter, null, false);
        this.documentNumberField = field;
        // Both date fields share one DateFormatter and one DateFormatValidator. proofValidator is
        // likewise shared by the type and authority fields.
        this.dateFormatter = new DateFormatter(this.dateConfig);
        this.dateState = new DateFormatValidator();
        this.issueDateLayout = view.findViewById(ResourceIds2.issue_date_layout);
        this.issueDateInput = view.findViewById(ResourceIds2.issue_date_input);
        this.issueDateKey = LobbyTranslations.translate("TXTCLI_Issue_Date");
        field = new FormTextField(FieldType.PROOF_ID_ISSUE_DATE, this.issueDateInput, this.issueDateLayout, this.issueDateKey, this.dateFormatter, this.dateState, false);
        this.issueDateField = field;
        this.expiryDateLayout = view.findViewById(ResourceIds2.expiry_date_layout);
        this.expiryDateInput = view.findViewById(ResourceIds2.expiry_date_input);
        this.expiryDateKey = LobbyTranslations.translate("TXTCLI_Expiry_Date");
        field = new FormTextField(FieldType.PROOF_ID_EXPIRY_DATE, this.expiryDateInput, this.expiryDateLayout, this.expiryDateKey, this.dateFormatter, this.dateState, false);
        this.expiryDateField = field;
        this.placeOfIssueLayout = view.findViewById(ResourceIds2.place_of_issue_layout);
        this.placeOfIssueInput = view.findViewById(ResourceIds2.place_of_issue_input);
        this.placeOfIssueKey = LobbyTranslations.translate("TXTCLI_Place_of_Issue");
        this.placeOfIssueFormatter = new DocumentFieldFormatter(DocumentFieldKind.PlaceOfIssue);
        field = new FormTextField(FieldType.PROOF_ID_PLACE_OF_ISSUE, this.placeOfIssueInput, this.placeOfIssueLayout, this.placeOfIssueKey, this.placeOfIssueFormatter, null, false);
        this.placeOfIssueField = field;
        this.issuingAuthorityTitle = view.findViewById(ResourceIds2.issuing_authority_title);
        this.issuingAuthorityLayout = view.findViewById(ResourceIds2.issuing_authority_layout);
        this.issuingAuthorityInput = view.findViewById(ResourceIds2.issuing_authority_input);
        this.issuingAuthorityKey = LobbyTranslations.translate("TXTCLI_Issuing_Authority");
        field = new FormTextField(FieldType.PROOF_ID_ISSUING_AUTHORITY, this.issuingAuthorityInput, this.issuingAuthorityLayout, this.issuingAuthorityKey, this.proofValidator, null, false);
        this.issuingAuthorityField = field;
        this.errorView = view.findViewById(ResourceIds2.error_view);
        // Used as title text in bindDocumentType and bindIssuingAuthority, which run after
        // construction.
        this.pleaseSelectText = LobbyTranslations.translate("TXTMOB_Please_select_2");
    }
}
