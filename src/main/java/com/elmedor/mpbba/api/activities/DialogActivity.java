package com.elmedor.mpbba.api.activities;

import com.elmedor.mpbba.impl.activities.DialogActivityImpl;

/**
 * Base builder class of the {@link com.elmedor.mpbba.impl.activities.DialogActivityImpl} class.
 */
public class DialogActivity extends DialogActivityImpl {
    //No methods - this is just the Impl builder class
}
