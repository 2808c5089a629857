/*
 * Holds one week's Day list so it can travel in a Parcel: the parcel constructor starts from an
 * empty list and fills it with readList, matching writeToParcel, which writes only that list.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable

data class Week (private val days : ArrayList<Day>) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Week> {

        override fun createFromParcel(parcel: Parcel): Week {

            return Week(parcel)
        }

        override fun newArray(size: Int): Array<Week?> {

            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(arrayListOf()) {
        parcel.readList(days, Day::class.java.classLoader)
    }

    fun getDays():ArrayList<Day> {
        return days
    }

    override fun describeContents(): Int {

            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeList(days)
        }
}
