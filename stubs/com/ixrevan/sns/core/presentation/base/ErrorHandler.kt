// Stand-in for the identity-verification SDK's screen error handler (the SDK is served by no registry).
package com.ixrevan.sns.core.presentation.base

interface ErrorHandler {
    fun onError(exception: Exception, tag: String)
}
