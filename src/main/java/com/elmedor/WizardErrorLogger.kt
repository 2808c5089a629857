package com.elmedor

import com.elmedor.mppoker.Error
import kotlin.jvm.functions.Function0

/**
 * Wraps an Error and builds its log line from the error's toString when invoked.
 */
internal class WizardErrorLogger(
        private val error: Error
) : Function0<String> {
    override fun invoke(): String {
        return "PKR - onWizardError() error: $error"
    }
}
