/*
 * Base activity that skips content setup and finishes itself on resume when the navigator holds
 * only its library node.
 */
package com.elmedor.mpbba.impl.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.impl.NavigatorImpl;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;

public class FirstNavigatorActivityImpl extends BaseActivityImpl {

    @Override
    protected void performOnCreate(@Nullable Bundle savedInstanceState) {
        //We don't push the content view
    }

    @Override
    protected void onResume() {
        // Cleared on every resume, ahead of the possible finish() below.
        reportFinishToNavigator = false;

        Navigator navigatorI = PlatformApplicationImpl.navigator();
        if (navigatorI instanceof NavigatorImpl) {
            NavigatorImpl navigator = (NavigatorImpl) navigatorI;
            if (navigator.onlyHasLibraryNode()) {
                finish();
            }
        }

        // super.onResume still runs after finish(), because Android requires it in every onResume
        // override.
        super.onResume();
    }
}
