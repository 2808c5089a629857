package com.elmedor;

import android.text.InputFilter;

public final class AllCapsFilter extends DocumentFieldFormatter {
    /**
     * Formatter that adds upper-casing on top of the filters of its field kind.
     */
    public AllCapsFilter(DocumentFieldKind documentFieldKind) {
        super(documentFieldKind);
    }

    @Override
    public InputFilter[] getFilters() {
        return (InputFilter[]) cw.B(super.getFilters(), new InputFilter.AllCaps());
    }
}
