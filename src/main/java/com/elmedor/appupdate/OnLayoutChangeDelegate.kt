/*
 * Base class for layout-change observers. Registration is posted to App.sHandler, and the
 * destroyed flag stops an instance that unregisters before that post runs from being added at all.
 */
package com.elmedor.appupdate

import com.elmedor.casinog.App

abstract class OnLayoutChangeDelegate {
    private var destroyed = false

    init {
        App.sHandler.post {
            if (!destroyed) LayoutChangeObservable.INSTANCE.addObservable(this)
        }
    }

    open fun onLayoutChanged() {}

    open fun unregisterObserver() {
        destroyed = true
        LayoutChangeObservable.INSTANCE.removeObservable(this)
    }
}
