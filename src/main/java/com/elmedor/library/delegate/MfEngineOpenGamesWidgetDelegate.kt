/*
 * Shows a single games widget view in a host container, but only while the app reports a
 * connection. It takes the widget away again when the connection drops. Both the container and the
 * widget are held through weak references, so either may already be gone when a method runs.
 * Opening registers a connection-state listener with Notifications, and closing removes the widget
 * and unregisters that listener.
 */
package com.elmedor.library.delegate

import android.view.View
import android.view.ViewGroup
import com.elmedor.casinog.App
import com.elmedor.mpbba.impl.utils.Notifications
import java.lang.ref.WeakReference

abstract class MfEngineOpenGamesWidgetDelegate(container: ViewGroup) {
    private var gamesWidgetContainer: WeakReference<ViewGroup?> = WeakReference(container)
    private var gamesWidgetView: WeakReference<View?> = WeakReference(null)

    private val hasConnection: Boolean
        get() = App.getInstance().hasConnection()

    open fun closeGamesWidget() {
        gamesWidgetView.get()?.let { widget ->
            val container = gamesWidgetContainer.get()
            container?.removeView(widget)
            gamesWidgetView = WeakReference(null)
        }
        // This runs even when no widget is held, so closing always asks Notifications to drop the
        // listener.
        Notifications.removeListener(Notifications.NotificationType.CONNECTION_STATE_CHANGE, listener)
    }

    open fun openGamesWidget(widget: View) {
        // Without a connection nothing is added and no listener is registered.
        if (!hasConnection)
            return
        val container = gamesWidgetContainer.get()
        val existingWidget = gamesWidgetView.get()
        // If the same widget is still attached, it is only made visible again, and the listener is
        // not re-registered.
        if (existingWidget == widget && container != null && container.indexOfChild(widget) != -1) {
            existingWidget?.visibility = View.VISIBLE
            return
        } else {
            this.gamesWidgetView = WeakReference(widget)
            // Clears every child, so the container ends up holding just this widget.
            container?.removeAllViews()
            container?.addView(widget)
        }
        Notifications.addListener(Notifications.NotificationType.CONNECTION_STATE_CHANGE, listener)
    }

    // Closes the widget once the connection is lost
    private val listener: Notifications.Listener = Notifications.Listener { bundle, fragment ->
        if (!hasConnection) {
            closeGamesWidget()
        }
    }
}
