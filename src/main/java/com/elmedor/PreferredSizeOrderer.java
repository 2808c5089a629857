/*
 * Reorders candidate camera output sizes so that a size preferred by the device's
 * ExtraCroppingQuirk comes first. With no quirk on the device, or no preferred size for the config
 * type, the input list is returned unchanged.
 */
package com.elmedor;

import android.util.Size;

import androidx.camera.core.impl.SurfaceConfig;

import java.util.ArrayList;
import java.util.List;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;

public class PreferredSizeOrderer {

    private final ExtraCroppingQuirk sizeProvider;

    public PreferredSizeOrderer() {
        this(
                (ExtraCroppingQuirk) DeviceQuirks.get(ExtraCroppingQuirk.class)
        );
    }

    PreferredSizeOrderer(ExtraCroppingQuirk sizeProvider) {
        this.sizeProvider = sizeProvider;
    }

    // Moves the provider's preferred size to the front, keeping the other sizes in their order
    public List<Size> prioritizePreferredSize(SurfaceConfig.ConfigType configType,
            List<Size> sizes) {
        if (sizeProvider == null) {
            return sizes;
        }

        Size preferredSize = sizeProvider.getPreferredSize(configType);

        if (preferredSize == null) {
            return sizes;
        }

        List<Size> resultSizes = new ArrayList<>();
        resultSizes.add(preferredSize);
        // Equal entries are skipped, so the preferred size appears once. For example, [A,B,C,B]
        // with B preferred gives [B,A,C]. A preferred size missing from the input is still put
        // first.
        for (Size size: sizes) {
            if (!size.equals(preferredSize)) {
                resultSizes.add(size);
            }
        }

        return resultSizes;
    }
}
