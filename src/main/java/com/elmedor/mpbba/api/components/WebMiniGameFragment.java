/*
 * Chainable fragment wrapper whose init hands the API URL and mini-game type to the base class
 * setup.
 */
package com.elmedor.mpbba.api.components;

import com.elmedor.mpbba.impl.components.WebMiniGameFragmentImpl;
import com.elmedor.mpsrv.PYRMiniGameType;

public class WebMiniGameFragment extends WebMiniGameFragmentImpl {
    public WebMiniGameFragment() {
        super();
    }

    /**
     * Both values go to initImpl unchanged, and then this instance is returned.
     */
    public WebMiniGameFragment init(String beeApiUrl, PYRMiniGameType miniGameType) {
        super.initImpl(beeApiUrl, miniGameType);
        return this;
    }

}
