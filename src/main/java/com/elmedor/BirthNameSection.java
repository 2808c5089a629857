/*
 * A form section holding a single birth-name text field. The constructor finds the layout and
 * input views and wraps them in a FormTextField with a translated label and a birth-name
 * formatter. bindData connects edits to the shared R2DData and prefills the input from the current
 * user's info. When the section becomes visible, it logs the screen to two trackers and restores
 * any birth name already stored in R2DData. The field list and update type are reported through
 * the BaseWidget hooks.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.elmedor.casinog.models.R2DData;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mpsrv.PYRUserDataUpdateType;
import com.elmedor.mpsrv.UserInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BirthNameSection extends BaseWidget {
    private final TextInputLayout birthNameLayout;

    private final TextInputEditText birthNameInput;

    private final String birthNameKey;

    private final DocumentFieldFormatter birthNameType;

    private final FormTextField birthNameField;

    public BirthNameSection(View view, String sn, Fragment fragment) {
        super(view, sn, fragment);
        this.birthNameLayout = view.findViewById(R.id.birth_name_layout);
        this.birthNameInput = view.findViewById(R.id.birth_name_input);
        this.birthNameKey = LobbyTranslations.translate("TXTCLI_Birth_Name");
        this.birthNameType = new DocumentFieldFormatter(DocumentFieldKind.BirthName);
        this.birthNameField = new FormTextField(FieldType.BIRTH_NAME, this.birthNameInput, this.birthNameLayout, this.birthNameKey, this.birthNameType, null, false);
    }

    @Override
    public List getFields() {
        return CollectionsKt.listOf(this.birthNameField);
    }

    @Override
    public List getUpdateTypes() {
        return CollectionsKt.listOf(PYRUserDataUpdateType.PYRUPD_BirthName);
    }

    @Override
    public boolean validate() {
        return validateFields();
    }

    @Override
    public void bindData(JsonObject data, int pendingState) {
        super.bindData(data, pendingState);
        // The callback copies each name the field reports into R2DData. If the widget has no data
        // yet, the name is silently dropped, and the callback always returns Unit.
        this.birthNameField.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Name, null, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String birthName) {
                R2DData r2dData = BirthNameSection.this.getData();
                if (r2dData != null) {
                    r2dData.setBirthName(birthName);
                }
                return Unit.INSTANCE;
            }
        }, null);
        UserInfo userInfo = MfRAMService.getInstance()
                                .getUserInfo();
        // Prefill runs only when both views were found. Without user info, null is passed as the
        // value to apply.
        if (this.birthNameLayout != null && this.birthNameInput != null) {
            applyPrefilledValue(userInfo != null ? userInfo.getBirthName() : null, this.birthNameLayout, this.birthNameInput);
        }
    }

    public String getScreenName() {
        return "sn.r2d.personalDetails";
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        String birthName;
        super.onVisibilityChanged(visible);
        if (visible) {
            // The screen name goes to both SessionTracker and AnalyticsTracker each time the
            // section is shown, never when it is hidden.
            SessionTracker.trackScreen(getScreenName());
            AnalyticsTracker.INSTANCE.trackScreen(getScreenName());
            R2DData r2dData = getData();
            // Only a non-null birth name stored in R2DData overwrites the input, so returning to
            // the section shows what was typed before rather than the prefilled value.
            if (!(r2dData == null || (birthName = r2dData.getBirthName()) == null)) {
                TextInputEditText textInputEditText = this.birthNameInput;
                if (textInputEditText != null) {
                    textInputEditText.setText(birthName);
                }
            }
        }
    }
}
