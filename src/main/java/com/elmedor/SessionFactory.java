package com.elmedor;

import java.util.List;

public abstract class SessionFactory {
    /**
     * Throws ClassCastException unless dialog is a DialogImpl. The final argument is always null.
     */
    public static final SessionConfig wrapConfig(Dialog2 dialog, int targetId, boolean navigateInclusive, long disposeTimeoutMillis) {
        return new DialogSessionConfig((DialogImpl) dialog, targetId, navigateInclusive, disposeTimeoutMillis, null);
    }

    /**
     * DialogImpl takes the callback before the density, unlike the order in this method's
     * parameters.
     */
    public static final SessionConfig createConfig(String text, DialogContent content, List list, List otherList, int targetId, boolean navigateInclusive, long disposeTimeoutMillis, DensityScope density, DialogCallings.DialogCallback callback) {
        return new DialogSessionConfig(new DialogImpl(text, content, list, otherList, callback, density), targetId, navigateInclusive, disposeTimeoutMillis, null);
    }
}
