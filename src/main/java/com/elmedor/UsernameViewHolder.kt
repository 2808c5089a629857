/*
 * getFields hands the single username field to the base widget, and validate runs the base
 * validateFields over it. Each bind reconnects the field to the step's data and restores any
 * username already stored there.
 */
package com.elmedor

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject

/**
 * Sign-up field for the username; the typed name is kept in the step's data.
 */
class UsernameViewHolder(view: View, key: String, fragment: Fragment?) : BaseWidget(view, key, fragment) {
    private val field = FormTextField(
        FieldType.USERNAME,
        view.findViewById<TextInputEditText>(R.id.inputEditText),
        view.findViewById<TextInputLayout>(R.id.inputLayout),
        LobbyTranslations.translate("TXTCLI_Username"),
        DocumentFieldFormatter(DocumentFieldKind.Username)
    )

    override fun getFields(): List<EditTextValidator> = listOf(field)

    override fun validate(): Boolean = validateFields()

    override fun bindData(data: JsonObject, position: Int) {
        super.bindData(data, position)
        // The write is a safe call, so if getData() returns null the typed text is not stored
        // anywhere.
        field.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Text, "username", { text ->
            getData()?.username = text
        })
        getData()?.username?.let { field.formattedValue = it }
    }
}
