/*
 * Fragment wrapper whose init runs no setup of its own and only returns this instance for call
 * chaining.
 */
package com.elmedor.mpbba.api.components;

import com.elmedor.mpbba.impl.components.WebMigrationFragmentImpl;

public class WebMigrationFragment extends WebMigrationFragmentImpl {

    public WebMigrationFragment() {
        super();
    }

    public WebMigrationFragment init() {
        return this;
    }
}
