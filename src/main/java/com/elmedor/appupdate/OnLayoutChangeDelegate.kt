package com.elmedor.appupdate

import com.elmedor.casinog.App

abstract class OnLayoutChangeDelegate {

    init {
        // Registration is posted to the main handler, so it happens after construction returns.
        App.sHandler.post {
            LayoutChangeObservable.INSTANCE.addObservable(this)
        }
    }

    open fun onLayoutChanged() {}

    open fun unregisterObserver() {
        LayoutChangeObservable.INSTANCE.removeObservable(this)
    }
}
