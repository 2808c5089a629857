/*
 * Binds one last-name text input into the form framework as a single FormTextField of type
 * LAST_NAME, reported under the PYRUPD_NameLast update type. bindData wires the field's callbacks,
 * so a received value is copied into the shared R2DData and losing focus on empty text logs an
 * analytics event. When the locked-full-name config is on, it then prefills the input from the
 * MfRAMService user info. The initialized flag is set at the end of bindData, and
 * onVisibilityChanged restores saved text only after that.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;

import android.text.Editable;
import android.view.View;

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

public final class LastNameFieldSection extends BaseWidget {
    private final TextInputLayout layout;
    private final TextInputEditText input;
    private final FormTextField field;
    private final String label;
    private final DocumentFieldFormatter valueHolder;
    private boolean initialized;

    /**
     * findViewById may return null for either view, which is why later methods check layout and
     * input before use; the formatter is of kind NameLast.
     */
    public LastNameFieldSection(View view, String name, Fragment fragment) {
        super(view, name, fragment);
        layout = view.findViewById(R.id.lastNameLayout);
        input = view.findViewById(R.id.lastNameInput);
        label = LobbyTranslations.translate("TXTCLI_Last_Name");
        valueHolder = new DocumentFieldFormatter(DocumentFieldKind.NameLast);
        field = new FormTextField(FieldType.LAST_NAME, input, layout, label, valueHolder, null, false);
    }

    @Override
    public List<FormTextField> getFields() {
        return CollectionsKt.listOf(field);
    }

    @Override
    public List<PYRUserDataUpdateType> getUpdateTypes() {
        return CollectionsKt.listOf(PYRUserDataUpdateType.PYRUPD_NameLast);
    }

    @Override
    public boolean validate() {
        return validateFields();
    }

    @Override
    public void bindData(JsonObject section, int flags) {
        super.bindData(section, flags);

        field.bindEvents(
                FormTextField.ProofFieldEvents.ProofFieldEventType.Name,
                "lastName",
                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String lastName) {
                        invoke2(lastName);
                        return Unit.INSTANCE;
                    }

                    // Stores the received value as the R2DData last name; when no data is bound,
                    // the value is dropped.
                    public final void invoke2(String lastName) {
                        R2DData data = LastNameFieldSection.this.getData();
                        if (data != null) {
                            data.setLastName(lastName);
                        }
                    }
                }, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean value) {
                        invoke(value.booleanValue());
                        return Unit.INSTANCE;
                    }

                    // Gaining focus does nothing; only losing focus checks the current text.
                    public final void invoke(boolean focused) {
                        String outputText;
                        Editable text;
                        if (focused) {
                            return;
                        }
                        // outputText stays null when the view or its Editable is missing, and
                        // isNonEmptyString then checks that null.
                        if (input != null && (text = input.getText()) != null) {
                            outputText = text.toString();
                        } else {
                            outputText = null;
                        }
                        if (!StringUtils.isNonEmptyString(outputText)) {
                            AnalyticsTracker.INSTANCE.trackEventDetails("FIELD_CANNOT_BE_EMPTY", null, "signUp", "lastName");
                        }
                    }
                });

        // Prefill needs the config flag and both views; missing user info passes null to
        // applyPrefilledValue.
        if (R2dConfig.INSTANCE.isLockedFullNameEnabled()) {
            MfRAMService companion = MfRAMService.getInstance();
            UserInfo userInfo = companion.getUserInfo();
            if (layout != null && input != null) {
                applyPrefilledValue(userInfo != null ? userInfo.getLastName() : null, layout, input);
            }
        }
        // Set last, so onShownChanged refills text only after bindData has bound the field.
        this.initialized = true;
    }

    @Override
    public void onVisibilityChanged(boolean shown) {
        super.onVisibilityChanged(shown);

        // Each time the section is shown, it announces focus on the input, reapplies the locked
        // prefill, and then restores saved text once bindData has run.
        if (shown) {
            if (input != null) {
                AccessibilityHelper.INSTANCE.announceFocus(input);
            }

            MfRAMService companion = MfRAMService.getInstance();
            String str = null;
            UserInfo userInfo = companion.getUserInfo();

            if (R2dConfig.INSTANCE.isLockedFullNameEnabled() && layout != null && input != null) {
                applyPrefilledValue(userInfo != null ? userInfo.getLastName() : null, layout, input);
            }

            if (initialized) {
                R2DData data = getData();
                String lastName;
                // The saved R2DData last name wins over the user info last name. For example, if
                // data holds "Lane" and user info holds "Ray", the input is set to "Lane". If both
                // are null, the input keeps its current text. This step runs after the prefill, so
                // it is the last write to the input on show.
                if (data != null && (lastName = data.getLastName()) != null) {
                    str = lastName;
                } else if (userInfo != null) {
                    str = userInfo.getLastName();
                }
                if (str != null && input != null) {
                    input.setText(str);
                }
            }
        }
    }
}
