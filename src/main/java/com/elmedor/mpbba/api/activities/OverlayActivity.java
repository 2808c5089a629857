package com.elmedor.mpbba.api.activities;

import com.elmedor.mpbba.impl.activities.OverlayActivityImpl;

/**
 * Base builder class of the {@link com.elmedor.mpbba.impl.activities.OverlayActivityImpl} class.
 */
public class OverlayActivity extends OverlayActivityImpl {
    //No methods - this is just the Impl builder class
}
