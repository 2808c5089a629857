/*
 * Overrides the API 26 typeface helper so it calls Typeface.createFromFamiliesWithDefault
 * reflectively with a four-argument signature. The arguments are a one-element font family array,
 * the family name sans-serif and two int values. The override obtains that method, and
 * createFromFamiliesWithDefault invokes it.
 */
package com.elmedor;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LegacyTypefaceCompat extends androidx.core.graphics.TypefaceCompatApi26Impl {
    @Override
    protected Typeface createFromFamiliesWithDefault(Object newFamily) {
        try {
            // A typed array of the runtime family class is built so the argument matches the
            // reflected parameter type.
            Object familyArray = Array.newInstance(mFontFamily, 1);
            Array.set(familyArray, 0, newFamily);
            return (Typeface) mCreateFromFamiliesWithDefault.invoke(null, familyArray, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Method obtainCreateFromFamiliesWithDefaultMethod(Class familyClass) throws NoSuchMethodException {
        Object familyArray = Array.newInstance(familyClass, 1);
        Method method = Typeface.class.getDeclaredMethod(
                "createFromFamiliesWithDefault",
                familyArray.getClass(),
                String.class,
                int.class,
                int.class
        );

        // getDeclaredMethod also finds non-public methods, and setAccessible lets invoke call
        // them.
        method.setAccessible(true);
        return method;
    }
}
