/*
 * Parcelable avatar: writeToParcel stores title, imageId and isCustom in that order, and Creator
 * reads them back in the same order, so both sides must change together.
 */
package com.elmedor.casinog.models

import android.os.Parcel
import android.os.Parcelable

data class Avatar(val title: String, val imageId: Long, val isCustom: Boolean = false) : Parcelable {
    class Creator : Parcelable.Creator<Avatar> {
        override fun createFromParcel(parcel: Parcel): Avatar {
            return Avatar(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0)
        }
        override fun newArray(size: Int): Array<Avatar?> {
            return arrayOfNulls<Avatar>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeLong(imageId)
        dest.writeInt(if (isCustom) 1 else 0);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Avatar> = Creator()
    }
}
