/*
 * Form widget for a first-name entry backed by a single FormTextField. bindData wires a text
 * listener that copies each edit into the bound R2DData, and a focus listener that records an
 * analytics event when focus leaves an empty field. It then marks the widget as prefilled. Each
 * time the widget becomes visible it records the screen, sets up accessibility, may prefill a
 * locked name from the signed-in user and, once bindData has run, restores the name from the bound
 * data or from the user info.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.elmedor.casinog.models.R2DData;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mpsrv.PYRUserDataUpdateType;
import com.elmedor.mpsrv.UserInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class NameFirstField extends BaseWidget {
    /**
     * The only field that getFields reports and that validate checks through validateFields.
     */
    private final FormTextField field;
    private final TextInputLayout layout;
    private final TextInputEditText editText;
    private final String label;
    private final DocumentFieldFormatter nameFirstModel;
    /**
     * Set only at the end of bindData; onVisibilityChanged restores the text only after that.
     */
    private boolean prefilled;

    public NameFirstField(View root, String headerTitle, Fragment fragment) {
        super(root, headerTitle, fragment);

        // findViewById returns null when a view is absent, so later code checks both views before
        // using them.
        this.layout = root.findViewById(R.id.inputLayout);
        this.editText = root.findViewById(R.id.inputEditText);
        this.label = LobbyTranslations.translate("TXTCLI_First_Name");
        this.nameFirstModel = new DocumentFieldFormatter(DocumentFieldKind.NameFirst);

        this.field = new FormTextField(FieldType.FIRST_NAME, this.editText, this.layout, this.label,
                nameFirstModel, null, false);
    }

    /**
     * Static accessor that the focus listener class declared in bindData uses to reach the text
     * view.
     */
    public static final TextInputEditText getEditText(NameFirstField nameFirstField) {
        return nameFirstField.editText;
    }

    @Override
    public List getFields() {
        return CollectionsKt.listOf(field);
    }

    @Override
    public List getUpdateTypes() {
        return CollectionsKt.listOf(PYRUserDataUpdateType.PYRUPD_NameFirst);
    }

    @Override
    public boolean validate() {
        return validateFields();
    }

    @Override
    public void bindData(JsonObject data, int index) {
        super.bindData(data, index);

        final class FirstNameListener extends Lambda implements Function1 {
            FirstNameListener() {
                super(1);
            }

            /**
             * Looks up the data object at each change, so a later bind is picked up; nothing
             * happens while getData returns null.
             */
            public void invoke(String it) {
                R2DData data = NameFirstField.this.getData();
                if (data != null) {
                    data.setFirstName(it);
                }

            }

            @Override
            public Object invoke(Object value) {
                this.invoke((String) value);
                return Unit.INSTANCE;
            }
        }
        final class EmptyNameFocusListener extends Lambda implements Function1 {
            EmptyNameFocusListener() {
                super(1);
            }

            public void invoke(boolean it) {
                // Acts only when focus is lost; null or empty text is then reported as an empty
                // first-name field.
                if (!it) {
                    AppCompatEditText nameEditText = NameFirstField.getEditText(NameFirstField.this);
                    Editable text = nameEditText != null ? nameEditText.getText() : null;
                    String name = text != null ? text.toString() : null;
                    if (!StringUtils.isNonEmptyString(name)) {
                        AnalyticsTracker.INSTANCE.trackEventDetails("FIELD_CANNOT_BE_EMPTY", null, "signUp", "firstName");
                    }

                }
            }

            @Override
            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }
        }

        this.field.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Name, "firstName", new FirstNameListener(), new EmptyNameFocusListener());
        // When the locked full-name option is on, the field is given the user's first name, or
        // null when there is no user info, through applyPrefilledValue.
        if (R2dConfig.INSTANCE.isLockedFullNameEnabled()) {
            UserInfo userInfo = MfRAMService.getInstance().getUserInfo();
            if (this.layout != null && this.editText != null) {
                String firstName = userInfo != null ? userInfo.getFirstName() : null;
                this.applyPrefilledValue(firstName, this.layout, this.editText);
            }
        }

        // Set even when the locked option is off, so it marks that bindData has run rather than
        // that a value was filled.
        this.prefilled = true;
    }

    public String getFieldKey() {
        return "sn.r2d.fullname";
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (isVisible) {
            // The same key goes to both screen trackers.
            SessionTracker.trackScreen(this.getFieldKey());
            AnalyticsTracker.INSTANCE.trackScreen(getFieldKey());
            if (this.editText != null) {
                AccessibilityHelper.INSTANCE.setupField(this.editText);
            }

            String firstName;
            UserInfo userInfo = MfRAMService.getInstance().getUserInfo();
            // Repeats the locked prefill from bindData, so the user's value is applied again each
            // time the field is shown.
            if(R2dConfig.INSTANCE.isLockedFullNameEnabled() && this.layout != null && this.editText != null) {
                firstName = userInfo != null ? userInfo.getFirstName() : null;
                this.applyPrefilledValue(firstName, this.layout, this.editText);
            }

            // Bound data takes precedence over user info. A data first name "first" with a user
            // first name "second" shows "first"; a null data name falls back to "second"; if both
            // are null the text is left as it is.
            if (this.prefilled) {
                R2DData data = getData();
                firstName = data != null ? data.getFirstName() : null;
                if (firstName == null) {
                    firstName = userInfo != null ? userInfo.getFirstName() : null;
                }

                if (firstName != null) {
                    TextView editText = this.editText;
                    if (editText != null) {
                        editText.setText(firstName);
                        return;
                    }
                    return;
                }
            }

        }
    }
}
