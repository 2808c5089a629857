package com.elmedor;

import android.webkit.WebSettings;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Wraps framework WebSettings in a CompatWebSettings by going through the support library boundary
 * converter.
 */
public class WebViewSettingsAdapter {

    private final WebkitToCompatConverterBoundaryInterface converter;

    public WebViewSettingsAdapter(WebkitToCompatConverterBoundaryInterface webkitconverter) {
        this.converter = webkitconverter;
    }

    public CompatWebSettings toCompatSettings(WebSettings settings) {
        WebSettingsBoundaryInterface compatSettings;
        // The converter's result is cast to WebSettingsBoundaryInterface through
        // BoundaryReflection before it is wrapped.
        compatSettings = (WebSettingsBoundaryInterface) BoundaryReflection.castToBoundary(WebSettingsBoundaryInterface.class,
                this.converter.convertSettings(settings));
        return new CompatWebSettings(compatSettings);
    }
}
