// Stand-in for the identity-verification SDK's input validators (the SDK is served by no registry).
package com.ixrevan.sns.internal.core.presentation.screen.base

import android.util.Patterns

object InputValidators {
    object EmailValidator {
        fun isValid(value: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(value).matches()
    }
}
