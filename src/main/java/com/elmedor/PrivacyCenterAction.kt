/*
 * Hides ProgressService's indicator once the privacy banner has been requested.
 */
package com.elmedor

object PrivacyCenterAction : () -> Unit {
    override fun invoke() {
        ProgressService.hide()
    }
}
