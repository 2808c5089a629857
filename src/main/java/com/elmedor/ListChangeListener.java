/*
 * Declares callbacks for inserted, changed and removed ranges, plus a check on whether a range can
 * be merged.
 */
package com.elmedor;

public interface ListChangeListener {
    boolean canMergeRange(int i, int i2);

    void onRangeChanged(int i, int i2);

    void onRangeInserted(int i, int i2);

    void onRangeRemoved(int i);
}
