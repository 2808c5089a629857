/*
 * Casts any object to ViewTranslationCallback; a non-null object of another type throws
 * ClassCastException.
 */
package com.elmedor;

import android.view.translation.ViewTranslationCallback;

public abstract class ViewTranslationHelper {
    public static ViewTranslationCallback asTranslationCallback(Object callback) {
        return (ViewTranslationCallback) callback;
    }
}
