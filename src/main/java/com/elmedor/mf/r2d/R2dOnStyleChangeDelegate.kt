package com.elmedor.mf.r2d

import com.elmedor.FieldType
import com.elmedor.R2dStyleNotifier
import com.elmedor.casinog.App

abstract class R2dOnStyleChangeDelegate {
    init {
        // Posted so subclass initialisation completes first; style callbacks start only once the
        // handler runs this.
        App.sHandler.post {
            R2dStyleNotifier.addObservable(this)
        }
    }

    open fun destroy() {
        R2dStyleNotifier.removeObservable(this)
    }

    open fun onFieldStyleChanged(textFieldId: FieldType?) {
    }

    open fun onFieldStyleReset(textFieldId: FieldType?) {
    }
}
