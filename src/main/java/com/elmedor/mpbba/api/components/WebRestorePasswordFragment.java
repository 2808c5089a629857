/*
 * WebRamFragment subclass whose init opens the FORGOT_PASSWORD mode through initImpl and returns
 * this.
 */
package com.elmedor.mpbba.api.components;

public class WebRestorePasswordFragment extends WebRamFragment {

    public WebRestorePasswordFragment() {
        super();
    }

    public WebRestorePasswordFragment init() {
        super.initImpl(WebComponentsEnums.WebRamMode.FORGOT_PASSWORD);
        return this;
    }
}
