/*
 * Logs the user out when performed and never uses the given fragment.
 */
package com.elmedor;

import androidx.fragment.app.Fragment;

/**
 * The "action-logout" action.
 */
public class LogoutAction extends LaunchPresentation {
    @Override
    public void perform(Fragment fragment) {
        UserSessionHelper.logout();
    }
}
