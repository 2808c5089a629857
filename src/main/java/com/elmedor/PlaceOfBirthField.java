/*
 * Form widget for the place-of-birth entry. It wraps one text input in a FormTextField with a
 * translated label and a DocumentFieldFormatter for DocumentFieldKind.PlaceOfBirth, and reports
 * that single field and the PYRUPD_PlaceOfBirth update type to its base widget. bindData connects
 * the field's callback so each entered value is written to the R2DData from getData, then prefills
 * from the city of birth in MfRAMService's user info. onVisibilityChanged copies the R2D value
 * back into the input each time the widget is shown.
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

/**
 * Purpose: Input field for place of birth.
 * Parameters: view/key — UI binding; fragment — host for R2D data.
 * Return value: field list/update types and state restoration.
 */
public final class PlaceOfBirthField extends BaseWidget {
    private final TextInputLayout layout;
    private final TextInputEditText editText;
    private final String label;
    private final DocumentFieldFormatter placeOfBirthType;
    private final FormTextField field;

    public PlaceOfBirthField(View view, String key, Fragment fragment) {
        super(view, key, fragment);
        // Both views come from findViewById and may be null if the layout lacks these ids, so
        // bindData and onVisibilityChanged check them before use.
        layout = view.findViewById(ResourceIds2.placeOfBirthLayout);
        editText = view.findViewById(ResourceIds2.placeOfBirthInput);
        label = LobbyTranslations.translate("TXTCLI_Place_of_Birth");
        placeOfBirthType = new DocumentFieldFormatter(DocumentFieldKind.PlaceOfBirth);
        field = new FormTextField(FieldType.PLACE_OF_BIRTH, editText, layout, label, placeOfBirthType, null, false);
    }

    @Override
    public List getFields() {
        return CollectionsKt.listOf(this.field);
    }

    @Override
    public List getUpdateTypes() {
        return CollectionsKt.listOf(PYRUserDataUpdateType.PYRUPD_PlaceOfBirth);
    }

    @Override
    public boolean validate() {
        return validateFields();
    }

    @Override
    public void bindData(JsonObject jsonObject, int i) {
        super.bindData(jsonObject, i);
        // Entered text is stored in the R2D data
        this.field.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Address, null, (Function1<String, Unit>) placeOfBirth -> {
            // When no R2D data is available, the entered value is dropped rather than stored.
            R2DData data = getData();
            if (data != null) {
                data.setPlaceOfBirth(placeOfBirth);
            }
            return Unit.INSTANCE;
        }, null);
        // A missing user info passes null as the prefill value, and the prefill is skipped
        // entirely when either view is missing.
        UserInfo userInfo = MfRAMService.getInstance().getUserInfo();
        TextInputLayout inputLayout = this.layout;
        if (inputLayout != null) {
            TextInputEditText inputEditText = this.editText;
            if (inputEditText != null) {
                applyPrefilledValue(userInfo != null ? userInfo.getCityOfBirth() : null, inputLayout, inputEditText);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // This runs only on becoming visible. A stored R2D value replaces the input text,
        // including a prefilled one, while a null stored value leaves the text as it is.
        if (visible) {
            R2DData data = getData();
            String placeOfBirth = data != null ? data.getPlaceOfBirth() : null;
            if (placeOfBirth != null) {
                TextInputEditText inputEditText = this.editText;
                if (inputEditText != null) {
                    inputEditText.setText(placeOfBirth);
                }
            }
        }
    }
}
