/*
 * Lists the kinds of pre-chat field and makes them Parcelable by storing each constant's name as a
 * string and restoring it with valueOf.
 */
package com.salesforce.android.smi.network.data.domain.prechat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
/**
 * Enum for different PreChat field types
 */
@JsonClass(generateAdapter = false)
enum class PreChatFieldType : Parcelable {
    Email,
    Text,
    Number,
    Phone,
    Checkbox,
    ChoiceList;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is stored, so reordering constants is harmless, but renaming one breaks
        // reading parcels written before.
        parcel.writeString(this.name)
    }

    class Creator : Parcelable.Creator<PreChatFieldType> {
        override fun createFromParcel(parcel: Parcel): PreChatFieldType {
            // Throws on a null or unknown name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(count: Int): Array<PreChatFieldType?> {
            return arrayOfNulls(count)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreChatFieldType> = Creator()
    }
}
