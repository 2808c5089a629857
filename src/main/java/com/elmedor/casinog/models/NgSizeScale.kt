/*
 * Holds width and height scale factors for portrait and for landscape, and makes them Parcelable
 * so they can be passed between Android components.
 */
package com.elmedor.casinog.models

import android.os.Parcel
import android.os.Parcelable

data class NgSizeScale(val portraitScaleWidth: Float,
                       val portraitScaleHeight: Float,
                       val landscapeScaleWidth: Float,
                       val landscapeScaleHeight: Float) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NgSizeScale> {
        override fun createFromParcel(parcel: Parcel): NgSizeScale {
            // This reads four floats in the order that writeToParcel writes them, and Kotlin
            // evaluates arguments left to right, so reordering either side silently swaps the
            // values.
            return NgSizeScale(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<NgSizeScale?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(portraitScaleWidth)
        parcel.writeFloat(portraitScaleHeight)
        parcel.writeFloat(landscapeScaleWidth)
        parcel.writeFloat(landscapeScaleHeight)
    }
}
