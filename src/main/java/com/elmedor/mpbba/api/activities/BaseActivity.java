package com.elmedor.mpbba.api.activities;

import com.elmedor.mpbba.impl.activities.BaseActivityImpl;

/**
 * Base builder class of the {@link com.elmedor.mpbba.impl.activities.BaseActivityImpl} class.
 */
public class BaseActivity extends BaseActivityImpl {
    //No methods - this is just the Impl builder class
}
