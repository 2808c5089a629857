/*
 * Receives a parent view on creation, which may be null, and notice of its destruction.
 */
package com.elmedor.mpbba.api

import android.view.View

interface ReconnectingHandlerInterface {
    fun onParentViewCreated(fragmentView: View?)
    fun onParentViewDestroyed()
}
