/*
 * Stores a VersionedParcelable in a Bundle by wrapping it in a ParcelImpl, placing that under key
 * "a" in a nested Bundle, and putting the nested Bundle under the caller's key. writeParcel and
 * readParcel are the matching pair.
 */
package com.elmedor;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

public abstract class ParcelUtils {
    public static VersionedParcelable unwrapParcel(Parcelable parcelable) {
        if (parcelable instanceof ParcelImpl) {
            return ((ParcelImpl) parcelable).a();
        }
        throw new IllegalArgumentException("Invalid parcel");
    }

    public static VersionedParcelable readParcel(Bundle bundle, String str) {
        try {
            Bundle bundle2 = (Bundle) bundle.getParcelable(str);
            if (bundle2 == null) {
                return null;
            }
            // The class loader is set before reading so the ParcelImpl can be unparcelled.
            bundle2.setClassLoader(ParcelUtils.class.getClassLoader());
            Parcelable parcelable = bundle2.getParcelable("a");
            return unwrapParcel(parcelable);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void writeParcel(Bundle bundle, String str, VersionedParcelable item) {
        if (item == null) {
            return;
        }
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("a", wrapParcel(item));
        bundle.putParcelable(str, bundle2);
    }

    public static Parcelable wrapParcel(VersionedParcelable item) {
        return new ParcelImpl(item);
    }
}
