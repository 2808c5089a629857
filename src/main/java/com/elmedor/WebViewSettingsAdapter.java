/*
 * Wraps a platform WebSettings in AndroidX's WebSettingsAdapter by converting it through the
 * converter supplied at construction, so support-library settings are reached through the compat
 * wrapper.
 */
package com.elmedor;

import android.webkit.WebSettings;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import androidx.webkit.internal.WebSettingsAdapter;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public class WebViewSettingsAdapter {

    private final WebkitToCompatConverterBoundaryInterface converter;

    public WebViewSettingsAdapter(WebkitToCompatConverterBoundaryInterface webkitconverter) {
        this.converter = webkitconverter;
    }

    public WebSettingsAdapter toCompatSettings(WebSettings settings) {
        WebSettingsBoundaryInterface compatSettings;
        // castToSuppLibClass turns the converter's result into a WebSettingsBoundaryInterface that
        // the adapter can wrap.
        compatSettings = (WebSettingsBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebSettingsBoundaryInterface.class,
                this.converter.convertSettings(settings));
        return new WebSettingsAdapter(compatSettings);
    }
}
