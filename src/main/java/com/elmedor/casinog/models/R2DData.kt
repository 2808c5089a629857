/*
 * Holds a mutable set of account, contact, address, limit, identity-document, security-question
 * and form-status values, and carries it across an Android Parcel. writeToParcel flattens every
 * constructor property in declaration order. Creator.createFromParcel reads the values back in
 * that same order and passes them positionally to the constructor. The two sequences therefore
 * form one fixed wire layout. Nullable primitives and enums carry an int presence flag, and maps
 * are written as a count followed by their entries. CREATOR in the companion object is the entry
 * point the platform uses to rebuild instances.
 */
package com.elmedor.casinog.models

import android.os.Parcel
import android.os.Parcelable
import com.elmedor.DocumentType
import com.elmedor.BgNationalDocumentType
import com.elmedor.FieldType
import com.elmedor.IssuingAuthority
import com.elmedor.mpsrv.PYRLimitType
import com.elmedor.mpsrv.PYRUserDataUpdateType
import java.math.BigDecimal
import java.util.Date

/**
 * Property order is part of the parcel layout, because the Creator passes constructor arguments by
 * position with no names. Adding, removing or reordering a property needs the same change at the
 * same spot in writeToParcel and in createFromParcel, or later values are read into the wrong
 * fields. chooseBonusState is a nullable Boolean that defaults to false, not null. The three limit
 * Value fields default to NO_LIMIT.
 */
data class R2DData(
    var country: String? = null,
    var username: String? = null,
    var password: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var secondLastName: String? = null,
    var email: String? = null,
    var optInPromo: Boolean = false,
    var promoCode: String? = null,
    var dateOfBirth: Date? = null,
    var depositLimit: String? = null,
    var noDepositLimit: Boolean = false,
    var depositLimit7: String? = null,
    var depositLimitLocal7: String? = null,
    var depositLimitLocal24: String? = null,
    var depositLimit24: String? = null,
    var depositLimitLocal30: String? = null,
    var depositLimit30: String? = null,
    var depositLimit30Value: Long = NO_LIMIT,
    var depositLimit7Value: Long = NO_LIMIT,
    var depositLimit24Value: Long = NO_LIMIT,
    var gender: String? = null,
    var addressPosition: Int? = null,
    var address: String? = null,
    var addressId: String? = null,
    var streetName: String? = null,
    var houseNumber: String? = null,
    var addressLine1: String? = null,
    var town: String? = null,
    var region: String? = null,
    var addressLookupRegionCode: String? = null,
    var community: String? = null,
    var postcode: String? = null,
    var bonusCode: String? = null,
    var bonusCodeState: String? = null,
    var chooseBonusState: Boolean? = false,
    var isWelcomeBonusSelected: Boolean = true,
    var mobileNumber: String? = null,
    var mobileValidationCode: Long? = null,
    var citizenship: String? = null,
    var nationalDocument: String? = null,
    var nationalDocumentType: BgNationalDocumentType = BgNationalDocumentType.UnifiedCivilNumber,
    var birthName: String? = null,
    var placeOfBirth: String? = null,
    var pokerTimeLimit: BigDecimal? = null,
    var automaticWithdrawalLimit: BigDecimal? = null,
    var pokerBuyInLimit: BigDecimal? = null,
    var sportsBettingLimit: BigDecimal? = null,
    var countryOfBirth: String? = null,
    var regionOfBirth: String? = null,
    var cityOfBirth: String? = null,
    var isPlaceOfBirthCountryLocked: Boolean? = null,
    var isPlaceOfBirthRegionLocked: Boolean? = null,
    var isPlaceOfBirthCityLocked: Boolean? = null,
    var documentType: DocumentType? = null,
    var documentNumber: String? = null,
    var issueDate: Date? = null,
    var expiryDate: Date? = null,
    var issuingAuthority: IssuingAuthority? = null,
    var placeOfIssue: String? = null,
    var challengeQuestion1Id: Long? = null,
    var challengeQuestion1Answer: String? = null,
    var challengeQuestion2Id: Long? = null,
    var challengeQuestion2Answer: String? = null,
    var saveUserData: HashMap<PYRUserDataUpdateType, Boolean> = hashMapOf(),
    var saveLimitType: HashMap<PYRLimitType, Boolean> = hashMapOf(),
    var textFieldFocused: FieldType? = null,
    var missingProvinceError: Boolean = false,
    var alreadyExistingEmailError: Boolean = false,
    var termsCallbackString: HashMap<String, String> = hashMapOf(),
    var termsSwitchValues: HashMap<String, Boolean> = hashMapOf(),
    var termsErrorDisplayed: Boolean = false,
    var postcodeError: Boolean = false,
    var postcodeCache: String = "",
    var manualAddressSuggestedConfirmed: Boolean = false,
    var manualAddressEnteredConfirmed: Boolean = false,
    var authenticationRequested: Boolean = false,
    var retryMessagePresented: Boolean = false,
    var phoneCountryCode: String? = null,
    var propertyNumberCache: String? = null,
    var mobileNumberCache: String? = null,
    var mobileNumberAuthenticated: Boolean = false,
) : Parcelable {

    // True when either the entered or the suggested address was confirmed. For example, suggested
    // true and entered false gives true; only both false gives false.
    fun isManualAddressConfirmed() : Boolean = manualAddressEnteredConfirmed || manualAddressSuggestedConfirmed

    // Returns 0, meaning the flattened contents declare no special objects such as file
    // descriptors.
    override fun describeContents() = 0

    // Strings go straight to writeString, which also accepts null. Dates and BigDecimals go
    // through writeSerializable. Plain Booleans become ints 1 or 0. Nullable Int, Long, Boolean
    // and enum fields write a presence int, then the value only when present. The reader mirrors
    // every step exactly.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)
        dest.writeString(username)
        dest.writeString(password)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(secondLastName)
        dest.writeString(email)
        // The reader turns any non-zero int back into true, so only 0 means false.
        dest.writeInt(if (optInPromo) 1 else 0)
        dest.writeString(promoCode)
        // writeSerializable also takes null; the reader casts the result back to Date?, so a null
        // date round-trips as null.
        dest.writeSerializable(dateOfBirth)
        dest.writeString(depositLimit)
        dest.writeInt(if (noDepositLimit) 1 else 0)
        dest.writeString(depositLimit7)
        dest.writeString(depositLimitLocal7)
        dest.writeString(depositLimitLocal24)
        dest.writeString(depositLimit24)
        dest.writeString(depositLimitLocal30)
        dest.writeString(depositLimit30)
        // Written as raw longs with no presence flag because these fields are non-null. A NO_LIMIT
        // of -1 round-trips unchanged.
        dest.writeLong(depositLimit30Value)
        dest.writeLong(depositLimit7Value)
        dest.writeLong(depositLimit24Value)
        dest.writeString(gender)
        // Presence-flag pattern: null writes one int 0, while a value writes 1 and then the value.
        // For example, addressPosition 3 writes the ints 1 and 3. The reader reads the flag first
        // and reads a second int only when the flag is non-zero.
        if (addressPosition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(addressPosition!!)
        }
        dest.writeString(address)
        dest.writeString(addressId)
        dest.writeString(streetName)
        dest.writeString(houseNumber)
        dest.writeString(addressLine1)
        dest.writeString(town)
        dest.writeString(region)
        dest.writeString(addressLookupRegionCode)
        dest.writeString(community)
        dest.writeString(postcode)
        dest.writeString(bonusCode)
        dest.writeString(bonusCodeState)
        // Three states are kept apart: null writes 0, false writes 1 then 0, and true writes 1
        // then 1. The reader restores null, false or true.
        if (chooseBonusState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (chooseBonusState!!) 1 else 0)
        }
        dest.writeInt(if (isWelcomeBonusSelected) 1 else 0)
        dest.writeString(mobileNumber)
        // The value after the flag is a long here, so the reader must use readLong, not readInt,
        // to stay aligned.
        if (mobileValidationCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(mobileValidationCode!!)
        }
        dest.writeString(citizenship)
        dest.writeString(nationalDocument)
        // Written by name with no presence flag because the field is non-null. The reader calls
        // valueOf on it, which throws if the name is no longer a BgNationalDocumentType constant.
        dest.writeString(nationalDocumentType.name)
        dest.writeString(birthName)
        dest.writeString(placeOfBirth)
        // These BigDecimals travel as Serializable objects, null included, and are cast back to
        // BigDecimal? on read.
        dest.writeSerializable(pokerTimeLimit)
        dest.writeSerializable(automaticWithdrawalLimit)
        dest.writeSerializable(pokerBuyInLimit)
        dest.writeSerializable(sportsBettingLimit)
        dest.writeString(countryOfBirth)
        dest.writeString(regionOfBirth)
        dest.writeString(cityOfBirth)
        // Each lock flag uses the same three-state encoding as chooseBonusState, in country,
        // region, city order.
        if (isPlaceOfBirthCountryLocked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPlaceOfBirthCountryLocked!!) 1 else 0)
        }
        if (isPlaceOfBirthRegionLocked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPlaceOfBirthRegionLocked!!) 1 else 0)
        }
        if (isPlaceOfBirthCityLocked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPlaceOfBirthCityLocked!!) 1 else 0)
        }
        // Enums are written by constant name after a presence flag. The reader's valueOf throws
        // IllegalArgumentException if the name does not match a current DocumentType constant.
        if (documentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(documentType!!.name)
        }
        dest.writeString(documentNumber)
        dest.writeSerializable(issueDate)
        dest.writeSerializable(expiryDate)
        // Same name-based encoding as documentType, restored with IssuingAuthority.valueOf.
        if (issuingAuthority == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(issuingAuthority!!.name)
        }
        dest.writeString(placeOfIssue)
        // Both challenge ids use flag plus long. Each is followed by its answer string, which
        // needs no flag because writeString accepts null.
        if (challengeQuestion1Id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(challengeQuestion1Id!!)
        }
        dest.writeString(challengeQuestion1Answer)
        if (challengeQuestion2Id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(challengeQuestion2Id!!)
        }
        dest.writeString(challengeQuestion2Answer)
        // Written as the entry count, then a name and a 1/0 int per entry. For example, two
        // entries produce count 2, name, flag, name, flag. HashMap iteration order does not matter
        // because the reader rebuilds the map by key.
        dest.writeInt(saveUserData.size)
        saveUserData.entries.forEach { entry ->
            dest.writeString(entry.key.name)
            dest.writeInt(if (entry.value) 1 else 0)
        }
        // Same count-then-entries layout as saveUserData, keyed by PYRLimitType names.
        dest.writeInt(saveLimitType.size)
        saveLimitType.entries.forEach { entry ->
            dest.writeString(entry.key.name)
            dest.writeInt(if (entry.value) 1 else 0)
        }
        // Same flag-plus-name encoding as the other nullable enums, restored with
        // FieldType.valueOf.
        if (textFieldFocused == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(textFieldFocused!!.name)
        }
        dest.writeInt(if (missingProvinceError) 1 else 0)
        dest.writeInt(if (alreadyExistingEmailError) 1 else 0)
        // Keys and values are both written as strings. The reader asserts each one non-null with
        // !!, so a null key or value in this map fails on read.
        dest.writeInt(termsCallbackString.size)
        termsCallbackString.entries.forEach { entry ->
            dest.writeString(entry.key)
            dest.writeString(entry.value)
        }
        // Count, then a key string and a 1/0 int per entry.
        dest.writeInt(termsSwitchValues.size)
        termsSwitchValues.entries.forEach { entry ->
            dest.writeString(entry.key)
            dest.writeInt(if (entry.value) 1 else 0)
        }
        dest.writeInt(if (termsErrorDisplayed) 1 else 0)
        dest.writeInt(if (postcodeError) 1 else 0)
        // Written without a flag because postcodeCache is a non-null String. The reader uses !! on
        // it.
        dest.writeString(postcodeCache)
        dest.writeInt(if (manualAddressSuggestedConfirmed) 1 else 0)
        dest.writeInt(if (manualAddressEnteredConfirmed) 1 else 0)
        dest.writeInt(if (authenticationRequested) 1 else 0)
        dest.writeInt(if (retryMessagePresented) 1 else 0)
        dest.writeString(phoneCountryCode)
        dest.writeString(propertyNumberCache)
        dest.writeString(mobileNumberCache)
        // This must stay the final write, matching the final argument read in createFromParcel.
        dest.writeInt(if (mobileNumberAuthenticated) 1 else 0)
    }

    // Rebuilds an instance by reading the parcel in exactly the order writeToParcel wrote it.
    class Creator : Parcelable.Creator<R2DData> {
        /**
         * Kotlin evaluates arguments left to right, so each read consumes the next value from the
         * parcel in sequence. Every `let { it }` passes the value through unchanged, and the
         * flagged arguments make their second read only when the flag is non-zero.
         */
        override fun createFromParcel(source: Parcel): R2DData {
            return R2DData(
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readInt().let { it != 0 },
                source.readString().let { it },
                source.readSerializable().let { it as Date? },
                source.readString().let { it },
                source.readInt().let { it != 0 },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readString().let { it },
                source.readInt().let { if (it == 0) null else source.readInt() },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readInt().let { if (it == 0) null else source.readInt() != 0 },
                source.readInt().let { it != 0 },
                source.readString().let { it },
                source.readInt().let { if (it == 0) null else source.readLong() },
                source.readString().let { it },
                source.readString().let { it },
                BgNationalDocumentType.valueOf(source.readString()!!),
                source.readString().let { it },
                source.readString().let { it },
                source.readSerializable().let { it as BigDecimal? },
                source.readSerializable().let { it as BigDecimal? },
                source.readSerializable().let { it as BigDecimal? },
                source.readSerializable().let { it as BigDecimal? },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readInt().let { if (it == 0) null else source.readInt() != 0 },
                source.readInt().let { if (it == 0) null else source.readInt() != 0 },
                source.readInt().let { if (it == 0) null else source.readInt() != 0 },
                source.readInt().let { if (it == 0) null else DocumentType.valueOf(source.readString()!!) },
                source.readString().let { it },
                source.readSerializable().let { it as Date? },
                source.readSerializable().let { it as Date? },
                source.readInt().let { if (it == 0) null else IssuingAuthority.valueOf(source.readString()!!) },
                source.readString().let { it },
                source.readInt().let { if (it == 0) null else source.readLong() },
                source.readString().let { it },
                source.readInt().let { if (it == 0) null else source.readLong() },
                source.readString().let { it },
                source.readInt().let { count ->
                    HashMap<PYRUserDataUpdateType, Boolean>(count).also { h ->
                        for (i in 0 until count) {
                            // In an indexed assignment the key expression runs before the value,
                            // so the name is read before its int, matching the writer. Presizing
                            // the map with count only sets its initial capacity.
                            h[PYRUserDataUpdateType.valueOf(source.readString()!!)] = source.readInt() != 0
                        }
                    }
                },
                source.readInt().let { count ->
                    HashMap<PYRLimitType, Boolean>(count).also { h ->
                        for (i in 0 until count) {
                            // Same key-then-value read order as the map above, with the key
                            // resolved through PYRLimitType.valueOf.
                            h[PYRLimitType.valueOf(source.readString()!!)] = source.readInt() != 0
                        }
                    }
                },
                source.readInt().let { if (it == 0) null else FieldType.valueOf(source.readString()!!) },
                source.readInt().let { it != 0 },
                source.readInt().let { it != 0 },
                source.readInt().let { count ->
                    HashMap<String, String>(count).also { h ->
                        for (i in 0 until count) {
                            // Reads the key string, then the value string. Both are asserted
                            // non-null.
                            h[source.readString()!!] = source.readString()!!
                        }
                    }
                },
                source.readInt().let { count ->
                    HashMap<String, Boolean>(count).also { h ->
                        for (i in 0 until count) {
                            // Reads the key string, then its 1/0 int, which any non-zero value
                            // turns into true.
                            h[source.readString()!!] = source.readInt() != 0
                        }
                    }
                },
                source.readInt().let { it != 0 },
                source.readInt().let { it != 0 },
                source.readString()!!,
                source.readInt().let { it != 0 },
                source.readInt().let { it != 0 },
                source.readInt().let { it != 0 },
                source.readInt().let { it != 0 },
                source.readString().let { it },
                source.readString().let { it },
                source.readString().let { it },
                source.readInt().let { it != 0 },
            )
        }

        /**
         * Returns an array of the requested size holding only nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<R2DData?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * Sentinel used as the default for the three deposit limit Value fields, where -1 stands
         * for no limit set. It is stored in the parcel as an ordinary long.
         */
        const val NO_LIMIT = -1L

        @JvmField
        val CREATOR: Parcelable.Creator<R2DData> = Creator()
    }
}
