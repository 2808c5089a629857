/*
 * Dialog activity that goes full screen unless the intent asks for form presentation and the
 * platform_is_tablet resource is true.
 */
package com.elmedor.mpbba.impl.activities;

import android.os.Bundle;

import com.elmedor.mpbba.R;
import com.elmedor.mpbba.impl.utils.NavigatorBundleUtils;

public class OverlayActivityImpl extends DialogActivityImpl {

    @Override
    protected boolean forceFullScreenPresentation() {
        Bundle extras = getIntent().getExtras();
        return !NavigatorBundleUtils.getUseFormPresentation(extras) ||
                getResources().getBoolean(R.bool.platform_is_tablet) == false;
    }
}
