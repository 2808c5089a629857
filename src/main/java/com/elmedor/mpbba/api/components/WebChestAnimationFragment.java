package com.elmedor.mpbba.api.components;

import com.elmedor.mpbba.impl.components.WebChestAnimationFragmentImpl;

/**
 * Web Chest animation component
 */
public class WebChestAnimationFragment extends WebChestAnimationFragmentImpl{

    public WebChestAnimationFragment init() {
        // Passes a null animation type on to initImpl.
        return init(null);
    }

    /**
     * Initializes the component with the desired type of chest animation
     */
    public WebChestAnimationFragment init(String menuChestAnimationType) {
        initImpl(menuChestAnimationType);
        return this;
    }
}
