/*
 * Splits a millisecond duration into whole days, hours and minutes, rounding up by one minute, and
 * sends the parts plus the original milliseconds through an Android Parcel. The Parcel constructor
 * must read the four values in the same order that writeToParcel writes them: days, hours,
 * minutes, then millis.
 */
package com.evdedex.messaging.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

public class TimeBundle implements Parcelable {

    public final int days;
    public final int hours;
    public final int minutes;
    /**
     * Keeps the value passed to the constructor, before the extra minute is added.
     */
    private long millis;

    public TimeBundle(long millis) {
        this.millis = millis;

        // add one minute; the leftover seconds are dropped below
        millis += 60 * 1000;

        // Example: 90,061,000 ms plus 60,000 gives 90,121,000, which is 1 day, 25 - 24 = 1 hour
        // and 1502 - 1500 = 2 minutes.
        long dayDivider = TimeUnit.MILLISECONDS.toDays(millis);
        days = (int) dayDivider;
        hours = (int)(TimeUnit.MILLISECONDS.toHours(millis) - dayDivider * 24);
        minutes = (int)(TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.MILLISECONDS.toHours(millis) * 60);

    }

    protected TimeBundle(Parcel in) {
        days = in.readInt();
        hours = in.readInt();
        minutes = in.readInt();
        millis = in.readLong();
    }

    public static final Creator<TimeBundle> CREATOR = new Creator<TimeBundle>() {
        @Override
        public TimeBundle createFromParcel(Parcel in) {
            return new TimeBundle(in);
        }

        @Override
        public TimeBundle[] newArray(int size) {
            return new TimeBundle[size];
        }
    };

    @Override
    public boolean equals(Object obj) {

        // A Long matches when it equals the stored original milliseconds; any other object falls
        // back to identity comparison.
        if(obj instanceof Long)
            return millis == (Long)(obj);

        return super.equals(obj);
    }

    @Override
    public String toString() {
        return days+" : "+hours+" : "+minutes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(days);
        dest.writeInt(hours);
        dest.writeInt(minutes);
        dest.writeLong(millis);
    }
}
