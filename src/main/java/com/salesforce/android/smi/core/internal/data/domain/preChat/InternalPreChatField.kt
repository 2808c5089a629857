/*
 * A pre-chat form field that holds the user's typed value and checks it against the field's
 * required flag, length limit and type. It can also travel through an Android Parcel. validate
 * works out an error type afresh on each call from the current userInput. isValid only compares
 * that result with None, and neither of them writes the result into errorType. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, or a round trip will put
 * values into the wrong fields.
 */
package com.salesforce.android.smi.core.internal.data.domain.preChat

import android.os.Parcel
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import androidx.core.util.PatternsCompat
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels

/**
 * InternalPreChatField : [PreChatField] implementation that includes validation and User input.
 */
data class InternalPreChatField(
    override val name: String,
    override val order: Int,
    override val labels: PreChatLabels,
    override val type: PreChatFieldType,
    override val required: Boolean,
    override val maxLength: Int,
    override var userInput: String = "",
    override var errorType: PreChatErrorType = PreChatErrorType.None,
    override var isHidden: Boolean = false,
    override var isEditable: Boolean = true,
) : PreChatField, Parcelable {

    /**
     * Re-runs validate on every read, so the answer follows later changes to userInput and is
     * never cached.
     */
    override val isValid: Boolean
        get() = validate() == PreChatErrorType.None

    override fun validate(): PreChatErrorType {
        val resultErrorType = when {
            // The order of these branches matters. Emptiness is checked first, so an empty
            // optional field passes whatever its type. The length limit is checked before the type
            // checks, so with maxLength 5 the input "abcdef" gives MaxLength even for an Email
            // field.
            required && userInput.isEmpty() -> PreChatErrorType.RequiredField
            !required && userInput.isEmpty() -> PreChatErrorType.None
            userInput.length > maxLength -> PreChatErrorType.MaxLength
            else -> when (type) {
                PreChatFieldType.Email -> validateEmail(userInput)
                PreChatFieldType.Number -> validateNumber(userInput)
                PreChatFieldType.Phone -> validatePhone(userInput)
                // A required checkbox passes only when the value is exactly "true", so "false" or
                // "TRUE" gives RequiredField. An empty required value is already caught by the
                // first branch.
                PreChatFieldType.Checkbox -> validateRequired(userInput, required)
                else -> PreChatErrorType.None
            }
        }

        return resultErrorType
    }

    private fun validateNumber(userInput: String) = checkPredicate(PreChatErrorType.NumberFormat) {
        try {
            userInput.toDouble()
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun validateRequired(userInput: String, required: Boolean) = checkPredicate(PreChatErrorType.RequiredField) {
        (required && userInput == "true") || (!required)
    }

    private fun validateEmail(userInput: String) = checkPredicate(PreChatErrorType.EmailFormat) {
        // matches needs the whole string to fit the email pattern, not just a part of it.
        userInput.matches(PatternsCompat.EMAIL_ADDRESS.toRegex())
    }

    private fun validatePhone(userInput: String) = checkPredicate(PreChatErrorType.PhoneFormat) {
        // The format check is left to Android's PhoneNumberUtils.isGlobalPhoneNumber.
        PhoneNumberUtils.isGlobalPhoneNumber(userInput)
    }

    /**
     * Shared by all four type checks: a true predicate gives None and a false one gives the error
     * type passed in.
     */
    private fun checkPredicate(errorType: PreChatErrorType, predicate: () -> Boolean) =
        when (predicate()) {
            true -> PreChatErrorType.None
            false -> errorType
        }

    override fun describeContents(): Int = 0
    /**
     * Booleans are stored as the ints 1 and 0. errorType is stored by its enum name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(order)
        parcel.writeParcelable(labels, flags)
        parcel.writeParcelable(type, flags)
        parcel.writeInt(if (required) 1 else 0)
        parcel.writeInt(maxLength)
        parcel.writeString(userInput)
        parcel.writeString(errorType.name)
        parcel.writeInt(if (isHidden) 1 else 0)
        parcel.writeInt(if (isEditable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<InternalPreChatField> {
        /**
         * The !! calls make a null string or parcelable throw. valueOf also throws if the stored
         * errorType name is no longer an enum constant.
         */
        override fun createFromParcel(parcel: Parcel): InternalPreChatField {
            return InternalPreChatField(
                name = parcel.readString()!!,
                order = parcel.readInt(),
                labels = parcel.readParcelable<PreChatLabels>(InternalPreChatField::class.java.classLoader)!!,
                type = parcel.readParcelable<PreChatFieldType>(InternalPreChatField::class.java.classLoader)!!,
                required = parcel.readInt() != 0,
                maxLength = parcel.readInt(),
                userInput = parcel.readString()!!,
                errorType = PreChatErrorType.valueOf(parcel.readString()!!),
                isHidden = parcel.readInt() != 0,
                isEditable = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<InternalPreChatField?> {
            return arrayOfNulls(size)
        }
    }
}
