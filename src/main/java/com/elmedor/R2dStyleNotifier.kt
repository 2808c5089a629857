package com.elmedor

import com.elmedor.mf.r2d.R2dOnStyleChangeDelegate

/**
 * Tells the registered style delegates when a sign-up field shows or drops its error style.
 */
object R2dStyleNotifier {
    private val observables = LinkedHashSet<R2dOnStyleChangeDelegate>()

    fun addObservable(delegate: R2dOnStyleChangeDelegate) {
        observables.add(delegate)
    }

    fun removeObservable(delegate: R2dOnStyleChangeDelegate) {
        observables.remove(delegate)
    }

    fun onErrorShown(field: FieldType?) {
        observables.toList().forEach { it.onFieldStyleChanged(field) }
    }

    fun onErrorHidden(field: FieldType?) {
        observables.toList().forEach { it.onFieldStyleReset(field) }
    }
}
