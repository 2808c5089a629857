// Stand-in for the identity-verification SDK's base view model (the SDK is served by no registry).
package com.ixrevan.sns.core.presentation.base

abstract class BaseViewModel {
    /** Marks what a screen of the SDK renders. */
    interface ViewState
}
