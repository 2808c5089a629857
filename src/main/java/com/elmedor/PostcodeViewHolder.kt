/*
 * Every edit of the postcode field is copied into the step's data; only text that postcodeRule
 * calls Valid starts an address search, and a reply is applied only while the stored postcode
 * still equals the one searched.
 */
package com.elmedor

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.elmedor.casinog.models.r2d.PostcodeAddress
import com.elmedor.mpsrv.Error

/**
 * Postcode page of the address step: a valid postcode is kept in the step's data and looked up;
 * the address found (or none) is kept as the step's address.
 */
class PostcodeViewHolder(view: View, key: String, fragment: Fragment?) : AddressViewHolder(view, key, fragment) {
    /**
     * Shared by the field's checks, the type given to bindEvents and the check made before each
     * search.
     */
    private val postcodeRule = PostcodeValidator()
    private val postcodeField = FormTextField(
        FieldType.POSTCODE,
        view.findViewById<EditText>(R.id.postcodeInput),
        view.findViewById<TextInputLayout>(R.id.postcodeLayout),
        LobbyTranslations.translate("TXTWCL_Postcode"),
        postcodeRule
    )

    override fun getFields(): List<EditTextValidator> = listOf(postcodeField)

    override fun validate(): Boolean = validateFields()

    override fun bindData(obj: JsonObject, identifier: Int) {
        super.bindData(obj, identifier)
        postcodeField.bindEvents(postcodeRule.postcodeType, "postcode", { text ->
            getData()?.postcode = text
            if (postcodeRule.validate(text) == ValidationResult.Valid) lookup(text)
        })
    }

    private fun lookup(postcode: String) {
        AddressLookup.searchAddresses(postcode, "", null, object : RequestCallback {
            override fun callback(request: Any?, address: Any?, e: Error?) {
                // Stale replies are dropped: typing AB1 then AB12 leaves the reply for AB1
                // unapplied. A matching reply that is not a PostcodeAddress sets the address to
                // null.
                if (getData()?.postcode == postcode) getData()?.address = (address as? PostcodeAddress)?.address
            }
        })
    }
}
