/*
 * Web view container whose base URL is set from the string given to its constructor.
 */
package com.elmedor;

import com.elmedor.mpbba.impl.components.BaseWebViewContainer;

public abstract class BaseUrlWebContainer extends BaseWebViewContainer {
    public BaseUrlWebContainer(String str) {
        setBaseUrl(str);
    }
}
