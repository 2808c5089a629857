package com.elmedor;

import java.util.ArrayList;
import java.util.List;

public final class ParamListBuilder {
    public static final ParamListBuilder INSTANCE = new ParamListBuilder();

    private ParamListBuilder() {
    }

    /**
     * The arrays need at least nParams entries. Types 1-2 add the int and 3-5 add the string.
     * Nulls and other types are dropped, so list positions can shift.
     */
    public final List collectValues(int nParams, int[] paramTypes, String[] paramStrValues, int[] paramIntValues) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < nParams; i++) {
            int i2 = paramTypes[i];
            if (i2 == 1 || i2 == 2) {
                arrayList.add(Integer.valueOf(paramIntValues[i]));
            } else if (i2 == 3 || i2 == 4 || i2 == 5) {
                String str = paramStrValues[i];
                if (str != null) {
                    arrayList.add(str);
                }
            }
        }
        return arrayList;
    }
}
