package com.elmedor.mpbba.api.activities;

import com.elmedor.mpbba.impl.activities.ModalActivityImpl;

/**
 * Base builder class of the {@link com.elmedor.mpbba.impl.activities.ModalActivityImpl} class.
 */
public class ModalActivity extends ModalActivityImpl {
    //No methods - this is just the Impl builder class
}
