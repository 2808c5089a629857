package com.elmedor;

import android.text.TextUtils;

import com.elmedor.mpbba.impl.components.StarsWebViewContainer;

/**
 * ICE 1 home page on stars-web ("ng-sw-ice1-enabled.on"): the "ice-home" page of an authenticated
 * container, with the screen's query after the tag.
 */
public final class Ice1ContainerFactory {

    private Ice1ContainerFactory() {
    }

    public static StarsWebViewContainer createContainer(String params) {
        StarsWebViewContainer container = new StarsWebViewContainer();
        container.setWebTag(TextUtils.isEmpty(params) ? IceContainerFactory.ICE_HOME_TAG : IceContainerFactory.ICE_HOME_TAG + "?" + params);
        container.setAuthenticatedContainer();
        return container;
    }
}
