package com.elmedor.mpbba.api;

import androidx.annotation.Nullable;

/**
 * by default if a screen state allows for a single instance,
 * its fragment will be assigned a custom tag unique to the name of the screen
 * However, if a state allows create multiple instances of itself (by overriding isMultiInstance()),
 * it is not possible to create one singular tag for all instances as the fragment manager will be unable to tell them apart (or to show them effectively
 * The implementation of this will request the fragment delegate to provide a unique tag for the fragment assuming it is in the opener-reopener mechanism,
 * Meaning this state allows its state delegate to be asked to re-open sand the state delegate will use this uniquer fragment tag so the native fragment manager will know
 * which instance to bring when a certain instance is requested.
 */
@SuppressWarnings("unused")
public interface FragmentTagDelegate {
    /**
     *  by default this would return null, indicating to the state manager that a created fragment should be assigned a generic tag
     *  implementation can override this method to provide a unique tag for their fragments (if they need so)
     *  if a non null unique name is provided, they should implement the fragment delegate
     * @return is null by default, meaning the instances should not be identifiable
     */
    default @Nullable
    String getUniqueCustomFragmentTag(){
        // Null asks for the generic tag tied to the screen name. Multi-instance states must return
        // a distinct non-null tag for each instance, or the fragment manager cannot tell the
        // instances apart.
        return null;
    }
}
