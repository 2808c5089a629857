package com.elmedor;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.elmedor.casinog.fragments.r2d.R2DWidgetListener;
import com.elmedor.casinog.models.R2DData;
import com.elmedor.mpsrv.PYRUserDataUpdateType;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the sign-up (R2D) widgets: one row of a step, with its text fields, the sign-up data it
 * fills and the listener of its step. The adapter of the step hands in the data and the listener.
 */
public abstract class BaseWidget extends WidgetViewHolder {
    private final Fragment fragment;
    private R2DWidgetListener widgetListener;
    private R2DData data;
    private boolean active;
    private boolean saveData;
    private ConsentType consentType;
    private String navigatorTag;
    private boolean valid = true;

    public BaseWidget(View view, String uuid, Fragment fragment) {
        super(view, uuid);
        this.fragment = fragment;
    }

    public final Fragment getFragment() {
        return fragment;
    }

    public final FragmentManager getFragmentManager() {
        return fragment != null ? fragment.getChildFragmentManager() : null;
    }

    public final R2DWidgetListener getWidgetListener() {
        return widgetListener;
    }

    public final void setWidgetListener(R2DWidgetListener widgetListener) {
        this.widgetListener = widgetListener;
    }

    public final R2DData getData() {
        return data;
    }

    public final void setData(R2DData data) {
        this.data = data;
    }

    public final ConsentType getConsentType() {
        return consentType;
    }

    public final void setConsentType(ConsentType consentType) {
        this.consentType = consentType;
    }

    /**
     * Tag of the navigator the step's dialogs go to.
     */
    public final String getNavigatorTag() {
        return navigatorTag;
    }

    public final void setNavigatorTag(String navigatorTag) {
        this.navigatorTag = navigatorTag;
    }

    public final boolean getSaveData() {
        return saveData;
    }

    public final void setSaveData(boolean saveData) {
        this.saveData = saveData;
    }

    public final boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Called when the user enters the widget's step.
     */
    public void onEnter() {
    }

    /**
     * Title shown for the widget by its step; 0 for none.
     */
    public int getTitleRes() {
        return 0;
    }

    /**
     * Columns of the parent's grid the widget takes.
     */
    public int getColumnSpan() {
        return 1;
    }

    /**
     * True when the row stays on top while the list scrolls.
     */
    public boolean isSticky() {
        return false;
    }

    @Override
    public void bind(JsonObject json, int position) {
        super.bind(json, position);
        bindData(json, position);
    }

    /**
     * Called with the widget's JSON each time the row is bound.
     */
    public void bindData(JsonObject data, int position) {
    }

    /**
     * Called when the step of the widget is shown or hidden.
     */
    public void onVisibilityChanged(boolean visible) {
        setActive(visible);
    }

    public void refresh() {
    }

    public void stop() {
    }

    public void onActivityResult(ActivityResult result) {
    }

    /**
     * True when back was handled by the widget.
     */
    public boolean consumeBack() {
        return false;
    }

    /**
     * The text fields of the widget, in order.
     */
    public List<? extends EditTextValidator> getFields() {
        return Collections.emptyList();
    }

    /**
     * The user data the widget updates on the engine.
     */
    public List<PYRUserDataUpdateType> getUpdateTypes() {
        return Collections.emptyList();
    }

    public boolean requiresInput() {
        return !getFields().isEmpty();
    }

    public boolean validate() {
        return isValid();
    }

    public boolean isValid() {
        return validateFields() && valid;
    }

    public boolean hasContent() {
        for (EditTextValidator field : getFields()) {
            if (field != null && !field.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks every enabled field, with no short-circuit, so each shows its result.
     */
    public final boolean validateFields() {
        boolean valid = true;
        for (EditTextValidator field : getFields()) {
            // A widget may hold a null place for a field it does not show.
            if (field == null || !field.isEnabled()) {
                continue;
            }
            boolean fieldValid = field instanceof FormTextField
                    ? ((FormTextField) field).isValid()
                    : field.validate() == ValidationResult.Valid;
            valid = valid && fieldValid;
        }
        return valid;
    }

    /**
     * Shows the result of a check made outside the fields (e.g. by the server) on the widget's
     * fields: their labels in the valid or the error state.
     */
    public void updateWidget(boolean valid) {
        for (EditTextValidator field : getFields()) {
            if (field instanceof FormTextField) {
                ((FormTextField) field).updateValue(((FormTextField) field).getLabel(), valid);
            }
        }
    }

    /**
     * Moves the focus into the first empty field; true when one took it.
     */
    public boolean requestFocus() {
        for (EditTextValidator field : getFields()) {
            if (field != null && field.isEmpty() && field.focusAndShowKeyboard()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a value known from the user's account in the field and locks it; without a value the
     * field stays open.
     */
    public final void applyPrefilledValue(String value, TextInputLayout layout, TextInputEditText input) {
        if (value != null && value.length() > 0) {
            TextInputHelper.lockInput(value, layout, input, null, () -> Unit.INSTANCE);
        }
    }

    /**
     * Shows text as the hint of the layout; an invalid field puts the layout in its error state.
     */
    public final void updateFieldHint(TextInputLayout layout, String text, boolean isValid) {
        layout.setHint(text);
        layout.setError(isValid ? null : " ");
    }

    /**
     * The widget's own report of its last check (a limit or a server check of its value), apart
     * from the checks of its fields.
     */
    public final void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Takes every field of the widget out of its error state, showing its label again.
     */
    public final void clearErrors() {
        for (EditTextValidator field : getFields()) {
            if (field instanceof FormTextField) {
                FormTextField formField = (FormTextField) field;
                formField.updateValue(formField.getLabel(), true);
            }
        }
    }

    /**
     * Runs the widget's analytics reporting.
     */
    public final void runTracking(Function0<Unit> tracking) {
        tracking.invoke();
    }
}
