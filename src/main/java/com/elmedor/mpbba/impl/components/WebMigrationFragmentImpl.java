/*
 * Abstract web screen without a navigation bar that always returns the container from
 * MigrationWebViewContainer's factory and needs no arguments.
 */
package com.elmedor.mpbba.impl.components;

import androidx.annotation.NonNull;

public abstract class WebMigrationFragmentImpl extends BaseWebScreen
{
    @NonNull
    @Override
    public String getScreenName()
    {
        return "PYRScreenId_WebMigration";
    }

    @Override
    public String getStyleName()
    {
        return "@platform-screen-big-dialog-no-navigation-bar";
    }

    @NonNull
    @Override
    public BaseWebViewContainer getWebViewContainer()
    {
        return MigrationWebViewContainer.getMigrationWebViewContainer();
    }
}
