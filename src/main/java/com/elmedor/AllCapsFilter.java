/*
 * Adds an all-caps input filter after whatever input filters the base formatter supplies for the
 * field kind.
 */
package com.elmedor;

import android.text.InputFilter;

import kotlin.collections.ArraysKt;

public final class AllCapsFilter extends DocumentFieldFormatter {
    public AllCapsFilter(DocumentFieldKind documentFieldKind) {
        super(documentFieldKind);
    }

    @Override
    public InputFilter[] getInputFilters() {
        return (InputFilter[]) ArraysKt.plus(super.getInputFilters(), new InputFilter.AllCaps());
    }
}
