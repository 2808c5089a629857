// Stand-in for the identity-verification SDK's log tag provider (the SDK is served by no registry).
package com.ixrevan.sns.internal.log

object LogTagProvider {
    /** The tag of a log line is the simple name of the class that writes it. */
    fun tag(owner: Any): String = owner.javaClass.simpleName.ifEmpty { owner.javaClass.name }
}
