/*
 * Converts key/value pairs into an Android Bundle by testing each value's runtime type in a fixed
 * order and calling the matching typed put method. The order matters: boxed primitives, arrays and
 * Parcelables are also Serializable, so they must be tested before the general Serializable
 * branch. A value of an unsupported type aborts the whole conversion with an
 * IllegalArgumentException.
 */
package com.elmedor;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;

import java.io.Serializable;

import kotlin.Pair;

public abstract class BundleUtils {
    /**
     * Each pair's first element must be a String key, or the cast throws ClassCastException. The
     * bundle is sized to the pair count, and a later pair with the same key overwrites an earlier
     * one.
     */
    public static final Bundle toBundle(Pair... pairs) {
        Bundle bundle = new Bundle(pairs.length);

        for (Pair pair : pairs) {
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();

            // A null value is still stored, as a null String under its key, so the key is present
            // in the result.
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Byte) {
                bundle.putByte(key, ((Number) value).byteValue());
            } else if (value instanceof Character) {
                bundle.putChar(key, (Character) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Short) {
                bundle.putShort(key, ((Number) value).shortValue());
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else if (value instanceof Object[]) {
                Class elementType = value.getClass().getComponentType();

                // The element type decides the array kind. String is tested before CharSequence,
                // so a String[] is stored with putStringArray rather than as a CharSequence array.
                if (Parcelable.class.isAssignableFrom(elementType)) {
                    bundle.putParcelableArray(key, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(elementType)) {
                    bundle.putStringArray(key, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(elementType)) {
                    bundle.putCharSequenceArray(key, (CharSequence[]) value);
                } else {
                    // Any other element type must be Serializable. For example, an Integer[] is
                    // stored with putSerializable, while an array of a non-serializable class
                    // throws an exception naming that class and the key.
                    if (!Serializable.class.isAssignableFrom(elementType)) {
                        String typeName = elementType.getCanonicalName();
                        throw new IllegalArgumentException(
                                "Illegal value array type " + typeName + " for key \"" + key + '"');
                    }

                    bundle.putSerializable(key, (Serializable) value);
                }
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else if (value instanceof IBinder) {
                bundle.putBinder(key, (IBinder) value);
            } else if (value instanceof Size) {
                bundle.putSize(key, (Size) value);
            } else {
                // SizeF is the last accepted type; anything else, for example a plain Object,
                // throws with its canonical class name and the key.
                if (!(value instanceof SizeF)) {
                    String valueType = value.getClass().getCanonicalName();
                    throw new IllegalArgumentException(
                            "Illegal value type " + valueType + " for key \"" + key + '"');
                }

                bundle.putSizeF(key, (SizeF) value);
            }
        }

        return bundle;
    }
}
