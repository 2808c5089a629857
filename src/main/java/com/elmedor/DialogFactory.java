package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.util.List;

public abstract class DialogFactory {
    /**
     * Mask bits 4 and 8 default mainContent and buttons to empty lists; the other arguments are
     * always taken as given.
     */
    public static Dialog2 createDialog$default(String str, DialogContent dialogContent, List list, List list2, DensityScope densityScope, DialogCallbacks.DialogCallback dialogCallback, int i, Object obj) {
        if ((i & 4) != 0) {
            list = CollectionsKt.emptyList();
        }
        if ((i & 8) != 0) {
            list2 = CollectionsKt.emptyList();
        }
        return createDialog(str, dialogContent, list, list2, densityScope, dialogCallback);
    }

    public static final Dialog2 createDialog(String str, DialogContent content, List mainContent, List buttons, DensityScope densityScope, DialogCallbacks.DialogCallback callback) {
        return DialogFactoryImpl.create(str, content, mainContent, buttons, densityScope, callback);
    }
}
