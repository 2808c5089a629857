/*
 * Fragment wrapper whose init performs no setup and only returns the same instance, so creation
 * and init can chain.
 */
package com.elmedor.mpbba.api.components;

import com.elmedor.mpbba.impl.components.WebNotificationFragmentImpl;

public class WebNotificationFragment extends WebNotificationFragmentImpl {

    public WebNotificationFragment() {
        super();
    }

    public WebNotificationFragment init() {
        return this;
    }
}
