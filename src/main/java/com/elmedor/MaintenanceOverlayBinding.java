/*
 * Binds an overlay view that was already inflated, since this class offers no inflate method. bind
 * casts the root to FrameLayout and looks up only the message text.
 */
package com.elmedor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the maintenance overlay layout (maintenance_overlay.xml): the overlay root and its message.
 */
public final class MaintenanceOverlayBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout maintenanceView;
    public final TextView messageText;

    private MaintenanceOverlayBinding(FrameLayout rootView, TextView messageText) {
        this.rootView = rootView;
        // maintenanceView is the root itself, not a looked-up child, so both fields hold the same
        // FrameLayout instance.
        this.maintenanceView = rootView;
        this.messageText = messageText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MaintenanceOverlayBinding bind(View rootView) {
        // messageText is null when no view with that id exists under the root.
        return new MaintenanceOverlayBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.messageText));
    }
}
