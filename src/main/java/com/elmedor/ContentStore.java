/*
 * Interface for applying, storing, removing by name and clearing ContentValues-based content.
 */
package com.elmedor;

import android.content.ContentValues;

public interface ContentStore {
    boolean applyValues(ContentValues content);

    void clear();

    void remove(String name);

    void store(ContentValues content);
}
