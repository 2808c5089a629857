/*
 * Declares a five-argument item binder and a static helper that fills in defaults chosen by a bit
 * mask.
 */
package com.elmedor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public interface ItemsBinder {
    void bindItems(int itemCount, Function1 idFor, Function2 viewTypeFor, Function1 targetIndex, Function4 itemsCallback);

    // Each set bit of the mask replaces the matching argument with its default
    static void bindItemsWithDefaults(ItemsBinder binder, int itemCount, Function1 idFor, Function2 viewTypeFor, Function1 targetIndex, Function4 itemsCallback, int mask, Object marker) {
        // A non-null marker is always rejected.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: items");
        }
        // Bits 2 and 4 null out idFor and viewTypeFor, bit 8 swaps targetIndex for
        // NullIndexFunction.IDENTITY; itemCount and itemsCallback always pass through unchanged.
        binder.bindItems(itemCount, (mask & 2) != 0 ? null : idFor, (mask & 4) != 0 ? null : viewTypeFor,
                (mask & 8) != 0 ? NullIndexFunction.IDENTITY : targetIndex, itemsCallback);
    }
}
