/*
 * Attaches a Bundle of extras to a Cursor through setExtras; the private constructor leaves only
 * the stateless singleton.
 */
package com.elmedor;

import android.database.Cursor;
import android.os.Bundle;

public final class CursorExtrasHelper {
    public static final CursorExtrasHelper instance = new CursorExtrasHelper();

    private CursorExtrasHelper() {
    }

    public static final void applyExtras(Cursor cursor, Bundle extras) {
        cursor.setExtras(extras);
    }
}
