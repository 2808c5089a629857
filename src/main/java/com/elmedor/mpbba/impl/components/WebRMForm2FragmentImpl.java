/*
 * Abstract web screen without a navigation bar for the RM form. initImpl stores an optional
 * trigger point in the fragment arguments, and getWebViewContainer passes it to the RM form
 * container.
 */
package com.elmedor.mpbba.impl.components;

import android.os.Bundle;

import androidx.annotation.NonNull;

public abstract class WebRMForm2FragmentImpl extends BaseWebScreen
{
    private static final String WEB_RMF_TRIGGER_POINT = "WEB_RMF_TRIGGER_POINT";

    @NonNull
    @Override
    public String getScreenName()
    {
        return "PYRScreenId_RMF";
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
        // The arguments must already be set. A missing key yields a null trigger point, which
        // disables the container's trigger-point behaviour.
        String triggerPoint = getArguments().getString(WEB_RMF_TRIGGER_POINT);
        return WebRMFormWebViewContainer.getWebRMFormWebViewContainer(triggerPoint);
    }

    protected void initImpl(String triggerPoint)
    {
        Bundle args = getArguments();
        if (args == null)
        {
            args = new Bundle();
        }

        // A null trigger point leaves any earlier value in a reused bundle in place.
        if (triggerPoint != null)
        {
            args.putString(WEB_RMF_TRIGGER_POINT, triggerPoint);
        }

        setArguments(args);
    }
}
