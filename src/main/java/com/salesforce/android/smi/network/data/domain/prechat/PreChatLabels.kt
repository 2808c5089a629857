package com.salesforce.android.smi.network.data.domain.prechat

import android.os.Parcel
import android.os.Parcelable

/**
 * Description of a field in a PreChat object
 *
 * @property display the formatted display name for the field
 */
data class PreChatLabels(val display: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(display)
    }

    class Creator : Parcelable.Creator<PreChatLabels> {
        override fun createFromParcel(parcel: Parcel): PreChatLabels {
            // display is non-nullable, so a null string read from the parcel throws
            // NullPointerException here.
            return PreChatLabels(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PreChatLabels?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreChatLabels> = Creator()
    }
}
