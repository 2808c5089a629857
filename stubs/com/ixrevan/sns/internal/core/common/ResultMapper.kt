// Stand-in for the identity-verification SDK's error-to-text mapper (the SDK is served by no registry).
package com.ixrevan.sns.internal.core.common

object ResultMapper {
    /**
     * The text shown for [error]: the SDK string named after the error's class, else the error's own
     * message.
     */
    fun map(error: Throwable, strings: Map<String, String>): CharSequence? =
        strings[error.javaClass.simpleName] ?: error.message
}
