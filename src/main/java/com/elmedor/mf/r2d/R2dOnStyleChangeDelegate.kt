/*
 * Subscribes to R2dStyleNotifier from a block posted to App.sHandler, unsubscribes in destroy, and
 * offers empty field-style callbacks to override.
 */
package com.elmedor.mf.r2d

import com.elmedor.FieldType
import com.elmedor.R2dStyleNotifier
import com.elmedor.casinog.App

abstract class R2dOnStyleChangeDelegate {
    private var destroyed = false

    init {
        App.sHandler.post {
            // Guards against registering after destroy.
            if (!destroyed) R2dStyleNotifier.addObservable(this)
        }
    }

    open fun destroy() {
        destroyed = true
        R2dStyleNotifier.removeObservable(this)
    }

    open fun onFieldStyleChanged(textFieldId: FieldType?) {
    }

    open fun onFieldStyleReset(textFieldId: FieldType?) {
    }
}
