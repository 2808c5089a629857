/*
 * Transformer with key "system" that resolves "country" to the saved country code, otherwise
 * returning the key itself.
 */
package com.elmedor;

import com.elmedor.mpbba.api.Transformer;
import com.elmedor.casinog.App;
import com.elmedor.casinog.utils.StringUtils;

public class SystemTransformer implements Transformer {

    @Override
    public boolean staticTransformer() {
        return true;
    }

    @Override
    public String getKey() {
        return "system";
    }

    @Override
    public String transform(String key) {
        switch (key) {
            // With no non-empty saved code, the case falls through and "country" itself is
            // returned.
            case "country": {
                String storedValue = MfLocationUtils.getSavedCountryCode(App.getContext());
                if (StringUtils.isNonEmptyString(storedValue)) {
                    return storedValue;
                }
            }
        }
        return key;
    }
}
