/*
 * Flattens parallel typed parameter arrays into one list of Integer and String values, keeping
 * parameter order.
 */
package com.elmedor;

import java.util.ArrayList;
import java.util.List;

public final class ParamListBuilder {
    public static final ParamListBuilder INSTANCE = new ParamListBuilder();

    private ParamListBuilder() {
    }

    public final List collectValues(int nParams, int[] paramTypes, String[] paramStrValues, int[] paramIntValues) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < nParams; i++) {
            int paramType = paramTypes[i];
            // Types 1–2 read paramIntValues, 3–5 read paramStrValues and drop nulls, others add
            // nothing; types {1,3,7} with a null string yield one Integer.
            if (paramType == 1 || paramType == 2) {
                arrayList.add(Integer.valueOf(paramIntValues[i]));
            } else if (paramType == 3 || paramType == 4 || paramType == 5) {
                String strValue = paramStrValues[i];
                if (strValue != null) {
                    arrayList.add(strValue);
                }
            }
        }
        return arrayList;
    }
}
