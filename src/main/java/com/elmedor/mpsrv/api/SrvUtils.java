/*
 * Combines feature enum values into one long bitmask by OR-ing each swigValue() and stores it in
 * Settings; duplicates add nothing and an empty list stores 0.
 */
package com.elmedor.mpsrv.api;

import androidx.annotation.NonNull;

import com.elmedor.mpsrv.PYRAppFeatures;
import com.elmedor.mpsrv.Settings;

import java.util.List;

public class SrvUtils
{
    public static void setAppFeatures(@NonNull Settings settings,
                                      @NonNull List<PYRAppFeatures> features)
    {
        long bitFeatures = 0L;

        for (PYRAppFeatures feature : features)
        {
            bitFeatures |= feature.swigValue();
        }

        settings.setAppFeatures(bitFeatures);
    }
}
